/*
 * Lists Theater works by title and marks each one that has a last-played video with a
 * continue-watching label; autoScroll scrolls the list to the first such work.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.torbedor.eva.mine.entity.Theater
import com.torbedor.eva.mine.impl.R

class WorksAdapter(context: Context) : BaseMineAdapter<Theater>(context) {
    inner class ViewHolder :
        BaseMineAdapter<Theater>.AppViewHolder(
            R.layout.item_work_adapter
        ) {
        private val ll_item_root by lazy { findView<LinearLayout?>(R.id.ll_item_root) }
        private val tv_works_name by lazy { findView<TextView?>(R.id.tv_works_name) }
        private val tv_continue_watch by lazy { findView<TextView?>(R.id.tv_continue_watch) }
        override fun onBindView(position: Int) {
            val item = getItem(position)
            //作品名称
            tv_works_name?.text = item.collection_title
            tv_continue_watch?.visibility = if (item.lastPlayVideoItemBean != null) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    fun autoScroll() {
        val position = data.indexOfFirst {
            it.lastPlayVideoItemBean != null
        }.takeIf { it > 0 }
        if (position != null) {
            // The scroll is queued with post on the root view, so it runs later on the UI thread;
            // with no attached recyclerView nothing happens.
            recyclerView?.rootView?.post {
                recyclerView?.scrollToPosition(position)
            }
        }
    }
}
