/*
 * Implements the mine-module service. It opens the login, teenager-mode and other-user pages
 * through the plugin context, forwards like and collect events to a shared observer subject, and
 * reads and writes video history through the Room DAO. Login state and user fields live in the
 * key-value store named by MMKV_CONFIG_NAME. The instance methods for login state delegate to
 * companion functions, so every instance reads and writes the same store. isLogin turns true only
 * after saveUserInfo runs, and logout clears the stored fields before notifying account(). History
 * queries are keyed by account().name, so they return only the current account's rows.
 */
package com.torbedor.eva.mine

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.account.api.account
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.track.putIfAbsent
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.LibBusinessBase
import com.torbedor.base.observer.LikeOrCollectObservableBean
import com.torbedor.base.observer.LikeOrCollectObserver
import com.torbedor.base.router.IMine
import com.torbedor.base.router.ProviderLoginCallback
import com.torbedor.eva.mine.cancel.author.AuthorHelper
import com.torbedor.eva.mine.constant.LoginType
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.entity.LoginResultBean
import com.torbedor.eva.mine.entity.videoItemBeanCastToVideoItem
import com.torbedor.eva.mine.entity.videoItemCastToVideoItemBean
import com.torbedor.eva.mine.ui.activity.TeenagerModeActivity
import com.torbedor.eva.mine.ui.activity.login.LoginActivity
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageActivity2
import com.torbedor.eva.mine.ui.softupdate.SoftUpdate
import com.torbedor.eva.mine.util.CacheVideoListDataUtils
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.mmkvstore.KVStorage
import com.torbedor.utils.LOG
import com.torbedor.utils.livedatabus.LiveDataBus
import org.json.JSONObject

class MineProvider : IMine, KVStorage() {
    private val TAG = "MineProvider"
    /**
     * No method in this class calls init, so its caller decides when the LibBusinessBase
     * refresh-layout setup runs.
     */
    fun init() {
        LibBusinessBase.initSmartRefreshLayout()
    }

    /**
     * 首页点击我的进入Mine需要手动上报数据给埋点
     */
    override fun clickMineTab(mViewTrack: IViewTrack) {
        // Builds a fresh payload with four page keys and hands it to MineTrackUtil under the event
        // name click_mine_content.
        val track = JSONObject()
        track.putIfAbsent("page_type", "mine")
        track.putIfAbsent("page", "我的")
        track.putIfAbsent("bar_tab", "我的")
        track.putIfAbsent("position", "我的")
        MineTrackUtil.doTrackEvent(mViewTrack, "click_mine_content", track)
    }

    /**
     * 跳转青少年模式页面
     */
    override fun enterTeenagerActivity() {
        val context = RePlugin.getPluginContext()
        val intent = Intent(RePlugin.getPluginContext(), TeenagerModeActivity::class.java)
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, as with the plugin context used here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 设备上已有视频播放完需要缓存播放的数据
     */
    override fun getCachedVideoListData(): ArrayList<VideoModel> {
        // Null entries from the cache are dropped and the rest are copied into a new ArrayList, so
        // an empty cache yields an empty list.
        return CacheVideoListDataUtils.getData().filterNotNullTo(ArrayList())
    }

    /**
     * 首页分享按钮统一跳转登陆入口，接口数据根据loginSources参数区分获取
     * @param loginSources IFastLogin 对应的int值
     */
    override fun jumpToLogin(loginSources: Int) {
        // Sends loginSources as the only extra and registers no callback, so this path gives its
        // caller no login result.
        LOG.I(TAG, "jumpToLogin -> loginSources $loginSources")
        val context = RePlugin.getPluginContext()
        val intent = Intent(RePlugin.getPluginContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        bundle.putInt("loginSources", loginSources);
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * 跳转登陆页统一入口接口
     * @param bundle 通过该参数携带其他数据到登陆页
     * @param isNeedUserInfo Boolean类型参数，true: 登陆跳转成功后同时获取用户信息，false: 登陆成功后无需获取用户信息
     */
    override fun jumpToLogin(
        bundle: Bundle,
        isNeedUserInfo: Boolean,
        loginCallback: (JSONObject) -> Unit
    ) {
        LOG.I(TAG, "jumpToLogin -> isNeedUserInfo $isNeedUserInfo")
        val context = RePlugin.getPluginContext()
        val intent = Intent(RePlugin.getPluginContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Writes into the caller's own bundle. The lambda travels inside the intent wrapped in
        // MineLoginCallback, which putSerializable requires to be Serializable.
        bundle.putBoolean("isNeedUserInfo", isNeedUserInfo)
        bundle.putSerializable("loginCallback_key", MineLoginCallback(loginCallback))
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * 跳转登陆页统一入口接口
     * @param bundle 通过该参数携带其他数据到登陆页
     * @param isNeedUserInfo Boolean类型参数，true: 登陆跳转成功后同时获取用户信息，false: 登陆成功后无需获取用户信息
     * @param loginCallback 通过回调函数告知使用方 登陆结果内容及传输过来的参数原数据
     */
    override fun jumpToLogin(
        bundle: Bundle,
        isNeedUserInfo: Boolean,
        loginCallback: ProviderLoginCallback
    ) {
        LOG.I(TAG, "jumpToLogin -> isNeedUserInfo $isNeedUserInfo")
        val context = RePlugin.getPluginContext()
        val intent = Intent(RePlugin.getPluginContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle.putBoolean("isNeedUserInfo", isNeedUserInfo)
        intent.putExtras(bundle)
        // Unlike the lambda overload, this callback is kept in a static field of LoginActivity,
        // not in the intent. It is set before startActivity, and a second call made before login
        // finishes replaces the first caller's callback.
        LoginActivity.providerLoginCallback = MineProviderLoginCallback(loginCallback)
        context.startActivity(intent)
    }

    override fun wechatLoginByCode(code: String) {
        // Publishes the WeChat auth code on the wx_auth_code bus channel. Assigning value is a
        // LiveData setValue, which must run on the main thread.
        LiveDataBus.get().with("wx_auth_code").value = code
    }

    override fun weixinResultCallBack(type: Int, errCode: Int, bundle: Bundle): Boolean {
        // Delegates to AuthorHelper and returns false whatever happens there.
        AuthorHelper.weixinResultCallBack(type, errCode, bundle)
        return false
    }

    override fun getUserInfo(): JSONObject {
        return getUserInfoJSON()
    }

    /**
     * Reads the flag written by saveLoginStatus. It is false when nothing was saved or after
     * logout removed it.
     */
    override fun isLogin(): Boolean = getBoolean(MINE_IS_LOGIN)

    /**
     * Returns the local code saved by saveUserInfo: 1 for WeChat, 2 for one-key, 3 for verify
     * code, or 0 if none was stored.
     */
    override fun getLoginType(): Int = getInt(MINE_LOGIN_TYPE)

    override fun logout() {
        // Local fields are cleared before account() hears of the logout, so listeners reacting to
        // onLogout already see isLogin as false.
        clearData()
        account().onLogout(false)
    }

    /**
     * 点击我的页面，需要监听该请求是否执行完成，从而弹出提示内容
     */
    override fun requestSoftUpdate() {
        SoftUpdate.requestSoftUpdate()
    }

    override suspend fun addWatchHistory(jsonObj: JSONObject) {
    }

    override suspend fun addWatchHistory(bundle: Bundle) {
    }

    override suspend fun getWatchHistory(isGetOnlyOne: Boolean): List<JSONObject> {
        return emptyList()
    }

    /**
     * 跳转至其他人的主页
     */
    override fun goToOthersHomePage(userId: String, fromVideoId: String) {
        // Returns silently when there is no plugin context; otherwise the page is started in a new
        // task.
        if (RePlugin.getPluginContext() == null) {
            return
        }
        OthersHomePageActivity2.start(userId, fromVideoId, Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * The first argument of LikeOrCollectObservableBean tells subscribers which action fired: 1
     * from handleVideoLike, 2 from handleVideoCollect, 3 from handleCollectionCollect and 4 from
     * handleShortPlayCollect. handleType passes through unchanged.
     */
    override fun handleCollectionCollect(handleType: Int, videoItem: VideoModel) {
        LikeOrCollectObserver.getInstance().subject.onNext(LikeOrCollectObservableBean(3, handleType, videoItem))
    }

    override fun handleShortPlayCollect(handleType: Int, videoItem: VideoModel) {
        LikeOrCollectObserver.getInstance().subject.onNext(LikeOrCollectObservableBean(4, handleType, videoItem))
    }

    override fun handleVideoCollect(handleType: Int, videoItem: VideoModel) {
        LikeOrCollectObserver.getInstance().subject.onNext(LikeOrCollectObservableBean(2, handleType, videoItem))
    }

    override fun handleVideoLike(handleType: Int, videoItem: VideoModel) {
        LikeOrCollectObserver.getInstance().subject.onNext(LikeOrCollectObservableBean(1, handleType, videoItem))
    }

    override suspend fun addVideoHistory(videoItem: VideoModel) {
        try {
            // A video that the converter maps to null is skipped. Any Exception from conversion or
            // insert is printed and swallowed, so the calling coroutine does not see the failure.
            val bean = videoItemCastToVideoItemBean(videoItem)
            if (bean != null) {
                DbUtil.roomDb.videoHistoryDao.insertVideoHistory(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getHistoryVideoList(offset: Int, limit: Int): List<VideoModel> {
        // Rows are filtered by account().name. Beans that the converter maps to null are dropped,
        // so a page can hold fewer than limit items.
        val list = DbUtil.roomDb.videoHistoryDao.findVideoHistoryByPage(account().name, offset, limit)
        return if (list.isNotEmpty()) {
            list.mapNotNull { bean -> videoItemBeanCastToVideoItem(bean) }
        } else {
            emptyList()
        }
    }

    override suspend fun getLatestPlayedVideosOfCollection(collectionCode: String): VideoModel? {
        // Returns null both when no row exists for this account and collection and when the
        // converter cannot map the row.
        val bean = DbUtil.roomDb.videoHistoryDao.findLatestPlayedVideoOfCollection(account().name, collectionCode)
        return if (bean != null) {
            videoItemBeanCastToVideoItem(bean)
        } else {
            null
        }
    }

    override suspend fun getHistoryVideosByType(collectionType: String, offset: Int, limit: Int): List<VideoModel> {
        // This DAO query takes limit before offset, the reverse of findVideoHistoryByPage, and the
        // arguments are passed in that order.
        val list = DbUtil.roomDb.videoHistoryDao.findCollectionHistoryByType(account().name, collectionType, limit, offset)
        return if (list.isNotEmpty()) {
            list.mapNotNull { bean -> videoItemBeanCastToVideoItem(bean) }
        } else {
            emptyList()
        }
    }

    override suspend fun findLatestPlayedCollectionByType(collectionType: String): VideoModel? {
        val bean = DbUtil.roomDb.videoHistoryDao.findLatestPlayedCollectionByType(account().name, collectionType)
        return if (bean != null) {
            videoItemBeanCastToVideoItem(bean)
        } else {
            null
        }
    }

    override suspend fun getLatestPlayedCollection(): VideoModel? {
        // Uses the same null handling as getLatestPlayedVideosOfCollection, but with no collection
        // filter.
        val bean = DbUtil.roomDb.videoHistoryDao.findLatestPlayedCollection(account().name)
        return if (bean != null) {
            videoItemBeanCastToVideoItem(bean)
        } else {
            null
        }
    }

    override suspend fun findLastVideoByCollectionType(collectionType: List<Int>): VideoModel? {
        // Passes the whole list of type codes to a single DAO query and converts at most one
        // resulting row.
        val bean = DbUtil.roomDb.videoHistoryDao.findLastVideoByCollectionType(account().name, collectionType)
        return if (bean != null) {
            videoItemBeanCastToVideoItem(bean)
        } else {
            null
        }
    }

    override suspend fun isRecentViewed(videoCode: String, days: Int): Boolean {
        return DbUtil.roomDb.videoHistoryDao.isRecentViewed(account().name, videoCode, days)
    }

    override fun addWatchHistoryWithJava(bundle: Bundle) {
    }

    override fun addWatchHistoryWithJava(jsonObj: JSONObject) {
    }

    override suspend fun getWatchHistoryById(dramaId: String): Bundle? {
        return null
    }

    override fun getWatchHistoryByIdWithJava(dramaId: String): Bundle? {
        return null
    }

    /**
     * Holds the shared store. In this class, every key below is read and written only through
     * these functions.
     */
    companion object {
        const val MINE_IS_LOGIN = "mine_islogin"
        const val MINE_LOGIN_TYPE = "mine_login_type"
        private const val MMKV_CONFIG_NAME = "plugin_mine_config"

        const val MINE_UID = "mine_user_id"
        const val MINE_TOKEN = "mine_user_token"
        const val MINE_STATUS = "mine_user_status"
        const val MINE_USER_NAME = "mine_user_name"
        const val MINE_NICK = "mine_nick"
        const val MINE_AVATAR = "mine_user_avatar"
        const val MINE_SEX = "mine_user_sex"
        const val MINE_ZYEID = "mine_zyeid"

        const val MINE_FOLLOW_NUM = "mine_follow_num"
        const val MINE_LIKE_NUM = "mine_like_num"
        const val MINE_COLLECT_NUM = "mine_collect_num"
        const val MINE_HISTORY_NUM = "mine_history_num"
        const val MINE_CODE = "mine_code"
        const val MINE_CREATE_TIME = "mine_create_time"

        /**
         * Obtained once when the companion initialises, then reused by every getter.
         */
        private val sp = obtainSP(MMKV_CONFIG_NAME)

        /**
         * Applies block to a fresh editor for the config file and commits once, so several puts
         * inside one block land together.
         */
        private fun editor(block: SharedPreferences.Editor.() -> Unit) {
            val editor = obtainEditor(MMKV_CONFIG_NAME)
            block(editor)
            doCommit(editor)
        }

        /**
         * Order matters here. The login flag is committed first, then the session, status, ids and
         * name in one commit, then the login type in its own commit. Only then is
         * account().onLogin called, so account listeners find the stored fields already in place.
         */
        fun saveUserInfo(userInfoBean: LoginResultBean, loginType: LoginType) {
            saveLoginStatus(true)
            editor(block = {
                putString(MINE_TOKEN, userInfoBean.session_id)
                putInt(MINE_STATUS, userInfoBean.status)
                putString(MINE_UID, userInfoBean.user_id)
                putString(MINE_ZYEID, userInfoBean.zyeid)
                putString(MINE_USER_NAME, userInfoBean.name)
            })

            // Stores the local code read by getLoginType; for example, ONE_KEY_LOGIN saves 2.
            when (loginType) {
                LoginType.WECHAT_LOGIN -> putInt(MINE_LOGIN_TYPE, 1)
                LoginType.ONE_KEY_LOGIN -> putInt(MINE_LOGIN_TYPE, 2)
                LoginType.VERIFY_CODE_LOGIN -> putInt(MINE_LOGIN_TYPE, 3)
            }

            account().onLogin(JSONObject().apply {
                put("session_id", userInfoBean.session_id)
                put("status", userInfoBean.status)
                put("user_id", userInfoBean.user_id)
                put("zyeid", userInfoBean.zyeid)
                put("name", userInfoBean.name)
                put("sex", userInfoBean.sex)
                // The code reported to account() differs from the stored one. WeChat maps to 2,
                // while one-key and verify code both map to 1, so ONE_KEY_LOGIN is stored as 2 but
                // reported as 1.
                put(
                    "loginType",
                    when (loginType) {
                        LoginType.WECHAT_LOGIN -> 2
                        LoginType.ONE_KEY_LOGIN -> 1
                        LoginType.VERIFY_CODE_LOGIN -> 1
                    }
                )
                put("createTime", userInfoBean.createTime)
            })
        }

        /**
         * Uses its own editor and doCommit with true instead of editor(), so the flag is committed
         * apart from the other fields.
         */
        private fun saveLoginStatus(isLogin: Boolean) {
            val editor = obtainEditor(MMKV_CONFIG_NAME)
            editor.putBoolean(MINE_IS_LOGIN, isLogin)
            doCommit(editor, true)
        }

        /**
         * Missing strings become empty and a missing status becomes 0, so every key is present in
         * the result. Sex, login type and the counters are not included.
         */
        private fun getUserInfoJSON(): JSONObject {
            val obj = JSONObject()
            obj.put("avatar", getString(MINE_AVATAR) ?: "")
            obj.put("name", getString(MINE_USER_NAME) ?: "")
            obj.put("nick", getString(MINE_NICK) ?: "")
            obj.put("status", getInt(MINE_STATUS))
            obj.put("session_id", getString(MINE_TOKEN) ?: "")
            obj.put("zyeid", getString(MINE_ZYEID) ?: "")
            obj.put("user_id", getString(MINE_UID) ?: "")
            return obj
        }

        /**
         * Counters are reset to 0, code to "" and create time to 0 rather than removed, each with
         * the type it is written with; all changes go in one commit.
         */
        private fun clearData() =
            editor {
                remove(MINE_IS_LOGIN)
                remove(MINE_UID)
                remove(MINE_TOKEN)
                remove(MINE_STATUS)
                remove(MINE_USER_NAME)
                remove(MINE_NICK)
                remove(MINE_SEX)
                remove(MINE_AVATAR)
                remove(MINE_ZYEID)

                putString(MINE_FOLLOW_NUM, "0")
                putInt(MINE_LIKE_NUM, 0)
                putInt(MINE_COLLECT_NUM, 0)
                putString(MINE_HISTORY_NUM, "0")

                putString(MINE_CODE, "")
                putLong(MINE_CREATE_TIME, 0)
            }

        /**
         * Each getter returns its default when the key is absent: an empty string, false, 0 or 0L.
         */
        fun getString(key: String): String? = sp.getString(key, "")
        fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)
        fun getInt(key: String): Int = sp.getInt(key, 0)
        fun getLong(key: String): Long = sp.getLong(key, 0)

        /**
         * Each setter opens and commits its own editor, so successive calls mean successive
         * commits.
         */
        fun putString(key: String, value: String) = editor { putString(key, value) }
        fun putBoolean(key: String, value: Boolean) = editor { putBoolean(key, value) }
        fun putInt(key: String, value: Int) = editor { putInt(key, value) }
        fun putLong(key: String, value: Long) = editor { putLong(key, value) }
    }
}
