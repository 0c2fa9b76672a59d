/*
 * Feeds one RecyclerView with two kinds of rows: an optional full-width header at position 0
 * holding a horizontal list of Theater collections, then a grid of video cells. Each row is
 * wrapped in a TypeItem whose type is a layout resource id, so getItemViewType, onCreateViewHolder
 * and the span lookup all branch on that id. setVideoData keeps or inserts the header,
 * setHorCollectionData fills it, and index-based inserts shift by one to step over it. The header
 * holder builds its own WorksAdapter and sends collection clicks and exposures to the tracker of
 * the enclosing WorksFragment.
 */
package com.torbedor.eva.mine.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.app.track.putIfAbsent
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.app.vod.scene.data.model.setFollowStatus
import com.torbedor.eva.mine.entity.Theater
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.fragment.others_home.WorksFragment
import com.torbedor.eva.mine.util.MineTrackUtil
import com.torbedor.eva.mine.util.RecyclerViewEventUtil
import com.torbedor.eva.mine.util.SingleClickUtil
import com.torbedor.eva.mine.util.UiUtil
import com.torbedor.eva.mine.util.getTextNum
import com.torbedor.imageloader.ZYImageLoader

import org.json.JSONObject

class MultiTypeShortVideoMineChildAdapter(
    context: Context
) : BaseMineAdapter<MultiTypeShortVideoMineChildAdapter.TypeItem>(context) {
    /**
     * Layout ids double as view types, so one value picks both the holder class and the layout it
     * inflates.
     */
    companion object {
        private val typeVideo = R.layout.item_video_grid
        private val typeHorList = R.layout.item_work_adapter_list_item
    }

    /**
     * Returns the adapter position, header included, of the first video whose vid equals
     * videoCode, or -1 if there is none. Videos with a null vid are skipped, so a null videoCode
     * never matches. Example: with a header at 0 followed by videos A and B, the result for B is
     * 2.
     */
    fun getDataIndex(videoCode: String?): Int {
        data.forEachIndexed { index, item ->
            if (item is VideoTypeItem) {
                if (item.data.vid != null && item.data.vid == videoCode) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Uses the same match rule as getDataIndex but only reports whether a match exists. The
     * return@forEach acts as continue for the header row.
     */
    fun isHaveData(videoCode: String?): Boolean {
        data.forEach {
            if (it !is VideoTypeItem) {
                return@forEach
            }
            if (it.data.vid != null && it.data.vid == videoCode) {
                return true
            }
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): AppViewHolder {
        // Only the two layout ids above reach this point, because VideoTypeItem and
        // HorListTypeItem are built with exactly those types.
        return when (type) {
            typeVideo -> {
                ShortVideoMineChildHolder()
            }

            typeHorList -> {
                HorListTypeVH()
            }

            else -> {
                TODO("按照预期不应该执行此行")
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val gridLayoutManager = recyclerView.layoutManager
        if (gridLayoutManager is GridLayoutManager) {
            // Only applies when the list uses a GridLayoutManager. The header takes all spanCount
            // columns and each video takes one. Example: with spanCount 3 the header fills its own
            // line and videos follow three per line. Out-of-range positions yield a null type and
            // fall through to span 1.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemOrNull(position)?.type) {
                        typeHorList -> {
                            gridLayoutManager.spanCount
                        }

                        else -> {
                            1
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 1 when row 0 is the header and 0 otherwise, so subtracting it from an adapter
     * position gives a video index.
     */
    fun getHeaderCount(): Int {
        return when (getItemOrNull(0)?.type) {
            typeHorList -> {
                1
            }

            else -> 0
        }
    }

    /**
     * Replaces every row with the given videos, and null or empty input leaves the rows unchanged.
     * An existing header item is reused so its collection list survives the reload. Otherwise an
     * empty header with a null list is placed at 0, so after this call position 0 is a header.
     */
    fun setVideoData(data: ArrayList<VideoModel>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        val list = ArrayList<TypeItem>()
        data.forEach {
            list.add(VideoTypeItem(it))
        }
        getItemOrNull(0).let {
            if (it is HorListTypeItem) {
                list.add(0, it)
            } else {
                list.add(0, HorListTypeItem(null))
            }
        }
        super.setData(list)
    }

    /**
     * index counts videos only. Example: index 2 inserts before the third video, at adapter
     * position 3.
     */
    fun addVideoData(index: Int, data: List<VideoModel>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        val list = ArrayList<TypeItem>()
        data.forEach {
            list.add(VideoTypeItem(it))
        }
        // position 0 is the collection header row
        super.addData(index + 1, list)
    }

    /**
     * Appends after the last row, and null or empty input does nothing.
     */
    fun addVideoData(data: List<VideoModel>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        val list = ArrayList<TypeItem>()
        data.forEach {
            list.add(VideoTypeItem(it))
        }
        super.addData(list)
    }

    /**
     * Collects the VideoModel of each video row in adapter order, leaving out the header.
     */
    fun getVideoData(): ArrayList<VideoModel> {
        val result = ArrayList<VideoModel>()
        super.getData().forEach {
            if (it !is VideoTypeItem) {
                return@forEach
            }
            result.add(it.data)
        }
        return result
    }

    /**
     * Works like the overload above, but when followState is non-null it first passes that value
     * to setFollowStatus on each model. The models added are the ones the rows hold.
     */
    fun getVideoData(followState: Boolean? = null): ArrayList<VideoModel> {
        val result = ArrayList<VideoModel>()
        super.getData().forEach {
            if (it !is VideoTypeItem) {
                return@forEach
            }
            val videoData = it.data
            if (followState != null) {
                videoData.setFollowStatus(followState)
            }
            result.add(videoData)
        }
        return result
    }

    /**
     * Returns null both for positions out of range and for the header row, so a result is only
     * ever a video cell's model.
     */
    fun getVideoItemOrNull(position: Int): VideoModel? {
        return when (val item = getItemOrNull(position)) {
            null -> {
                null
            }

            !is VideoTypeItem -> {
                null
            }

            else -> {
                item.data
            }
        }
    }

    /**
     * vid that ShortVideoMineChildHolder compares when binding to decide whether to show the
     * playing layout. Setting it does not notify the adapter, so cells change only when they are
     * next bound.
     */
    private var nowPlayVideoCode = ""

    fun setJustLookVideoCode(code: String) {
        nowPlayVideoCode = code
    }

    /**
     * Every HorListTypeVH registers the exposure listener for its inner list on this shared
     * instance.
     */
    val collectionViewEventUtil = RecyclerViewEventUtil()

    open class TypeItem(
        val type: Int
    )

    class VideoTypeItem(
        val data: VideoModel
    ) : TypeItem(
        typeVideo
    )

    /**
     * list is a var so setHorCollectionData can replace the collections in place and then rebind
     * row 0.
     */
    class HorListTypeItem(
        var list: ArrayList<Theater>?
    ) : TypeItem(
        typeHorList
    )

    /**
     * If a header exists, its list is replaced, even by null or an empty list, and row 0 is
     * rebound. If there is no header, null or empty input is ignored; otherwise a header is
     * inserted at 0, which moves every video down one position.
     */
    fun setHorCollectionData(list: ArrayList<Theater>?) {
        when (val item = getItemOrNull(0)) {
            is HorListTypeItem -> {
                item.list = list
                notifyItemChanged(0)
            }

            else -> {
                if (list == null || list.isEmpty()) {
                    return
                }
                addData(0, mutableListOf(HorListTypeItem(list)))
                notifyItemInserted(0)
            }
        }
    }

    inner class ShortVideoMineChildHolder : AppViewHolder(
        typeVideo
    ) {
        private val ivCover: ImageView? by lazy { findViewById<ImageView>(R.id.iv_cover) }
        private val tvLikeNum: TextView? by lazy { findViewById<TextView>(R.id.tv_like_num) }
        private val llPlaying: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_playing) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            if (item !is VideoTypeItem) {
                return
            }
            val data: VideoModel = item.data
            // A missing favor or count shows as 0 and is formatted by getTextNum.
            tvLikeNum?.text = getTextNum(data.favor?.count ?: 0)
            // Only the cell whose vid equals nowPlayVideoCode shows the playing layout. Every
            // other cell sets it to GONE, which also clears a recycled view.
            llPlaying?.visibility = if (nowPlayVideoCode != data.vid) {
                View.GONE
            } else {
                View.VISIBLE
            }
            ZYImageLoader.loadImage(ivCover, data.cover, R.drawable.bg_f5f5f5)
        }
    }

    inner class HorListTypeVH : AppViewHolder(
        typeHorList
    ) {
        private fun getCollectionAdapter(): WorksAdapter? {
            return rv?.adapter as? WorksAdapter?
        }

        /**
         * Built once per holder: the inner list gets its WorksAdapter, click and exposure
         * tracking, and a horizontal LinearLayoutManager when the holder is constructed, so
         * binding only has to swap data.
         */
        private val rv: RecyclerView? = findViewById<RecyclerView>(R.id.recycler_view_of_collection)
            ?.also { rv: RecyclerView ->
                val adapter: WorksAdapter = WorksAdapter(rv.context).also { adapter: WorksAdapter ->
                    adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                        override fun onItemClick(
                            parent: RecyclerView?,
                            itemView: View?,
                            position: Int
                        ) {
                            // Clicks that SingleClickUtil reports as repeated are dropped before
                            // anything else runs.
                            if (SingleClickUtil.isUnSingle()) {
                                return
                            }
                            val item = adapter.getItemOrNull(position) ?: return
                            // The collection is opened before the fragment lookup, so the click
                            // still opens it when no WorksFragment is found and tracking is
                            // skipped.
                            item.tryOpenTheaterFromLastPlay()
                            val fragment = parent?.let { with(UiUtil) { it.getFragment<WorksFragment>() } } ?: return
                            MineTrackUtil.doTrackEvent(
                                fragment.mViewTrack, "click_author_content", JSONObject().apply {
                                    MineTrackUtil.putDevDesc(this, "ID:2369; 作者 TAB > 合集点击事件")
                                    putIfAbsent("page_type", fragment.getPageType())
                                    putIfAbsent("position", "list")
                                    putIfAbsent("page", fragment.getPageName())
                                    putIfAbsent("top_tab", fragment.getString(R.string.works))
                                    putIfAbsent("top2_tab", item.collection_title)
                                    putIfAbsent("duanshipinheji_id", item.collection_code)
                                    putIfAbsent("duanshipinheji_name", item.collection_title)
                                }
                            )
                        }
                    })
                }
                rv.adapter = adapter
                // Only transitions to visible are tracked. An item or fragment that cannot be
                // resolved ends the callback without an event.
                collectionViewEventUtil.setRecyclerItemExposeListener(rv = rv) { itemVisible, position ->
                    if (!itemVisible) {
                        return@setRecyclerItemExposeListener
                    }
                    val item = adapter.getItemOrNull(position)
                        ?: return@setRecyclerItemExposeListener
                    val fragment = with(UiUtil) { rv.getFragment<WorksFragment>() }
                        ?: return@setRecyclerItemExposeListener
                    MineTrackUtil.doTrackEvent(
                        fragment.mViewTrack, "get_author_content", JSONObject().apply {
                            MineTrackUtil.putDevDesc(this, "ID:2368; 作者主页>作品TAB>合集曝光")
                            putIfAbsent("page_type", fragment.getPageType())
                            putIfAbsent("position", "list")
                            putIfAbsent("page", fragment.getPageName())
                            putIfAbsent("top_tab", fragment.getString(R.string.works))
                            putIfAbsent("top2_tab", item.collection_title)
                            putIfAbsent("duanshipinheji_id", item.collection_code)
                            putIfAbsent("duanshipinheji_name", item.collection_title)
                        }
                    )
                }
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
                with(UiUtil) { rv.resolveRvHorizontalSlidingConflict() }
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }

        /**
         * Loads the header's collection list into the inner WorksAdapter. It reads row 0, where
         * setVideoData and setHorCollectionData place the header, and leaves the inner list
         * untouched if row 0 is not a header.
         */
        override fun onBindView(position: Int) {
            val item = getItemOrNull(0)
            if (item !is HorListTypeItem) {
                return
            }
            val collectionAdapter = getCollectionAdapter()
            collectionAdapter?.setData(item.list)
        }
    }
}
