/*
 * Follow list screen built in code: a title bar over a refresh layout whose recycler view shows
 * the adapter's items, plus a stat view for the loading, empty and error states. Loads go through
 * FollowViewModel.getFollowList with this activity as the listener. onSuccess replaces the data
 * when the view model reports page 1 and appends it otherwise. Follow buttons are wired as rows
 * attach, and a toggle updates the row and broadcasts the change on FollowObserver.
 */
package com.torbedor.eva.mine.ui.activity.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.eva.mine.base.MineVMBaseActivity
import com.torbedor.eva.mine.entity.FollowListBean
import com.torbedor.eva.mine.entity.UserSocializeInfoBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.observer.FollowObserver
import com.torbedor.eva.mine.observer.FollowObserverBean
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageActivity2
import com.torbedor.eva.mine.ui.adapter.BaseAdapter
import com.torbedor.eva.mine.ui.adapter.ShortVideoFollowAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.ui.widget.refresh.ShortVideoLoadMoreFooter
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.eva.mine.util.toast
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.header.material.ClassicsHeader
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener
import com.torbedor.utils.Util

/**
 * 关注列表：extra author_code 为作者的关注列表，为空时为自己的。按游标分页；点作者打开其主页，点按钮关注或取关
 */
class FollowActivity : MineVMBaseActivity<FollowViewModel, FollowRepository>(), OnRefreshLoadMoreListener,
    PlayerNetListener<FollowListBean> {

    /**
     * Empty means the current user's own list; it also picks the title.
     */
    private val authorCode by lazy { intent.getStringExtra("author_code").orEmpty() }
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var statView: ShortVideoStatView
    private lateinit var adapter: ShortVideoFollowAdapter

    override fun viewModelClass() = FollowViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@FollowActivity) }
        refreshLayout = SmartRefreshLayout(this).apply {
            setRefreshHeader(ClassicsHeader(this@FollowActivity))
            setRefreshFooter(ShortVideoLoadMoreFooter(this@FollowActivity))
            setOnRefreshLoadMoreListener(this@FollowActivity)
            addView(recyclerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        val noData = LayoutInflater.from(this).inflate(R.layout.no_data_follow, null)
        // The retry action reloads from the first page.
        statView = ShortVideoStatView(this, refreshLayout, noData, false, 100f) { load(true) }
        val content = FrameLayout(this).apply {
            addView(refreshLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(statView)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, Util.getStatusBarHeight(), 0, 0)
            addView(CommonTitleBar(this@FollowActivity).apply {
                setTitle(getString(if (authorCode.isEmpty()) R.string.my_follow else R.string.ta_follow_List))
                setBackClick { finish() }
            })
            addView(content, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })

        adapter = ShortVideoFollowAdapter(this)
        adapter.setOnItemClickListener(BaseAdapter.OnItemClickListener { _, _, position ->
            if (SingleClickUtil.isUnSingle()) return@OnItemClickListener
            adapter.getItemOrNull(position)?.let { OthersHomePageActivity2.start(it.author_code, context = this) }
        })
        recyclerView.adapter = adapter
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Set on every attach because rows are recycled. The position is read at click
                // time, so it matches the row's current item.
                view.findViewById<TextView>(R.id.tv_collect)?.setOnClickListener {
                    changeFollow(recyclerView.getChildAdapterPosition(view))
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        statView.showLoading()
        load(true)
    }

    private fun load(isRefresh: Boolean) = mViewModel.getFollowList(isRefresh, authorCode, this)

    /** 已关注的取关，未关注的关注；成功后更新按钮并通知其他页面 */
    private fun changeFollow(position: Int) {
        // Stops before any request when there is no item at the position or no network.
        val item = adapter.getItemOrNull(position) ?: return
        if (!mViewModel.checkNetworkAndToast()) return
        // Any status other than 2, including a missing socialize_info, counts as not followed, so
        // the tap follows.
        val follow = item.socialize_info?.follow_status != 2
        mViewModel.changeFollow(item.author_code, follow) { ok ->
            if (!ok) {
                "操作失败，请稍后重试".toast()
                return@changeFollow
            }
            // The status after success is 2 when followed and 1 when unfollowed; for example, a
            // tap on a followed author sends 1.
            val status = if (follow) 2 else 1
            // copy replaces the object rather than changing it; the fans count is left as it was.
            item.socialize_info = (item.socialize_info ?: UserSocializeInfoBean()).copy(follow_status = status)
            // Looked up by author code rather than by the clicked position, because the list may
            // have changed during the request; -1 skips the refresh.
            adapter.getAuthorIndex(item.author_code).takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
            // Other screens that subscribe to FollowObserver update their buttons from this event.
            FollowObserver.instance.subject.onNext(FollowObserverBean(status, item.author_code))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = load(true)

    override fun onLoadMore(refreshLayout: RefreshLayout) = load(false)

    override fun onSuccess(t: FollowListBean?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        statView.showView()
        // A null response or null list becomes an empty list.
        val list = ArrayList(t?.list.orEmpty())
        if (mViewModel.page == 1) adapter.setData(list) else adapter.addData(list)
        // A cursor of -1 marks the last page, which stops further load-more.
        refreshLayout.setNoMoreData(mViewModel.cursor == -1L)
        // The empty layout shows only when nothing at all has been loaded, not when a later page
        // comes back empty.
        if (adapter.count == 0) statView.showNoDataLayout()
    }

    override fun onFail(code: Int?, msg: String?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        statView.hideLoading()
        // An error during load-more keeps the rows already loaded; the error layout shows only
        // when the list is empty.
        if (adapter.count == 0) statView.showNetErrorLayout()
    }
}
