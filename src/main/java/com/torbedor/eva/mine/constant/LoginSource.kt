/*
 * Four login screens from which a login can start; the enum carries no data.
 */
package com.torbedor.eva.mine.constant

/**
 * 发起登录的页面
 */
enum class LoginSource {
    WECHAT_LOGIN_PAGER,
    VERIFY_CODE_LOGIN_PAGE,
    NEW_USER_LOGIN_PAGER,
    ONE_KEY_LOGIN_PAGE
}
