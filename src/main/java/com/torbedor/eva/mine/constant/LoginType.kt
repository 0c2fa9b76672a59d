/*
 * Three login methods; TransUtil maps each one to its tracking strings.
 */
package com.torbedor.eva.mine.constant

/**
 * 登录方式
 */
enum class LoginType {
    WECHAT_LOGIN,
    ONE_KEY_LOGIN,
    VERIFY_CODE_LOGIN
}
