/*
 * The two POST calls of the cancel flow: request a code with an empty body, then cancel with that
 * code as the only field.
 */
package com.torbedor.eva.mine.cancel

import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository

/**
 * 注销账号：给当前用户绑定的手机发验证码（返回打码的手机号），凭验证码注销
 */
class AccountCancelRepository : BaseRepository() {
    suspend fun sendCancelCode(): Result<Map<String, Any?>> = http().request("/user/cancel/code", post())

    suspend fun cancelAccount(code: String): Result<Any> = http().request("/user/cancel", post("code" to code))
}
