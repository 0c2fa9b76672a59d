/*
 * Starts the Mine page requests in viewModelScope and hands each result to handleUserInfo or
 * handleMineInfo, together with this view model. The history count is passed to a callback instead
 * of LiveData.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.cancel.callback.HistoryNumCallBack
import com.torbedor.eva.mine.entity.MineUserInfoBean
import com.torbedor.eva.mine.entity.UserInfoBean
import kotlinx.coroutines.launch

/**
 * 我的页：社交数据、我的资料与观看历史条数
 */
class MineViewModel : BaseViewModel<MineRepository>() {
    /**
     * Declared as LiveData but created as MutableLiveData; a writer has to use the mutable type to
     * post values.
     */
    val userInfoLiveBean: LiveData<UserInfoBean> = MutableLiveData()
    val mineInfo: LiveData<MineUserInfoBean> = MutableLiveData()

    fun getUserInfo() {
        // viewModelScope cancels this coroutine when the view model is cleared, so a response that
        // arrives later is never handled.
        viewModelScope.launch { handleUserInfo(repository.getUserInfo(), this@MineViewModel) }
    }

    fun getMineInfo() {
        viewModelScope.launch { handleMineInfo(repository.getMineInfo(), this@MineViewModel) }
    }

    fun getHistoryVideoNum(callBack: HistoryNumCallBack) {
        // viewModelScope runs on the main dispatcher, so the callback gets the count on the main
        // thread as a decimal string, for example "12".
        viewModelScope.launch { callBack.getHistoryNum(repository.getHistoryCount().toString()) }
    }
}
