/*
 * Loads an author's collections for an other-user home page in two variants chosen by
 * withVideoInfo, and adds the viewer's local play history from the Room database to each list
 * before it reaches the UI. Network calls go through mRepo on Dispatchers.IO. handle() then merges
 * the history, reorders the list and posts it to LiveData. Result callbacks are switched to the
 * main thread. getUserInfoAndTheaterList also fetches user info in parallel with the list.
 * authorCode must be assigned before any request, because every path reads it inside a coroutine.
 * tryReuseOldVal lets the first with-video request replay the cached LiveData value instead of
 * calling the network.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.app.account.api.account
import com.torbedor.app.track.putIfAbsent
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.constant.Api
import com.torbedor.eva.mine.db.DbUtil
import com.torbedor.eva.mine.entity.Theater
import com.torbedor.eva.mine.entity.UserInfoBean
import com.torbedor.eva.mine.entity.VideoItemBean
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageViewModel
import com.torbedor.eva.mine.util.MineTrackUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TheaterViewModel : OthersHomePageViewModel() {

    /**
     * Read by every request and history lookup; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authorCode: String
    var nowPlayVideoCode: String? = null

    /**
     * Set by handle() to the with-video list, or to null on failure; requestTheaterWithVideoList
     * also reads it as a cache.
     */
    val theaterListWithVideo: MutableLiveData<ArrayList<Theater>> by lazy {
        MutableLiveData()
    }
    /**
     * Without-video counterpart; the list posted here has its played collection moved to the
     * front.
     */
    val theaterListWithoutVideo: MutableLiveData<ArrayList<Theater>> by lazy {
        MutableLiveData()
    }
    /**
     * Most recent history entry for the author; only the with-video path posts it, and only when
     * such an entry exists.
     */
    val lastPlayVideo: MutableLiveData<VideoItemBean> by lazy {
        MutableLiveData()
    }

    /**
     * One-shot flag: the first requestTheaterWithVideoList call clears it whether or not a cached
     * value existed, so every later call goes to the network.
     */
    var tryReuseOldVal = true
    var enableFragmentTrack = false //是否打开 tab 页面 曝光埋点

    /**
     * 专辑带视频
     */
    private fun appendLastPlayItemForEach(theaters: ArrayList<Theater>, author_code: String) {
        // A single query covers all collection codes, and theaters without a code are dropped from
        // the set by mapNotNull.
        val result = DbUtil.roomDb.videoHistoryDao.findTheaterPlayHistory(
            userId = account().name,
            author_code = author_code,
            theaters.mapNotNull {
                it.collection_code
            }.toSet()
        )
        // When the query returns nothing, the theaters keep whatever lastPlayVideoItemBean they
        // had; otherwise a theater with no matching entry gets null.
        if (result.isNotEmpty()) {
            theaters.forEach { theater ->
                theater.lastPlayVideoItemBean =
                    result.firstOrNull { item -> item.collection_info?.collection_code == theater.collection_code }
            }
        }
    }

    /**
     * 专辑不带视频
     */
    private fun appendLastPlayItemForLast(
        theaters: ArrayList<Theater>,
        author_code: String
    ) {
        // Only the single most recently played collection is fetched, so at most that collection's
        // theaters receive a history item and the rest are left unchanged.
        val result = DbUtil.roomDb.videoHistoryDao.findLatestPlayedCollectionByAuthor(
            userId = account().name,
            author_code = author_code
        )
        val lastCode = result?.collection_info?.collection_code
        // Returning on null or empty keeps a theater whose collection_code is empty from matching
        // a history row with no code.
        if (lastCode.isNullOrEmpty()) {
            return
        }
        theaters.forEach { theater ->
            if (theater.collection_code == lastCode) {
                theater.lastPlayVideoItemBean = result
            }
        }
    }

    /**
     * 不带任何其它的，就是去找个播放信息
     */
    private fun justFindLastVideo(authorCode: String) {
        // getOrNull(0) turns an empty history into null, in which case lastPlayVideo keeps its
        // previous value.
        val result =
            DbUtil.roomDb.videoHistoryDao.findVideoHistoryByAuthorLimitOne(
                account().name,
                authorCode,
            ).getOrNull(0)
        if (result != null) {
            lastPlayVideo.postValue(result)
        }
    }

    /**
     * 处理 合集的业务
     * @return 合集列表，失败时为 null
     */
    private fun handle(
        result: Result<ArrayList<Theater>>,
        withVideoInfo: Boolean
    ): ArrayList<Theater>? {
        val values = result.getOrNull()
        // On failure the matching LiveData gets null so observers see the failure, and returning
        // null sends callers into their failure branch.
        if (values == null) {
            if (withVideoInfo) {
                theaterListWithVideo.postValue(null)
            } else {
                theaterListWithoutVideo.postValue(null)
            }
            return null
        }
        // 只有调接口的时候才会去重新追加 其新的值
        when (withVideoInfo) {
            //带 视频的
            true -> {
                // These are blocking database calls, so handle() has to run on a background
                // dispatcher, as both callers do.
                appendLastPlayItemForEach(values, authorCode)
                justFindLastVideo(authorCode)
            }
            // 不带视频的
            else -> {
                appendLastPlayItemForLast(values, authorCode)
            }
        }
        if (!withVideoInfo) {
            //有历史播放记录的排在第一位
            val hasHistoryValPos = values.indexOfFirst {
                it.lastPlayVideoItemBean != null
            }
            //有播放记录的移到数据源第一条
            if (hasHistoryValPos in values.indices) {
                val firstOne = values.removeAt(hasHistoryValPos)
                values.add(0, firstOne)
            }
            theaterListWithoutVideo.postValue(values)
            return values
        } else {
            theaterListWithVideo.postValue(values)
            return values
        }
    }

    //收拢一下 转换theater collection_type
    private fun withVideoInfoToCollectionType(withVideoInfo: Boolean): String {
        // The only place that maps withVideoInfo to the collection_type sent to the server, so
        // both request paths stay consistent.
        return if (withVideoInfo) {
            Api.GetTheaterList.group_type_v_collection_play
        } else {
            Api.GetTheaterList.group_type_v_collection_video
        }
    }

    /**
     * 请求合集列表，成功或失败的回调在主线程执行
     */
    private fun requestTheaterList(
        withVideoInfo: Boolean,
        onStart: () -> Unit = {},
        onSuccess: (list: List<Theater>) -> Unit = {},
        onFailed: (e: Throwable) -> Unit = {},
        onComplete: () -> Unit = {},
    ) = run {
        // onStart runs synchronously on the caller's thread, before the coroutine starts; run
        // returns the launched Job.
        onStart()
        //合集有不少线程切换的地方，最后有单独处理回调的变量，最后确保是在主线程进行
        viewModelScope.launch(Dispatchers.IO) {
            val result = mRepo.getTheaterList(
                author_code = authorCode,
                collection_type = withVideoInfoToCollectionType(withVideoInfo),
            )
            // handle() posts to LiveData with postValue because this code runs on the IO
            // dispatcher.
            val values = handle(result, withVideoInfo)
            if (values == null) {
                if (withVideoInfo) {
                    theaterListWithVideo.postValue(null)
                } else {
                    theaterListWithoutVideo.postValue(null)
                }
                withContext(Dispatchers.Main) {
                    // onFailed fires only when the Result carries an exception, but onComplete
                    // always runs afterwards.
                    result.exceptionOrNull()?.let { onFailed(it) }
                    onComplete()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onSuccess(values)
                    onComplete()
                }
            }
        }
    }

    fun requestTheaterWithVideoList(
        authorCode: String,
        onStart: () -> Unit = {},
        onSuccess: (list: List<Theater>) -> Unit = {},
        onFailed: (e: Throwable) -> Unit = {},
        onComplete: () -> Unit = {},
    ): Job {
        val oldVal = theaterListWithVideo.value
        // With a cached list, the callbacks are replayed on Main and no request is made, so
        // onFailed cannot fire on this path.
        if (tryReuseOldVal && oldVal != null) {
            tryReuseOldVal = false
            return viewModelScope.launch(Dispatchers.Main) {
                onStart()
                onSuccess(oldVal)
                onComplete()
            }
        }
        // Cleared on the network path too, so only the very first call can reuse the cache.
        tryReuseOldVal = false
        return requestTheaterList(true, onStart, onSuccess, onFailed, onComplete)
    }

    fun requestTheaterWithoutVideoList(
        author_code: String,
        onStart: () -> Unit = {},
        onSuccess: (list: List<Theater>) -> Unit = {},
        onFailed: (e: Throwable) -> Unit = {},
        onComplete: () -> Unit = {},
    ): Job {
        return requestTheaterList(false, onStart, onSuccess, onFailed, onComplete)
    }

    /**
     * - 事件名：作者主页>TAB页面曝光
     * - 事件：get_author_content
     * - 触发条件：TAB tabName 页面曝光
     * - 所在场景：他人主页
     * - 参数：主要是 上报 页面信息
     */
    fun trackFragment(fragment: FragmentBase, topTabId: Int) {
        // Sends the get_author_content exposure event with a fixed position of "list", and turns
        // topTabId into a string resource for top_tab.
        MineTrackUtil.doTrackEvent(fragment.mViewTrack, "get_author_content", JSONObject().apply {
            MineTrackUtil.putDevDesc(
                this,
                "ID:2368; 作者主页>TAB页面曝光(不是 tab 按钮 曝光)",
            )
            putIfAbsent("page_type", fragment.pageType)
            putIfAbsent("position", "list")
            putIfAbsent("page", fragment.pageName)
            putIfAbsent("top_tab", fragment.getString(topTabId))
        })
    }

    fun getUserInfoAndTheaterList(
        withVideoInfo: Boolean,
        onStart: () -> Unit = {}, //主线程调用
        onUserInfoSuccess: (data: UserInfoBean) -> Unit = {},//主线程调用
        onTheaterSuccess: (list: List<Theater>) -> Unit = {},//主线程调用
        onUserInfoFailed: (e: Throwable?) -> Unit = {},//主线程调用
        onTheaterFailed: (e: Throwable) -> Unit = {},//主线程调用
        onComplete: () -> Unit = {},//IO线程回调
    ): Job {
        //主要是有 协程切换 所以数据会异步返回
        //需注意调用前 authorCode 已初始化
        return viewModelScope.launch(Dispatchers.IO) {
            // onStart is switched to Main and finishes before either request starts.
            withContext(Dispatchers.Main) {
                onStart()
            }
            // Both requests start concurrently as children of this coroutine; awaiting user info
            // first does not delay the theater request.
            val jobUserInfo = async {
                mRepo.getUserInfo(authorCode)
            }
            val jobTheater = async {
                mRepo.getTheaterList(
                    author_code = authorCode,
                    collection_type = withVideoInfoToCollectionType(withVideoInfo),
                )
            }
            val resultUserInfo = jobUserInfo.await()
            val resultTheater = jobTheater.await()

            // The theater result is processed, and its LiveData posted, even when user info
            // failed.
            val theaters = handle(resultTheater, withVideoInfo)
            // Null when the request failed or returned no body; either case counts as a user info
            // failure below.
            val userInfo = resultUserInfo.getOrNull()?.body

            if (userInfo != null) {
                //更新关注状态和用户信息
                follow.postValue(userInfo.socialize_info?.isFollow ?: false)
                userInfoLiveBean.postValue(userInfo)
            }
            // The four branches cover every success/failure pair. In the both-success branch the
            // theater callback runs before the user info callback.
            if (theaters != null && userInfo != null) {
                //剧集 用户信息都 成功
                withContext(Dispatchers.Main) {
                    onTheaterSuccess(theaters)
                    onUserInfoSuccess(userInfo)
                }
            } else if (theaters == null && userInfo == null) {
                // 用户信息 剧集 都 失败
                withContext(Dispatchers.Main) {
                    onUserInfoFailed(resultUserInfo.exceptionOrNull())
                    // onUserInfoFailed may receive a null exception, while onTheaterFailed is
                    // skipped when no exception is present.
                    resultTheater.exceptionOrNull()?.let { onTheaterFailed(it) }
                }
            } else if (theaters == null && userInfo != null) {
                //  只有用户信息 成功
                withContext(Dispatchers.Main) {
                    onUserInfoSuccess(userInfo)
                    resultTheater.exceptionOrNull()?.let { onTheaterFailed(it) }
                }
            } else if (theaters != null && userInfo == null) {
                withContext(Dispatchers.Main) {
                    onTheaterSuccess(theaters)
                    onUserInfoFailed(resultUserInfo.exceptionOrNull())
                }
            }
            //No matter what, it will back calling.
            onComplete()
        }
    }
}
