package com.torbedor.eva.mine.ui.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.DependentLibApi
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.eva.mine.interfaces.PlayerNetListener
import com.torbedor.eva.mine.interfaces.ShortVideoPageListListener
import com.torbedor.eva.mine.ui.adapter.BaseAdapter
import com.torbedor.eva.mine.ui.adapter.CollectionHistoryAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoMineNoContentLayout
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.ui.widget.refresh.ShortVideoLoadMoreFooter
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener

/**
 * 短剧（1）或合集（2）的观看历史：本地数据库中每个合集最近看的一集，点击接着播放
 */
class CollectionHistoryFragment : FragmentBase(), IChildBridgeListener, OnRefreshLoadMoreListener,
    PlayerNetListener<ArrayList<VideoModel>> {

    companion object {
        private const val ARG_TYPE = "collection_type"
        private const val HISTORY_PAGE_TYPE = 2

        fun newInstance(type: Int, pageScrollListener: ShortVideoPageListListener?): CollectionHistoryFragment =
            CollectionHistoryFragment().apply {
                this.pageScrollListener = pageScrollListener
                arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            }
    }

    private val viewModel: HistoryViewModel by viewModels(factoryProducer = {
        CollectionHistoryFragmentViewModelFactory(object : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
            override fun invoke(): ViewModelStoreOwner = this@CollectionHistoryFragment
        }, this).invoke()
    })

    private val type get() = arguments?.getInt(ARG_TYPE, 1) ?: 1

    var pageScrollListener: ShortVideoPageListListener? = null

    private var adapter: CollectionHistoryAdapter? = null
    private var statView: ShortVideoStatView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var isRefreshing = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        LayoutInflater.from(RePlugin.getPluginContext()).inflate(R.layout.fragment_short_video_mine_child, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = RePlugin.getPluginContext()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view).also { recyclerView = it }
        statView = ShortVideoStatView(context, list, ShortVideoMineNoContentLayout(context, true)) {
            statView?.showLoading()
            refreshList()
        }
        view.findViewById<FrameLayout>(R.id.frame_layout).addView(statView)
        smartRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).apply {
            setEnableAutoLoadMore(true)
            setOnRefreshLoadMoreListener(this@CollectionHistoryFragment)
            setRefreshFooter(ShortVideoLoadMoreFooter(context))
        }
        adapter = CollectionHistoryAdapter(context).apply {
            setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(parent: RecyclerView?, itemView: View?, position: Int) {
                    if (SingleClickUtil.isUnSingle()) return
                    val collection = getItemOrNull(position)?.collectionInfo ?: return
                    DependentLibApi.openTheaterPlayer(collection.playId, 1, videoShort = collection.order, videoItem = getItem(position))
                }
            })
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        statView?.showLoading()
        refreshList()
    }

    private fun refreshList() {
        isRefreshing = true
        viewModel.getCollectionHistory(type, true, this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefreshing = false
        viewModel.getCollectionHistory(type, false, this)
    }

    override fun onSuccess(t: ArrayList<VideoModel>?) {
        finishLoading()
        if (isRefreshing) {
            if (t.isNullOrEmpty()) {
                adapter?.clearData()
                statView?.showNoDataLayout(HISTORY_PAGE_TYPE)
            } else {
                statView?.showView()
                adapter?.setData(t)
            }
        } else if (!t.isNullOrEmpty()) {
            adapter?.addData(t)
        }
        smartRefreshLayout?.setNoMoreData(viewModel.isNoMoreData(t?.size ?: 0))
    }

    override fun onFail(code: Int?, msg: String?) {
        finishLoading()
        if ((adapter?.count ?: 0) == 0) statView?.showNetErrorLayout()
    }

    private fun finishLoading() {
        statView?.hideLoading()
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
    }

    override fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun isShowReturnTop(): Boolean = false

    override fun resetWhenLogout() {
        adapter?.clearData()
        statView?.showNoDataLayout(HISTORY_PAGE_TYPE)
    }

    override fun onResumeExpose() {
    }

    override fun onResumeRefreshPageOne() {
        refreshList()
    }

    override fun getPageName(): String = "我的"

    override fun getPageType(): String = "mine"
}
