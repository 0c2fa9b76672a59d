/*
 * Result callback for list loads; onSuccess may receive null data.
 */
package com.torbedor.eva.mine.interfaces

/**
 * 列表请求的结果回调
 */
interface PlayerNetListener<in T> {
    fun onSuccess(t: T?)

    fun onFail(code: Int?, msg: String?)
}
