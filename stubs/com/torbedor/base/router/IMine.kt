// Stand-in for the maker's router contract with this plug-in (not served): what the host and other
// plug-ins call on the mine provider, and the login callback. mine() is this plug-in's provider,
// reached through the router at PATH.
package com.torbedor.base.router

import android.os.Bundle
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router
import org.json.JSONObject

/** A login's result: callers implement either form; the provider calls both. */
interface ProviderLoginCallback {
    fun onLoginResult(result: JSONObject?) {}

    fun onSuccess() {}
}

interface IMine : IProvider {
    fun clickMineTab(mViewTrack: IViewTrack)
    fun enterTeenagerActivity()
    fun getCachedVideoListData(): ArrayList<VideoModel>
    fun jumpToLogin(loginSources: Int)
    fun jumpToLogin(bundle: Bundle, isNeedUserInfo: Boolean, loginCallback: (JSONObject) -> Unit)
    fun jumpToLogin(bundle: Bundle, isNeedUserInfo: Boolean, loginCallback: ProviderLoginCallback)
    fun wechatLoginByCode(code: String)
    fun weixinResultCallBack(type: Int, errCode: Int, bundle: Bundle): Boolean
    fun getUserInfo(): JSONObject
    fun isLogin(): Boolean
    fun getLoginType(): Int
    fun logout()
    fun requestSoftUpdate()
    suspend fun addWatchHistory(jsonObj: JSONObject)
    suspend fun addWatchHistory(bundle: Bundle)
    suspend fun getWatchHistory(isGetOnlyOne: Boolean): List<JSONObject>
    fun goToOthersHomePage(userId: String, fromVideoId: String)
    fun handleCollectionCollect(handleType: Int, videoItem: VideoModel)
    fun handleShortPlayCollect(handleType: Int, videoItem: VideoModel)
    fun handleVideoCollect(handleType: Int, videoItem: VideoModel)
    fun handleVideoLike(handleType: Int, videoItem: VideoModel)
    suspend fun addVideoHistory(videoItem: VideoModel)
    suspend fun getHistoryVideoList(offset: Int, limit: Int): List<VideoModel>
    suspend fun getLatestPlayedVideosOfCollection(collectionCode: String): VideoModel?
    suspend fun getHistoryVideosByType(collectionType: String, offset: Int, limit: Int): List<VideoModel>
    suspend fun findLatestPlayedCollectionByType(collectionType: String): VideoModel?
    suspend fun getLatestPlayedCollection(): VideoModel?
    suspend fun findLastVideoByCollectionType(collectionType: List<Int>): VideoModel?
    suspend fun isRecentViewed(videoCode: String, days: Int): Boolean
    fun addWatchHistoryWithJava(bundle: Bundle)
    fun addWatchHistoryWithJava(jsonObj: JSONObject)
    suspend fun getWatchHistoryById(dramaId: String): Bundle?
    fun getWatchHistoryByIdWithJava(dramaId: String): Bundle?

    companion object {
        const val PATH = "/plugin/pluginwebdiff_mine_sukan_eva/mine/provider"
    }
}

fun mine(): IMine = Router.getInstance().getProvider(IMine.PATH) as IMine
