/*
 * Tells DiffUtil how an old and a new InfoPkg list differ. Rows are matched by video_code, and a
 * matched row counts as changed when its cover, last-played flag or episode number differs, which
 * is the data that VideoAdapter's rows display.
 */
package com.torbedor.eva.mine.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.torbedor.eva.mine.entity.InfoPkg
import com.torbedor.eva.mine.util.KtUtil

/**
 * 短剧视频列表的差异比较
 */
class VideoAdapterDiffUtil(
    private val oldDataList: ArrayList<InfoPkg>,
    private val newDataList: ArrayList<InfoPkg>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldDataList.size
    }

    override fun getNewListSize(): Int {
        return newDataList.size
    }

    /**
     * getOrNull makes an out-of-range position read as null, and two rows that both lack
     * video_info or a code are treated as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        //保持同一item
        return oldDataList.getOrNull(oldItemPosition)?.video_info?.video_code ==
                newDataList.getOrNull(newItemPosition)?.video_info?.video_code
    }

    //在areItemsTheSame()返回true后调用
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        //item渲染条件变化
        if (!KtUtil.urlPathEqual(
                oldDataList.getOrNull(oldItemPosition)?.video_info?.video_cover,
                newDataList.getOrNull(newItemPosition)?.video_info?.video_cover
            )
        ) {
            // Any false returned here makes DiffUtil report a change, so the row is bound again.
            return false
        }
        if (
            oldDataList.getOrNull(oldItemPosition)?.lastPlayItem !=
            newDataList.getOrNull(newItemPosition)?.lastPlayItem
        ) {
            return false
        }
        if (
            oldDataList.getOrNull(oldItemPosition)?.video_info?.video_sort !=
            newDataList.getOrNull(newItemPosition)?.video_info?.video_sort
        ) {
            return false
        }
        return true
    }
}
