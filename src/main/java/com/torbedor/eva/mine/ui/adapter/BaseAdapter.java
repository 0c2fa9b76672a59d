package com.torbedor.eva.mine.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表适配器的公共回调
 */
public final class BaseAdapter {
    private BaseAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View itemView, int position);
    }
}
