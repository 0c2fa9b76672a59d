/*
 * Fills in a POST login request. It sends the given token, two values read from the HTTP URL
 * params and the current account name as visitor id.
 */
package com.torbedor.eva.mine.ui.activity.login

import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.IHttpBuilder
import com.torbedor.app.net.api.Method
import com.torbedor.app.net.api.http

/**
 * Implementing the function type lets an instance be passed wherever a builder lambda is expected.
 */
internal class OneKeyLoginConfigurer(private val umToken: String) : (IHttpBuilder) -> Unit {

    override fun invoke(builder: IHttpBuilder) {
        builder.method = Method.POST
        builder.setPostBody(
            mutableMapOf<String, Any>(
                "app_id" to http().getUrlParam("p29"),
                "token" to umToken,
                "verify_id" to "YOUR_VERIFY_ID",
                "pkg_name" to http().getUrlParam("p33"),
                "visitor_id" to account().name
            )
        )
    }
}
