/*
 * Keeps the login callback in a static map under a random id, so the id is the only field that
 * gets serialized. Reading callback removes the entry, so the first read gets the callback and any
 * later read gets null.
 */
package com.torbedor.eva.mine

import org.json.JSONObject
import java.io.Serializable
import java.util.UUID

/**
 * 登录结果回调：随登录页的 Intent 传递的只是编号，回调本身留在本进程，取出一次后即移除；
 * 没有要用户信息时回调空的 JSONObject
 */
class MineLoginCallback(loginCallback: (JSONObject) -> Unit) : Serializable {
    private val id = UUID.randomUUID().toString()

    init {
        callbacks[id] = loginCallback
    }

    val callback: ((JSONObject?) -> Unit)?
        get() = callbacks.remove(id)?.let { cb -> { json: JSONObject? -> cb(json ?: JSONObject()) } }

    companion object {
        private val callbacks = HashMap<String, (JSONObject) -> Unit>()
    }
}
