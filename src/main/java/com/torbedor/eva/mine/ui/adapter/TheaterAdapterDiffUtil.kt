/*
 * Tells DiffUtil how one list of TheaterAdapter rows maps onto another. Rows of different itemType
 * never match. Divider rows always match, and title or video rows match when the collection_code
 * of their data is equal. For contents, title rows compare the title, video count, cover path and
 * whether a last-played bean exists. Video rows always count as changed, so every diff rebinds
 * them.
 */
package com.torbedor.eva.mine.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.torbedor.eva.mine.util.KtUtil

class TheaterAdapterDiffUtil(
    private val oldData: ArrayList<TheaterAdapter.Item>,
    private val newData: ArrayList<TheaterAdapter.Item>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // getOrNull turns an out-of-range position into null. Two nulls share a null itemType,
        // pass the first check and end in the final else, which returns false.
        val oldItem = oldData.getOrNull(oldItemPosition)
        val newItem = newData.getOrNull(newItemPosition)

        if (oldItem?.itemType != newItem?.itemType) {
            return false
        }
        if(newItem?.itemType==TheaterAdapter.itemTypeDivider){
            return true
        }else if (newItem?.itemType == TheaterAdapter.itemTypeTitle) {
            // These is-checks smart-cast both rows so their data can be read. A row whose itemType
            // says title but whose class is not ItemTitle never matches.
            if(oldItem !is TheaterAdapter.ItemTitle){
                return false
            }
            if(newItem !is TheaterAdapter.ItemTitle){
                return false
            }
            // For example, old and new title rows that both have collection_code "A" are the same
            // row even if their titles differ; areContentsTheSame then decides whether the row is
            // rebound.
            return oldItem.data.collection_code == newItem.data.collection_code
        } else if (newItem?.itemType == TheaterAdapter.itemTypeVideo) {
            if(oldItem !is TheaterAdapter.ItemVideo){
                return false
            }
            if(newItem !is TheaterAdapter.ItemVideo){
                return false
            }
            // Video rows are keyed by the collection_code in their data, just like title rows.
            return oldItem.data.collection_code == newItem.data.collection_code
        } else {
            return false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData.getOrNull(oldItemPosition)
        val newItem = newData.getOrNull(newItemPosition)
        if (oldItem?.itemType != newItem?.itemType) {
            return false
        }
        // Divider rows carry no compared content, so a matched divider is never rebound.
        if(newItem?.itemType==TheaterAdapter.itemTypeDivider){
            return true
        }
        if (newItem?.itemType == TheaterAdapter.itemTypeTitle) {
            if(oldItem !is TheaterAdapter.ItemTitle){
                return false
            }
            if(newItem !is TheaterAdapter.ItemTitle){
                return false
            }
            val oldTop = oldItem.data
            val newTop = newItem.data
            if (oldTop.collection_title != newTop.collection_title) {
                return false
            }

            if (oldTop.video_count != newTop.video_count) {
                return false
            }
            // Covers are compared with KtUtil.urlPathEqual instead of string equality.
            if (!KtUtil.urlPathEqual(oldTop.collection_cover, newTop.collection_cover)) {
                return false
            }
            // Only whether the last-played bean is present is compared. A change inside a bean
            // that stays non-null does not rebind the title row.
            if (
                (oldTop.lastPlayVideoItemBean == null && newTop.lastPlayVideoItemBean != null)
            ) {
                return false
            }
            if (
                (oldTop.lastPlayVideoItemBean != null && newTop.lastPlayVideoItemBean == null)
            ) {
                return false
            }
            return true;
        } else if (newItem?.itemType == TheaterAdapter.itemTypeVideo) {
            // Video rows are reported as changed even when they match, so they are rebound after
            // each diff.
            return false
        } else {
            // Reached when the new row is null or has an unknown itemType. These rows are reported
            // as unchanged.
            return true
        }
    }

}
