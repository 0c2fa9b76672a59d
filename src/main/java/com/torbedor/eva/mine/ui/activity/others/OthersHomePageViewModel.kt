/*
 * Loads another user's profile, that user's paged list of works, a video's position, and follow or
 * unfollow actions, all through one repository instance. Each request is launched in
 * viewModelScope on the IO dispatcher, and its result is handled on Main, either by posting to a
 * LiveData field or by calling a PlayerNetListener. The paging fields page, topPage, pageSize and
 * cacheVideoCode are shared state: the work-list methods read them to choose which page to fetch,
 * and handleWorkList receives both this view model and the requested page. getUserInfoFlow is a
 * cold-flow form of getUserInfo that posts to the same LiveData.
 */
package com.torbedor.eva.mine.ui.activity.others

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.app.account.api.account
import com.torbedor.eva.mine.base.BaseViewModel
import com.torbedor.eva.mine.entity.AuthorWorkListBean
import com.torbedor.eva.mine.entity.UserInfoBean
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class OthersHomePageViewModel:BaseViewModel<OthersHomePageRepository>() {

    val mRepo: OthersHomePageRepository = OthersHomePageRepository()

    val userInfoLiveBean by lazy { MutableLiveData<UserInfoBean>() }

    val follow = MutableLiveData<Boolean>()
    val cancelFollow = MutableLiveData<Boolean>()
    val videoPosition = MutableLiveData<Int>()

    var isTopLoadMoreing = false
    var isFollowed = false

    /**
     * When getAuthorWorkList is not refreshing, it requests page + 1, so a value of 3 fetches page
     * 4; nothing in this class changes it.
     */
    var page = 1
    var totalRecord:Int? = null

    var pageSize = 15

    /**
     * getLastPageWorkList requests the page just before this one.
     */
    var topPage = -1

    /**
     * Emptied on every refresh and on every load of a single page.
     */
    var cacheVideoCode:MutableSet<String?> = mutableSetOf()

    fun getUserInfo(authorCode:String,isFollowFromLogin:Boolean){
        // The account name is read on the calling thread before the coroutine starts.
        val userCode = account().name
        viewModelScope.launch(IO){
            try {
                mRepo.getUserInfo(userCode,authorCode).also { result->
                    withContext(Main){
                        // If the body is null, nothing is posted.
                        result.getOrNull()?.body?.let {
                            // The follow status counts as 2 when it is absent, so isFollowFromLogin
                            // is true only when the screen was opened after a login and the
                            // author's status is known and is not 2.
                            it.socialize_info?.isFollowFromLogin = (isFollowFromLogin && (it.socialize_info?.follow_status ?: 2  != 2))
                            userInfoLiveBean.postValue(it)
                        }
                        // A failed result is only logged, so observers keep the last posted
                        // profile and get no failure signal.
                        result.exceptionOrNull()?.let {
                            Log.i("debugTest","exceptionOrNull: ${it.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown outside the returned result are printed and swallowed.
                e.printStackTrace()
            }

        }
    }

    /**
     * Does nothing until the flow is collected, and flowOn(IO) runs the request on IO.
     */
    fun getUserInfoFlow(
        authorCode: String,
        isFollowFromLogin: Boolean
    ):Flow<UserInfoBean> = flow{
        val userCode = account().name
        val response = mRepo.getUserInfo(userCode, authorCode)
        response.getOrNull()?.body?.let{
            // Same rule as in getUserInfo: a missing follow status counts as 2 and leaves
            // isFollowFromLogin false.
            it.socialize_info?.isFollowFromLogin = (isFollowFromLogin && (it.socialize_info?.follow_status ?: 2  != 2))
            userInfoLiveBean.postValue(it)
            userInfoLiveBean.postValue(it)
            // Emits once; with no body, the flow fails with the result's exception or with a
            // generic Throwable.
            emit(it)
        }?:throw response.exceptionOrNull() ?: Throwable("Unknow Exception")
    }.flowOn(IO)

    fun getVideoPosition(videoCode:String){
        viewModelScope.launch(IO){
            mRepo.getVideoPosition(videoCode).run {
               withContext(Main){
                   handleVideoPosition(this@run,this@OthersHomePageViewModel)
               }
            }
        }
    }

    /**
     *  获取作品视频列表
     *
     */
    fun getAuthorWorkList(
        isFresh: Boolean, author_code: String,
        netListener: PlayerNetListener<AuthorWorkListBean>
    ){
        // A refresh restarts at page 1; otherwise the page after the current one is loaded.
        val loadPage = if(isFresh) 1 else page + 1
        if(isFresh){
            cacheVideoCode.clear()
        }
        requestWorkList(loadPage, author_code, netListener)
    }

    /**
     *  适配跳转到单独一页页面播放
     *  获取所在单独一页的作品视频列表
     */
    fun getJustLookPageWorkList(
        author_code: String,
        justLookPageIndex:Int,
        netListener: PlayerNetListener<AuthorWorkListBean>
    ){
        cacheVideoCode.clear()
        requestWorkList(justLookPageIndex, author_code, netListener)
    }

    /**
     *  获取上一页数据
     *
     */
    fun getLastPageWorkList(author_code: String,
                            netListener: PlayerNetListener<AuthorWorkListBean>){
        // With topPage at 5, page 4 is requested.
        requestWorkList(topPage -1 ,author_code,netListener)
    }

    private fun requestWorkList(
        page:Int,
        author_code: String,
        netListener: PlayerNetListener<AuthorWorkListBean>
    ){
        viewModelScope.launch(IO){
            try {
                // The page parameter shadows the field, so the requested page is both sent and
                // passed on to handleWorkList.
                mRepo.getAuthorWorks(author_code, page = page, limit = pageSize).run {
                    withContext(Main){
                        handleWorkList(
                            this@run,
                            viewModel = this@OthersHomePageViewModel,
                            page= page,
                            netListener
                        )
                    }
                }
            }catch (e:Exception){
                // Any exception reaches the listener as code -1 with an empty message.
                netListener.onFail(-1, "")
            }
        }
    }

    fun follow(author_code: String){
        viewModelScope.launch(IO){
            mRepo.follow(author_code).run {
                withContext(Main){
                    handleFollow(this@run,this@OthersHomePageViewModel)
                }
            }
        }
    }

    fun cancelFollow(author_code: String){
        viewModelScope.launch(IO){
            mRepo.cancelFollow(author_code).run {
                withContext(Main){
                    // A successful result posts true and a failure posts false, so each call gives
                    // observers one answer.
                    getOrNull()?.run {
                        cancelFollow.postValue(true)
                    }
                    exceptionOrNull()?.run {
                        cancelFollow.postValue(false)
                    }
                }
            }
        }
    }


}
