/*
 * Shows a message list with pull-to-refresh. onCreate wires the views, wraps the recycler view and
 * a no-data layout in a ShortVideoStatView, and fills the adapter with fixed rows. The loading
 * overlay is hidden on a timer. The activity receives its own refresh and load-more callbacks, and
 * a refresh clears the list and shows the no-data layout.
 */
package com.torbedor.eva.mine.ui.activity.message

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.base.MineVMBaseActivity
import com.torbedor.eva.mine.entity.MessageListBean
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.adapter.ShortVideoMessageAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.ui.smartrefresh.SmartRefreshLayout
import com.torbedor.ui.smartrefresh.api.RefreshLayout
import com.torbedor.ui.smartrefresh.listener.OnRefreshLoadMoreListener
import com.torbedor.utils.Util

class MessageActivity : MineVMBaseActivity<MessageViewModel, MessageRepository>(),
    OnRefreshLoadMoreListener {

    private lateinit var rootView: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var frameContent: FrameLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var llNoData: LinearLayout
    private lateinit var statView: ShortVideoStatView
    /**
     * Built from the plugin context at construction, so the adapter exists before onCreate wires
     * it to the recycler view.
     */
    private val messageAdapter = ShortVideoMessageAdapter(RePlugin.getPluginContext())

    override fun viewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_message)

        ImmersionBar.with(this)
            .barColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        rootView = findViewById(R.id.ll_root)
        // Top padding equal to the status bar height keeps the content below the status bar styled
        // just above.
        rootView.setPadding(0, Util.getStatusBarHeight(), 0, 0)

        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            finish()
        }

        smartRefreshLayout = findViewById(R.id.smart_layout)
        smartRefreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView = findViewById(R.id.recycler)

        frameContent = findViewById(R.id.frame_content)

        // Inflated with the plugin context and no parent, so it reaches the screen only through
        // statView.
        llNoData = LayoutInflater.from(RePlugin.getPluginContext()).inflate(R.layout.no_data_message, null) as LinearLayout
        // The trailing lambda hides statView's net-error layout again.
        statView = ShortVideoStatView(RePlugin.getPluginContext(), mRecyclerView, llNoData, true) {
            statView.hideNetErrorLayout()
        }

        // Only statView is added to the frame; the recycler view and the no-data layout are handed
        // to it instead.
        frameContent.addView(statView)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        messageAdapter.setOnItemClickListener(MessageItemClickListener())
        mRecyclerView.adapter = messageAdapter
        messageAdapter.addData(getTestData())
        // Loading is hidden after a fixed 3000 ms delay rather than when data arrives.
        statView.postDelayed({
            statView.hideLoading()
        }, 3000)
    }

    private fun getTestData(): MutableList<MessageListBean> {
        val data = mutableListOf<MessageListBean>()
        // 0..10 is inclusive, so this adds 11 identical rows.
        for (i in 0..10) {
            data.add(MessageListBean("充值记录", "充值记录充值记录充值记录", "2023-12-31"))
        }
        return data
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Shows the no-data layout and empties the adapter. It then ends the refresh state so the
        // header does not keep spinning.
        statView.showNoDataLayout()
        messageAdapter.clearData()
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }
}
