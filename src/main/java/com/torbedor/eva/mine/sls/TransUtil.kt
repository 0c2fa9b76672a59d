/*
 * Maps each LoginType to its tracking type and its step string. The when expressions are
 * exhaustive, so a new login type has to be added to both.
 */
package com.torbedor.eva.mine.sls

import com.torbedor.eva.mine.constant.LoginType

/**
 * 登录方式转成登录结果埋点的类型与请求账号阶段
 */
object TransUtil {
    fun trackType(loginType: LoginType): String = when (loginType) {
        LoginType.WECHAT_LOGIN -> TYPE_WEIXIN
        LoginType.ONE_KEY_LOGIN -> TYPE_YIJIAN
        LoginType.VERIFY_CODE_LOGIN -> TYPE_CODE
    }

    fun trackStep(loginType: LoginType): String = when (loginType) {
        LoginType.WECHAT_LOGIN -> STEP_WEIXIN
        LoginType.ONE_KEY_LOGIN -> STEP_YIJIAN
        LoginType.VERIFY_CODE_LOGIN -> STEP_CODE
    }
}
