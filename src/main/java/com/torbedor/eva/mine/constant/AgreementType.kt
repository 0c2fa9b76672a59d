/*
 * Six kinds of agreement page, identified by name only; no values are attached.
 */
package com.torbedor.eva.mine.constant

/**
 * 协议页面类型：关于页和登录页的协议入口
 */
enum class AgreementType {
    USER_AGREEMENT,
    PRIVACY_AGREEMENT,
    CARD_INFO,
    INFO_SDK,
    PRIVACY_AGREEMENT_TEENAGERS,
    INFO_PERSONAL
}
