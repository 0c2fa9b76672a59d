package com.torbedor.eva.mine.util

/** 调试日志，只在 debug 包输出 */
fun log(msg: String) {
    LogUtil.debugD(msg)
}
