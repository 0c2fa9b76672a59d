// Stand-in for the maker's net library (not served): JSON over HTTP to the base URL of the setting
// torbedor.net.base (the host stand-in points it at the back-end stand-in on loopback).
package com.torbedor.app.net.api

import android.app.ActivityThread
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.torbedor.app.account.api.IAccount
import com.torbedor.host.HostAccount
import com.torbedor.router.api.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

enum class Method { GET, POST }

interface IHttpBuilder {
    var method: Method
    fun setPostBody(body: Map<String, Any?>)
}

class GenericResult<T>(val code: Int = 0, val msg: String = "", val body: T? = null)

open class HttpException(val code: Int, override val message: String) : Exception(message)

class HttpParseException(code: Int, message: String) : HttpException(code, message)

class Http internal constructor() {
    private val gson = Gson()

    /** The common URL parameters, from the settings torbedor.net.p2 / p29 / p33. */
    fun getUrlParam(key: String): String = System.getProperty("torbedor.net.$key") ?: DEFAULT_PARAMS[key].orEmpty()

    /** The body of the answer; a non-zero code fails with HttpParseException(code, msg). */
    suspend inline fun <reified T> request(path: String, noinline config: (IHttpBuilder) -> Unit = {}): Result<T> =
        requestGeneric<T>(path, config).mapCatching {
            if (it.code != 0) throw HttpParseException(it.code, it.msg)
            @Suppress("UNCHECKED_CAST")
            it.body as T
        }

    /** The whole answer {code, msg, body}; fails only when the exchange itself fails. */
    suspend inline fun <reified T> requestGeneric(path: String, noinline config: (IHttpBuilder) -> Unit = {}): Result<GenericResult<T>> =
        exchange(path, TypeToken.getParameterized(GenericResult::class.java, object : TypeToken<T>() {}.type).type, config)

    suspend fun <R> exchange(path: String, type: Type, config: (IHttpBuilder) -> Unit): Result<R> = withContext(Dispatchers.IO) {
        runCatching {
            val builder = Builder().also(config)
            val query = (DEFAULT_PARAMS.keys.associateWith { getUrlParam(it) } +
                    if (builder.method == Method.GET) builder.body else emptyMap())
                .entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v?.toString().orEmpty(), "UTF-8") }
            if (!connected()) throw HttpException(-1, "网络不可用")
            try {
                val conn = URL("${System.getProperty("torbedor.net.base", DEFAULT_BASE)}$path?$query").openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 10000
                conn.requestMethod = builder.method.name
                (Router.getInstance().getProvider(IAccount.PATH) as? HostAccount)?.sessionId?.let { conn.setRequestProperty("X-Session", it) }
                if (builder.method == Method.POST) {
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    conn.outputStream.use { it.write(gson.toJson(builder.body).toByteArray()) }
                }
                if (conn.responseCode !in 200..299) throw HttpException(conn.responseCode, "HTTP ${conn.responseCode}")
                val text = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                try {
                    gson.fromJson<R>(text, type) ?: throw HttpParseException(-1, "empty answer")
                } catch (e: JsonParseException) {
                    throw HttpParseException(-1, e.message ?: "bad answer")
                }
            } catch (e: IOException) {
                throw HttpException(-1, e.message ?: e.toString())
            }
        }
    }

    private fun connected(): Boolean {
        val cm = ActivityThread.currentApplication()?.getSystemService(ConnectivityManager::class.java) ?: return true
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    private class Builder : IHttpBuilder {
        override var method = Method.GET
        var body: Map<String, Any?> = emptyMap()
        override fun setPostBody(body: Map<String, Any?>) {
            this.body = body
        }
    }

    companion object {
        const val DEFAULT_BASE = "http://127.0.0.1:8080"
        private val DEFAULT_PARAMS = mapOf("p2" to "100", "p29" to "mine_app", "p33" to "com.torbedor.eva.mine")
        internal val instance = Http()
    }
}

fun http(): Http = Http.instance
