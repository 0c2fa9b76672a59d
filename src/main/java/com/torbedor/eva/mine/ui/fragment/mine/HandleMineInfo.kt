/*
 * Posts the body of a successful response to mineInfo (skipping a null body); on failure it logs
 * the message and returns the Int from Log.i, otherwise null.
 */
package com.torbedor.eva.mine.ui.fragment.mine

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torbedor.app.net.api.GenericResult
import com.torbedor.eva.mine.entity.MineUserInfoBean

/***
 * 我的信息
 */
internal fun handleMineInfo(
    result: Result<GenericResult<MineUserInfoBean>>,
    model: MineViewModel
): Int? {
    result.getOrNull()?.body?.let {
        (model.mineInfo as MutableLiveData<MineUserInfoBean>).postValue(it)
    }
    return result.exceptionOrNull()?.let {
        Log.i("ygzTest", "exceptionOrNull: ${it.message}")
    }
}
