package com.torbedor.eva.mine.util

/** 11 位、1 开头的手机号 */
fun String.isPhoneNum(): Boolean = matches(Regex("^1\\d{10}$"))
