package com.torbedor.eva.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本插件列表适配器的基类：持有数据，条目由 AppViewHolder 按布局创建，点击条目回调 OnItemClickListener
 */
public abstract class BaseMineAdapter<T> extends RecyclerView.Adapter<BaseMineAdapter<T>.AppViewHolder> {
    protected final Context context;
    private final ArrayList<T> data = new ArrayList<>();
    private RecyclerView recyclerView;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public BaseMineAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<T> getData() {
        return data;
    }

    /** 换成 list 的内容（null 为清空） */
    public void setData(ArrayList<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(int index, List<? extends T> list) {
        data.addAll(index, list);
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        data.add(index, item);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public abstract class AppViewHolder extends RecyclerView.ViewHolder {
        public AppViewHolder(@LayoutRes int layout) {
            super(LayoutInflater.from(recyclerView != null ? recyclerView.getContext() : context).inflate(layout, recyclerView, false));
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(recyclerView, v, position);
                }
            });
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public <V extends View> V findView(int id) {
            return itemView.findViewById(id);
        }

        public abstract void onBindView(int position);
    }
}
