/*
 * Callback that receives a watch history count, passed as a string.
 */
package com.torbedor.eva.mine.cancel.callback

/**
 * 观看历史条数回调
 */
interface HistoryNumCallBack {
    fun getHistoryNum(num: String)
}
