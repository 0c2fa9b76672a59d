package com.torbedor.eva.mine.util

object DateUtil {

    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
