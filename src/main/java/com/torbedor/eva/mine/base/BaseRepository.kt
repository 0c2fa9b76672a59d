package com.torbedor.eva.mine.base

import com.torbedor.app.net.api.IHttpBuilder
import com.torbedor.app.net.api.Method

/**
 * 数据仓库基类：视图模型按类型参数创建它
 */
abstract class BaseRepository {

    /** 以 POST 发送 [body] 的请求配置 */
    protected fun post(vararg body: Pair<String, Any?>): (IHttpBuilder) -> Unit = {
        it.method = Method.POST
        it.setPostBody(body.toMap())
    }
}
