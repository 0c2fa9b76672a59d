// Stand-in for the maker's back-end: a JDK HttpServer on loopback that answers the plug-in's calls
// from state in memory, seeded from seed.json. Settings: torbedor.server.port (0 = any free port),
// torbedor.server.data (the seed file), torbedor.server.smsInterval (seconds between two SMS codes).
package com.torbedor.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class BackendServer private constructor(private val http: HttpServer, seed: Seed) {
    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    private val gson = Gson()
    private val random = SecureRandom()
    private val smsIntervalMs = System.getProperty("torbedor.server.smsInterval", "60").toLong() * 1000
    private val appVersion = seed.app_version
    private val users = seed.users.toMutableList()
    private val authors = seed.authors.associateBy { it.author_code }
    private val collections = seed.collections
    private val videos = seed.videos // newest first
    private val feedback = seed.feedback.toMutableList()
    private var nextFeedbackId = (feedback.maxOfOrNull { it.id.toInt() } ?: 0) + 1
    private val sessions = HashMap<String, User>()
    private val smsCodes = HashMap<String, Pair<String?, Long>>() // phone -> unused code, time sent
    private val oneKeyTokens = HashMap<String, String>() // token -> phone
    private val wechatCodes = HashMap<String, String>() // auth code -> user_id

    /** The SMS code last sent to [phone] and not used yet (there is no SMS: it is also logged). */
    @Synchronized
    fun smsCode(phone: String): String? = smsCodes[phone]?.first

    /** What the carrier's one-key SDK hands the app for [phone]; the server exchanges it for that number's account. */
    @Synchronized
    fun issueOneKeyToken(phone: String): String = UUID.randomUUID().toString().also { oneKeyTokens[it] = phone }

    /** What WeChat hands the app once the user [userId] has authorised it. */
    @Synchronized
    fun issueWechatCode(userId: String): String = UUID.randomUUID().toString().also { wechatCodes[it] = userId }

    fun stop() = http.stop(0)

    private class Fail(val code: Int, message: String) : Exception(message)

    private class Call(val params: Map<String, Any?>, val user: User?) {
        fun str(key: String): String? = params[key]?.let { if (it is Double && it % 1 == 0.0) it.toLong().toString() else it.toString() }
        fun long(key: String): Long? = str(key)?.toDoubleOrNull()?.toLong()
        fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw Fail(400, "缺少参数 $key")
        fun me(): User = user ?: throw Fail(401, "请先登录")
    }

    private val routes: Map<String, (Call) -> Any> = mapOf(
        "/user/sms/code" to ::sendSmsCode,
        "/user/login/sms" to { c -> login(smsUser(c.need("phone"), c.need("code"))) },
        "/user/login/onekey" to { c -> login(userOfPhone(oneKeyTokens.remove(c.need("token")) ?: throw Fail(20102, "一键登录失败"))) },
        "/user/login/wechat" to { c -> wechatCodes.remove(c.need("code")).let { id -> login(users.find { it.user_id == id } ?: throw Fail(20103, "微信授权失败")) } },
        "/user/cancel/code" to { c -> c.me().phone.let { sendSmsCode(it); mapOf("phone" to it.replaceRange(3, 7, "****")) } },
        "/user/cancel" to ::cancelAccount,
        "/user/info" to ::userInfo,
        "/user/mine" to { c -> c.me().let { mapOf("avatar" to it.avatar, "nick" to it.nick, "user_id" to it.user_id, "create_time" to it.create_time) } },
        "/user/videos" to ::likedOrCollected,
        "/user/collections" to ::collectedCollections,
        "/author/info" to ::authorInfo,
        "/author/works" to ::authorWorks,
        "/author/follow" to { c -> follow(c, true) },
        "/author/unfollow" to { c -> follow(c, false) },
        "/author/theaters" to ::theaters,
        "/author/follows" to ::follows,
        "/video/position" to { c -> videos.find { it.video_code == c.need("video_code") }?.let { works(it.author_code).indexOf(it) + 1 } ?: -1 },
        "/feedback/submit" to ::submitFeedback,
        "/feedback/list" to { c -> feedback.filter { it.user_id == c.me().user_id }.sortedByDescending { it.id.toInt() }.map(::feedbackRow) },
        "/feedback/desc" to { c -> myFeedback(c).let { listOf(feedbackRow(it) + ("interactiveList" to it.interactiveList)) } },
        "/feedback/reply" to ::replyFeedback,
        "/app/version" to { _ -> appVersion + ("download_url" to "$baseUrl/app/download/${appVersion["version_name"]}.apk") },
    )

    private fun handle(ex: HttpExchange) {
        val route = routes[ex.requestURI.path]
        val answer = route?.let {
            synchronized(this@BackendServer) {
                val body = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
                val params = query(ex.requestURI.rawQuery) + (if (body.isBlank()) emptyMap() else gson.fromJson<Map<String, Any?>>(body, Map::class.java))
                val session = ex.requestHeaders.getFirst("X-Session") ?: params["session_id"]?.toString()
                try {
                    mapOf("code" to 0, "msg" to "", "body" to route(Call(params, sessions[session])))
                } catch (f: Fail) {
                    mapOf("code" to f.code, "msg" to f.message)
                }
            }
        }
        val bytes = (answer?.let { gson.toJson(it) } ?: "").toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, Any?> = raw.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    // ---- login
    private fun sendSmsCode(c: Call): Any = sendSmsCode(c.need("phone"))

    private fun sendSmsCode(phone: String): Any {
        val sent = smsCodes[phone]
        if (sent != null && System.currentTimeMillis() - sent.second < smsIntervalMs) throw Fail(22, "操作频繁")
        val code = "%06d".format(random.nextInt(1_000_000))
        smsCodes[phone] = code to System.currentTimeMillis()
        println("[back-end] SMS code for $phone: $code")
        return emptyMap<String, Any>()
    }

    private fun smsUser(phone: String, code: String): User {
        val sent = smsCodes[phone]
        if (sent == null || sent.first != code) throw Fail(20101, "验证码错误")
        smsCodes[phone] = null to sent.second
        return userOfPhone(phone)
    }

    private fun userOfPhone(phone: String) = users.find { it.phone == phone }
        ?: (users.maxOf { it.user_id.toLong() } + 1).toString().let { User(it, "u$it", phone, create_time = System.currentTimeMillis()) }.also { users += it }

    private fun login(user: User): Any {
        if (user.disabled) throw Fail(20211, "账号禁用中")
        if (user.cancelled) throw Fail(20212, "账号已注销")
        val session = UUID.randomUUID().toString()
        sessions[session] = user
        return mapOf("session_id" to session, "status" to 1, "user_id" to user.user_id, "zyeid" to "zy${user.user_id}", "name" to user.name,
            "sex" to 0, "createTime" to user.create_time, "avatar" to user.avatar, "nick" to user.nick)
    }

    /** The SMS code sent to the user's phone cancels the account: its sessions end and it can no longer log in. */
    private fun cancelAccount(c: Call): Any {
        val me = smsUser(c.me().phone, c.need("code"))
        me.cancelled = true
        sessions.values.removeAll { it === me }
        return emptyMap<String, Any>()
    }

    // ---- the user's own data
    private fun userInfo(c: Call): Any {
        val me = c.me()
        return mapOf("author_info" to mapOf("author_code" to me.user_id, "author_name" to me.nick, "author_avatar" to me.avatar),
            "socialize_info" to mapOf("follow_count" to me.follows.size, "like_count" to me.likes.size, "collect_count" to me.collects.size))
    }

    private fun likedOrCollected(c: Call): Any {
        val me = c.user // a visitor has liked and collected nothing yet
        val codes = if (me == null) emptyList() else if (c.long("type") == 1L) me.collects else me.likes
        val cursor = c.long("cursor") ?: 0
        val size = c.long("size") ?: 15
        val next = cursor + size
        val page = if (cursor < 0) emptyList() else codes.drop(cursor.toInt()).take(size.toInt())
        return mapOf("media_list" to page.mapNotNull { code -> videos.find { it.video_code == code } }.map { media(it, me) },
            "page" to mapOf("cursor" to if (cursor < 0 || next >= codes.size) -1 else next))
    }

    /** The user's collected short plays (type 1) or collections (type 2), from cursor on; cursor -1 once there are no more. */
    private fun collectedCollections(c: Call): Any {
        val me = c.me()
        val all = collections.filter { it.collection_type.toLong() == (c.long("type") ?: 1) && me.user_id in it.collectors }
        val cursor = c.long("cursor") ?: 0
        val size = c.long("size") ?: 10
        val next = cursor + size
        val page = if (cursor < 0) emptyList() else all.drop(cursor.toInt()).take(size.toInt())
        return mapOf("media_list" to page.map { mapOf("collection_info" to collectionInfo(it)) },
            "page" to mapOf("cursor" to if (cursor < 0 || next >= all.size) -1 else next))
    }

    // ---- authors
    private fun author(c: Call) = authors[c.need("author_code")] ?: throw Fail(404, "作者不存在")

    private fun works(authorCode: String) = videos.filter { it.author_code == authorCode }

    private fun authorInfo(c: Call): Any {
        val a = author(c)
        val followed = c.user?.follows?.contains(a.author_code) == true
        return mapOf("author_info" to mapOf("author_code" to a.author_code, "author_name" to a.author_name, "author_avatar" to a.author_avatar, "author_intro" to a.author_intro),
            "socialize_info" to mapOf("get_likes_count" to works(a.author_code).sumOf { it.like_count }, "follow_count" to a.follow_count,
                "fans_count" to a.fans_count, "follow_status" to if (followed) 2 else 1, "isFollow" to followed))
    }

    private fun authorWorks(c: Call): Any {
        val all = works(author(c).author_code)
        val limit = (c.long("limit") ?: 15).toInt()
        val page = (c.long("page") ?: 1).toInt().coerceAtLeast(1)
        return mapOf("media_list" to all.drop((page - 1) * limit).take(limit).map { media(it, c.user) }, "page" to mapOf("total_record" to all.size))
    }

    private fun follow(c: Call, on: Boolean): Any {
        val me = c.me()
        val a = author(c)
        if (on && a.author_code !in me.follows) {
            me.follows += a.author_code
            a.fans_count++
        } else if (!on && me.follows.remove(a.author_code)) {
            a.fans_count--
        }
        return mapOf("follow_status" to if (on) 2 else 1)
    }

    /** The follows of author_code (empty: the user's own), from cursor on; cursor -1 once there are no more. */
    private fun follows(c: Call): Any {
        val codes = c.str("author_code").orEmpty().let { if (it.isEmpty()) c.me().follows else author(c).follows }
        val cursor = c.long("cursor") ?: 0
        val size = c.long("size") ?: 15
        val next = cursor + size
        val page = if (cursor < 0) emptyList() else codes.drop(cursor.toInt()).take(size.toInt())
        return mapOf("list" to page.mapNotNull { authors[it] }.map { a ->
            mapOf("author_code" to a.author_code, "author_name" to a.author_name, "author_avatar" to a.author_avatar,
                "socialize_info" to mapOf("follow_status" to on(c.user?.follows, a.author_code)))
        }, "page" to mapOf("cursor" to if (cursor < 0 || next >= codes.size) -1 else next))
    }

    private fun theaters(c: Call): Any {
        val a = author(c)
        val withEpisodes = when (c.need("collection_type")) {
            THEATERS_WITH_EPISODES -> true
            THEATERS_WITHOUT_EPISODES -> false
            else -> throw Fail(400, "未知的合集类型")
        }
        return collections.filter { it.author_code == a.author_code && it.collection_type == (if (withEpisodes) 1 else 2) }.map { col ->
            val episodes = episodes(col.collection_code)
            collectionInfo(col) + ("list" to if (withEpisodes) episodes.map { mapOf("video_info" to videoInfo(it, c.user)) } else null)
        }
    }

    private fun episodes(code: String) = videos.filter { it.collection_code == code }.sortedBy { it.video_sort }

    private fun collectionInfo(col: Collection) = mapOf("collection_code" to col.collection_code, "collection_title" to col.collection_title,
        "collection_type" to col.collection_type, "collection_cover" to col.collection_cover, "collection_desc" to col.collection_desc,
        "video_count" to maxOf(episodes(col.collection_code).size, col.video_count), "collect_num" to col.collect_num, "author_code" to col.author_code)

    private fun media(v: Video, viewer: User?) = authors.getValue(v.author_code).let { a ->
        mapOf("video_info" to videoInfo(v, viewer), "author_info" to mapOf("author_code" to a.author_code, "author_name" to a.author_name, "author_avatar" to a.author_avatar))
    }

    private fun videoInfo(v: Video, viewer: User?) = mapOf("video_code" to v.video_code, "video_title" to v.video_title, "video_cover" to v.video_cover,
        "cp_id" to v.cp_id, "video_w" to v.video_w, "video_h" to v.video_h, "video_sort" to v.video_sort, "author_code" to v.author_code,
        "publish_time" to v.publish_time,
        "socialize_info" to mapOf("like_status" to on(viewer?.likes, v.video_code), "like_count" to v.like_count,
            "collect_status" to on(viewer?.collects, v.video_code), "collect_count" to v.collect_count, "follow_status" to on(viewer?.follows, v.author_code)),
        "collection_info" to collections.find { it.collection_code == v.collection_code }?.let(::collectionInfo))

    private fun on(list: List<String>?, code: String) = if (list?.contains(code) == true) 2 else 1

    // ---- feedback
    private fun myFeedback(c: Call) = feedback.find { it.id == c.need("id") && it.user_id == c.me().user_id } ?: throw Fail(404, "反馈不存在")

    private fun feedbackRow(f: Feedback) = mapOf("id" to f.id, "content" to f.content, "createDate" to f.createDate,
        "status" to if (f.interactiveList.any { it.interactive_type == "1" }) "1" else "0")

    private fun submitFeedback(c: Call): Any {
        val f = Feedback((nextFeedbackId++).toString(), c.me().user_id, c.need("content"), c.str("phone").orEmpty(), now())
        feedback += f
        return mapOf("id" to f.id)
    }

    private fun replyFeedback(c: Call): Any {
        myFeedback(c).interactiveList += Interaction(c.need("content"), "0")
        return emptyMap<String, Any>()
    }

    private class Seed(val app_version: Map<String, Any?> = emptyMap(), val users: List<User> = emptyList(), val authors: List<Author> = emptyList(),
                       val collections: List<Collection> = emptyList(), val videos: List<Video> = emptyList(), val feedback: List<Feedback> = emptyList())

    private class User(val user_id: String = "", val name: String = "", val phone: String = "", val nick: String = "", val avatar: String = "",
                       val create_time: Long = 0, val disabled: Boolean = false, var cancelled: Boolean = false, val likes: MutableList<String> = mutableListOf(),
                       val collects: MutableList<String> = mutableListOf(), val follows: MutableList<String> = mutableListOf())

    private class Author(val author_code: String = "", val author_name: String = "", val author_avatar: String = "", val author_intro: String = "",
                         var fans_count: Int = 0, val follow_count: Int = 0, val follows: List<String> = emptyList())

    private class Collection(val collection_code: String = "", val collection_title: String = "", val collection_type: Int = 1, val author_code: String = "",
                             val collection_cover: String = "", val collection_desc: String = "", val collect_num: Int = 0,
                             val video_count: Int = 0, val collectors: List<String> = emptyList())

    private class Video(val video_code: String = "", val video_title: String = "", val video_cover: String = "", val author_code: String = "",
                        val collection_code: String? = null, val video_sort: Int = 0, val like_count: Int = 0, val collect_count: Int = 0,
                        val video_w: Int = 720, val video_h: Int = 1280, val cp_id: Int = 1, val publish_time: String = "")

    private class Feedback(val id: String = "", val user_id: String = "", val content: String = "", val phone: String = "", val createDate: String = "",
                           val interactiveList: MutableList<Interaction> = mutableListOf())

    private class Interaction(val interactive_content: String = "", val interactive_type: String = "0")

    companion object {
        const val THEATERS_WITH_EPISODES = "v_collection_play"
        const val THEATERS_WITHOUT_EPISODES = "v_collection_video"

        /** Starts a server on 127.0.0.1 with the settings above. */
        fun start(): BackendServer {
            val seed = Gson().fromJson(File(System.getProperty("torbedor.server.data", "stubs/com/torbedor/server/seed.json")).readText(), Seed::class.java)
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), System.getProperty("torbedor.server.port", "0").toInt()), 0)
            val server = BackendServer(http, seed)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }
    }
}
