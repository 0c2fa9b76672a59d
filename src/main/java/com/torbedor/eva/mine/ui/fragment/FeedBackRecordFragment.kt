/*
 * Shows the user's feedback records in a view tree built entirely in code: a title bar, a thin
 * divider, and a frame that stacks an empty-state layout, a network-error layout and a
 * pull-to-refresh list. The view model's record list decides which of the three is visible and
 * feeds the adapter, and its refresh signal stops the spinner. Every fetch goes through loadData,
 * which runs on first view creation, on swipe and on the error layout's retry. When the
 * connectivity check fails, loadData shows the error layout instead of fetching. Tapping a record
 * opens a detail fragment on the back stack.
 */
package com.torbedor.eva.mine.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.qihoo360.replugin.RePlugin
import com.torbedor.base.FragmentBase
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.adapter.FeedbackRecordAdapter
import com.torbedor.eva.mine.ui.layout.NetErrorLayout
import com.torbedor.eva.mine.ui.layout.NotContentLayout
import com.torbedor.eva.mine.ui.widget.CommonTitleBar
import com.torbedor.eva.mine.util.dipToPixel

class FeedBackRecordFragment : FragmentBase() {
    private lateinit var mViewModel: FeedBackViewModel
    private lateinit var mNotContentLayout: NotContentLayout
    private lateinit var mNetErrorLayout: NetErrorLayout
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: FeedbackRecordAdapter
    private lateinit var mRefreshLayout: SwipeRefreshLayout

    // Views are built in code against the plugin context instead of inflating a layout.
    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Using the plugin context means resource lookups such as R.drawable and R.string in
        // createView resolve against the context that RePlugin returns, not the inflater's.
        val context = RePlugin.getPluginContext()
        return createView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to this fragment. It must be assigned before loadData runs,
        // because loadData dereferences it.
        mViewModel = ViewModelProvider(this).get(FeedBackViewModel::class.java)
        // An empty list shows the empty-state layout and a non-empty one shows the list, and both
        // cases hide the error layout. The adapter receives the list either way, so an empty
        // result also replaces any previously shown rows.
        mViewModel.mRecordList.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                mNetErrorLayout.visibility = GONE
                mNotContentLayout.visibility = VISIBLE
                mRefreshLayout.visibility = GONE
            } else {
                mNetErrorLayout.visibility = GONE
                mNotContentLayout.visibility = GONE
                mRefreshLayout.visibility = VISIBLE
            }
            mAdapter.setData(it)
        }
        // Any emission stops the spinner, whatever its value.
        mViewModel.onRecordListRefresh.observe(viewLifecycleOwner) { mRefreshLayout.isRefreshing = false }
        // Pull-to-refresh goes through loadData, so an offline swipe switches to the error layout
        // instead of requesting.
        mRefreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    @SuppressLint("ResourceType")
    private fun createView(ctx: Context): View? {
        return LinearLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#FFF5F5F5"))
            addView(
                CommonTitleBar(ctx).apply {
                    id = R.id.title_bar_layout
                    setTitle("我的反馈")
                    setBackgroundColor(Color.parseColor("#FFF5F5F5"))
                    // If the fragment is detached, activity is null and the click does nothing.
                    setBackClick { activity?.supportFragmentManager?.popBackStack() }
                },
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )
            addView(
                View(ctx).apply {
                    background = ctx.getDrawable(R.drawable.cloud_slid_bar_layer)
                },
                ConstraintLayout.LayoutParams(
                    MATCH_PARENT,
                    dipToPixel(6f)
                )
            )
            // The frame's three full-size children overlap. Visibility, set in the observer and in
            // loadData, keeps only one of them shown, and the refresh list starts as the visible
            // one.
            addView(
                FrameLayout(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

                    mNotContentLayout= NotContentLayout(ctx, resources.getString(R.string.not_have_feedback_record)).apply {
                        visibility = GONE
                    }
                    addView(mNotContentLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                    mNetErrorLayout = NetErrorLayout(ctx,true) { loadData() }.apply {
                        visibility = View.GONE
                    }
                    addView(mNetErrorLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                    // createSwipeRv assigns mAdapter, mRecycleView and mRefreshLayout as a side
                    // effect. This has to happen here, during onCreateView, before onViewCreated
                    // and loadData touch them.
                    addView(createSwipeRv(ctx), LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                },
                ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT)
            )
        }
    }

    private fun createSwipeRv(ctx: Context): View {
        // The clicked record is passed straight to the detail fragment's constructor.
        mAdapter = FeedbackRecordAdapter(ctx) {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // Replacing android.R.id.content covers the whole activity content area. Adding
                // the transaction to the back stack lets back, or the title bar's popBackStack,
                // return to this list.
                replace(android.R.id.content, FeedBackDescFragment(it))
                addToBackStack(FeedBackDescFragment::class.simpleName)
                commit()
            }
        }
        mRecycleView = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = mAdapter
        }
        mRefreshLayout = SwipeRefreshLayout(ctx).apply {
            addView(mRecycleView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            setColorSchemeResources(R.color.color_accent)
            setProgressBackgroundColorSchemeColor(Color.WHITE)
        }
        return mRefreshLayout
    }

    private fun loadData() {
        val hasNet = mViewModel.checkNetworkAndToast(true)
        // When offline, only the error layout stays visible, and its retry callback calls loadData
        // again.
        if (!hasNet){
            mNetErrorLayout.visibility = View.VISIBLE
            mNotContentLayout.visibility = GONE
            mRefreshLayout.visibility = GONE
        }else{
            mViewModel.getFeedbackList()
        }
    }

    /**
     * The base class receives a fixed page name here, and getPageType below returns a fixed type
     * key.
     */
    override fun getPageName(): String {
        return "意见反馈"
    }

    override fun getPageType(): String {
        return "feedback"
    }
}
