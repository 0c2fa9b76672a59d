/*
 * Base view model that builds its repository lazily, by reflection, from the subclass's type
 * argument, and checks connectivity through the plugin context's ConnectivityManager.
 */
package com.torbedor.eva.mine.base

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import com.qihoo360.replugin.RePlugin
import com.torbedor.utils.ToastUtil
import java.lang.reflect.ParameterizedType

/**
 * 视图模型基类：[repository] 由子类给 BaseViewModel 的类型参数创建
 */
abstract class BaseViewModel<R : BaseRepository> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        var type: Class<*> = javaClass
        // Climbs to the direct subclass of BaseViewModel, whose generic superclass carries R. For
        // A extends B extends BaseViewModel<Repo>, the loop stops at B. R must have a no-argument
        // constructor.
        while (type.superclass != BaseViewModel::class.java) type = type.superclass
        ((type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<R>).getDeclaredConstructor().newInstance()
    }

    /** 有网络时返回 true；无网络时返回 false，并按 [showToast] 提示 */
    fun checkNetworkAndToast(showToast: Boolean = true): Boolean {
        val manager = RePlugin.getPluginContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val connected = manager.activeNetworkInfo?.isConnected == true
        if (!connected && showToast) ToastUtil.centerShow(NO_NETWORK)
        return connected
    }

    companion object {
        const val NO_NETWORK = "网络不可用，请检查网络设置"
    }
}
