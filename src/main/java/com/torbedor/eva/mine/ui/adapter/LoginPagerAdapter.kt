package com.torbedor.eva.mine.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 登录页的 ViewPager2 适配器：每页是一个现成的登录布局，按传入顺序排列
 */
class LoginPagerAdapter(vararg pages: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val pages = pages.toList()

    override fun getItemCount(): Int = pages.size

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = pages[viewType]
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
