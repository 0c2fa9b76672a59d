/*
 * Builds the watch-history container with three tabs (video, short play, collection), creating
 * each tab's title and child fragment from the same ordered tabTypes list so that index i means
 * the same tab everywhere. The scroll listener given to newInstance is stored on the instance and
 * passed into every child fragment the first time fragments is read. Click and exposure tracking
 * turn a tab index into a Chinese tab name through TrackExt and send it with fixed page fields.
 */
package com.torbedor.eva.mine.ui.fragment.history

import androidx.fragment.app.Fragment

import com.qihoo360.replugin.RePlugin
import com.torbedor.app.track.putIfAbsent
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.eva.mine.interfaces.ShortVideoPageListListener
import com.torbedor.eva.mine.ui.fragment.MineTabContainerFragment
import com.torbedor.eva.mine.ui.fragment.collect.VideoType
import com.torbedor.eva.mine.ui.fragment.collect.VideoType.COLLECTION
import com.torbedor.eva.mine.ui.fragment.collect.VideoType.SHORT_PLAY
import com.torbedor.eva.mine.ui.fragment.collect.VideoType.SHORT_VIDEO
import com.torbedor.eva.mine.ui.fragment.mine.ShortVideoMineChildFragment
import com.torbedor.eva.mine.util.MineTrackUtil

import org.json.JSONObject

class HistoryContainerFragment : MineTabContainerFragment(), IChildBridgeListener {

    /**
     * Built once, on first read, in tabTypes order, so title i always matches fragments[i] and
     * TrackExt.getTabName(i).
     */
    override val tabTitle by lazy {
       mutableListOf<String>().apply {
           tabTypes.forEach {
               add(toTitle(it))
           }
       }
    }

    /**
     * Reads pageScrollListener only on first access, so the listener must be set before then;
     * later assignments never reach the children.
     */
    override val fragments by lazy {
        mutableListOf<Fragment>().apply {
            tabTypes.forEach {
                add(toFragment(it, pageScrollListener))
            }
        }
    }

    var pageScrollListener: ShortVideoPageListListener? = null

    /**
     * Position is a tab index; for an index outside 0..2 the name is null, so both top2_tab and
     * content are left out, while index 1 puts "短剧" into both.
     */
    override fun clickTabTrack(position: Int) {
        //点击内容
        MineTrackUtil.doTrackEvent(mViewTrack, "click_mine_content", JSONObject().apply {
            putIfAbsent("page_type", pageType)
            putIfAbsent("page", pageName)
            putIfAbsent("position", "list")
            //空间名称（我的）
            putIfAbsent("bar_tab", "我的")
            //top_tab 一级tab 观看历史
            putIfAbsent("top_tab", "观看历史")
            //二级tab
            val name = TrackExt.getTabName(position)
            name?.let {
                putIfAbsent("top2_tab", it)
                putIfAbsent("content", it)
            }
        })
    }

    /**
     * Same fields as the click event except that no content key is added; the exposure only
     * carries the sub-tab name in top2_tab.
     */
    override fun exposeTab(position: Int) {
        //曝光内容
        MineTrackUtil.doTrackEvent(mViewTrack, "get_mine_content", JSONObject().apply {
            putIfAbsent("page_type", pageType)
            putIfAbsent("page", pageName)
            putIfAbsent("position", "list")
            //空间名称（我的）
            putIfAbsent("bar_tab", "我的")
            //top_tab 一级tab 观看历史
            putIfAbsent("top_tab", "观看历史")
            //二级tab
            val name = TrackExt.getTabName(position)
            name?.let { putIfAbsent("top2_tab", it) }
        })
    }

    override fun getSubTabTitleOfTrack() = TrackExt.getTabName(selectedIndex)

    companion object {
        // Gets the string through the static RePlugin plugin context rather than the fragment's
        // own context.
        private fun toTitle(videoType: VideoType) =
            when (videoType) {
                SHORT_VIDEO -> RePlugin.getPluginContext().resources.getString(R.string.tab_history_of_video)
                SHORT_PLAY -> RePlugin.getPluginContext().resources.getString(R.string.tab_history_of_short_play)
                COLLECTION -> RePlugin.getPluginContext().resources.getString(R.string.tab_history_of_collection)
            }

        // Short play and collection share CollectionHistoryFragment, told apart only by the
        // numeric type 1 or 2 passed with the listener.
        private fun toFragment(videoType: VideoType, listener: ShortVideoPageListListener?): Fragment =
            when (videoType) {
                SHORT_VIDEO -> ShortVideoMineChildFragment.newInstance(ShortVideoMineChildFragment.PAGE_TYPE_HISTORY, listener)//观看历史，视频
                SHORT_PLAY -> CollectionHistoryFragment.newInstance(1, listener)//观看历史，短剧
                COLLECTION -> CollectionHistoryFragment.newInstance(2, listener)//观看历史，合集
            }

        // This order fixes the tab indexes used by titles, fragments and tracking names;
        // reordering it changes all three together.
        private val tabTypes = listOf(SHORT_VIDEO,SHORT_PLAY,COLLECTION)

        fun newInstance(pageScrollListener: ShortVideoPageListListener?): HistoryContainerFragment {
            return HistoryContainerFragment().apply {
                this.pageScrollListener = pageScrollListener
            }
        }
    }

    private class TrackExt {
        companion object {
            /**
             * Returns null for negative or too large positions, such as -1 or 3 with three tabs,
             * instead of throwing.
             */
            fun getTabName(position: Int): String? {
                if (position < 0 || position >= tabTypes.size) return null
                return when (tabTypes[position]) {
                    SHORT_VIDEO -> "视频"
                    SHORT_PLAY -> "短剧"
                    COLLECTION -> "合集"
                }
            }
        }
    }
}
