/*
 * Collection container with three fixed tabs: short video, short play and collection. One list,
 * tabTypes, drives the titles, the child fragments and the tracking tab names, so a position means
 * the same tab everywhere. Titles and children are built lazily on first read, which happens when
 * the base class sets up the view. Clicks and exposures are reported as tracking events whose JSON
 * carries fixed page fields plus the tab name.
 */
package com.torbedor.eva.mine.ui.fragment.collect

import androidx.fragment.app.Fragment

import com.qihoo360.replugin.RePlugin
import com.torbedor.app.track.putIfAbsent
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.interfaces.IChildBridgeListener
import com.torbedor.eva.mine.interfaces.ShortVideoPageListListener
import com.torbedor.eva.mine.ui.fragment.MineTabContainerFragment
import com.torbedor.eva.mine.ui.fragment.mine.ShortVideoMineChildFragment
import com.torbedor.eva.mine.util.MineTrackUtil

import org.json.JSONObject

/**
 * 收藏的父容器
 */
class CollectContainerFragment : MineTabContainerFragment(), IChildBridgeListener {

    /**
     * Read once, when fragments is first built; assigning it later does not reach the children
     * already created.
     */
    var pageScrollListener: ShortVideoPageListListener? = null
    companion object {
        /**
         * This order sets the tab positions: 0 is SHORT_VIDEO, 1 is SHORT_PLAY and 2 is
         * COLLECTION.
         */
        private val tabTypes = listOf(
            VideoType.SHORT_VIDEO,
            VideoType.SHORT_PLAY,
            VideoType.COLLECTION
        )

        /**
         * The listener must be set here, before the lazy fragments list is first read.
         */
        fun newInstance(pageScrollListener: ShortVideoPageListListener?): CollectContainerFragment {
            val fragment = CollectContainerFragment()
            fragment.pageScrollListener = pageScrollListener
            return fragment
        }

        /**
         * Titles come from the plugin context's string resources.
         */
        private fun toTitle(videoType: VideoType) = when(videoType) {
            VideoType.SHORT_VIDEO -> RePlugin.getPluginContext().resources.getString(R.string.tab_collect_of_video)
            VideoType.SHORT_PLAY -> RePlugin.getPluginContext().resources.getString(R.string.tab_collect_of_short_play)
            VideoType.COLLECTION -> RePlugin.getPluginContext().resources.getString(R.string.tab_collect_of_collection)
        }

        private fun toFragment(videoType: VideoType, listener: ShortVideoPageListListener?): Fragment =
            when(videoType) {
                // The page type passed to newInstance tells CollectionFragment which list to show.
                VideoType.SHORT_VIDEO ->  ShortVideoMineChildFragment.newInstance( ShortVideoMineChildFragment.PAGE_TYPE_COLLECT, listener)
                VideoType.SHORT_PLAY ->  CollectionFragment.newInstance(CollectionFragment.PAGE_TYPE_OF_SHORT_PLAY, listener)
                VideoType.COLLECTION ->  CollectionFragment.newInstance(CollectionFragment.PAGE_TYPE_OF_COLLECTION, listener)
            }

    }

    /**
     * Built once per instance and then cached. The navigator's getCount and title views read it.
     */
    override val tabTitle: List<String> by lazy {
        val cacheTabTitle = mutableListOf<String>()
        tabTypes.forEach {
            cacheTabTitle.add(toTitle(it))
        }
        cacheTabTitle
    }

    /**
     * Lazy, so each tab's child is created once per container. When the view is made again,
     * addChildrenFragment adds these same instances again.
     */
    override val fragments: List<Fragment> by lazy {
        val cacheFragment = mutableListOf<Fragment>()
        tabTypes.forEach {
            cacheFragment.add(toFragment(it, pageScrollListener))
        }
        cacheFragment
    }

    override fun clickTabTrack(pos: Int) {
        val jsonObject = JSONObject()
        jsonObject.putIfAbsent("page_type", pageType)
        jsonObject.putIfAbsent("page", pageName)
        jsonObject.putIfAbsent("position", "list")
        jsonObject.putIfAbsent("bar_tab", "我的")
        jsonObject.putIfAbsent("top_tab","收藏")

        // For example, pos 1 maps to SHORT_PLAY and gives "短剧". An invalid pos leaves out both tab
        // fields.
        val tabName = TrackExt.getTabName(pos)
        if (tabName!=null){
            jsonObject.putIfAbsent("top2_tab", tabName)
            jsonObject.putIfAbsent("content",tabName)
        }
        MineTrackUtil.doTrackEvent(mViewTrack,"click_mine_content",jsonObject)
    }

    /**
     * Exposure event. It has the same fixed fields as the click event, but only top2_tab and no
     * content.
     */
    override fun exposeTab(pos: Int) {
        val jsonObject = JSONObject()
        jsonObject.putIfAbsent("page_type", pageType)
        jsonObject.putIfAbsent("page", pageName)
        jsonObject.putIfAbsent("position", "list")
        jsonObject.putIfAbsent("bar_tab", "我的")
        jsonObject.putIfAbsent("top_tab","收藏")

        val tabName = TrackExt.getTabName(pos)
        if (tabName!=null){
            jsonObject.putIfAbsent("top2_tab", tabName)
        }
        MineTrackUtil.doTrackEvent(mViewTrack,"get_mine_content",jsonObject)
    }

    override fun getSubTabTitleOfTrack(): String? {
        // Returns null while selectedIndex is still -1.
        return TrackExt.getTabName(selectedIndex)
    }

    private object TrackExt{
        fun getTabName(pos: Int) : String?{
            // Guards against -1 before the first selection and against any index of 3 or more.
            if (pos < 0 || pos >= tabTypes.size) {
                return null
            }
            return when (tabTypes[pos]) {
                VideoType.SHORT_VIDEO -> "视频"
                VideoType.SHORT_PLAY -> "短剧"
                VideoType.COLLECTION -> "合集"
            }
        }
    }
}
