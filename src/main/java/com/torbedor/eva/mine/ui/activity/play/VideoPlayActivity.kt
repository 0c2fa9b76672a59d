/*
 * Shows one full-screen video feed fragment, picked by an int feed type taken from the launching
 * intent. At creation the activity copies the intent's paging, cursor, author and index extras
 * into a Bundle. It then asks the Router for a fragment at the path that matches the feed type and
 * puts it into the frame layout. The companion object builds every route path from the plugin
 * name. finish() calls GoldGuideManager.resolveGetGold before the activity closes.
 */
package com.torbedor.eva.mine.ui.activity.play

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.torbedor.base.IPluginConfigProvider
import com.torbedor.eva.mine.impl.R
import com.torbedor.incentive.redpackage.floatView.coinTask.GoldGuideManager
import com.torbedor.modulep.proxy.AppCompatBaseActivityProxy
import com.torbedor.router.api.Router

class VideoPlayActivity : AppCompatBaseActivityProxy() {

    /**
     * Read once on first use; an absent extra gives 0, which selects the like feed.
     */
    private val feedType by lazy { intent.getIntExtra(FEED_TYPE, 0) }

    /**
     * Evaluated again on each access. Any value outside 0..3, such as 7, falls through to the same
     * path as 3.
     */
    private val fragmentPath : String get() {
        return when(feedType) {
            0 -> LIKE_FRAGMENT_PATH
            1 -> COLLECT_FRAGMENT_PATH
            2 -> HISTORY_VIDEO_FRAGMENT_PATH
            3 -> AUTHOR_WORK_VIDEO_FRAGMENT_PATH
            else -> AUTHOR_WORK_VIDEO_FRAGMENT_PATH
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)

        // Must come after setContentView; before that, findViewById finds no view and the non-null
        // property access throws.
        findViewById<FrameLayout>(R.id.parent_frame).tag = "tag_red_float_parent"

        ImmersionBar.with(this)
            .barColor(R.color.black)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .init()

        findViewById<ImageView>(R.id.iv_video_back).setOnClickListener {
            finish()
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The arguments are set before replace and commit, so the fragment has them when it is
        // attached.
        Router.getInstance().getFragment(fragmentPath).also {
            val bundle = Bundle()
            bundle.putInt(FEED_TYPE, feedType)
            // If the caller passed no extras, the fragment gets page 1 and page size 15.
            bundle.putInt(FEED_PAGE, intent.getIntExtra(FEED_PAGE, 1))
            bundle.putInt(FEED_PAGE_SIZE, intent.getIntExtra(FEED_PAGE_SIZE, 15))
            // -2 marks a cursor that was not passed in
            intent.getLongExtra(FEED_CURSOR, -2L).takeIf { it != -2L }?.let { cursor ->
                bundle.putLong(FEED_CURSOR, cursor)
            }
            // A missing author code is stored as a null string, not left out of the bundle.
            bundle.putString(AUTHOR_CODE, intent.getStringExtra(AUTHOR_CODE))
            bundle.putInt(FEED_NOW_INDEX, intent.getIntExtra(FEED_NOW_INDEX, 0))
            bundle.putInt(FEED_TOP_PAGE, intent.getIntExtra(FEED_TOP_PAGE, 0))
            bundle.putInt(COLLECTION_TYPE,  intent.getIntExtra(COLLECTION_TYPE, -1))
            it.arguments = bundle

            fragmentTransaction.replace(R.id.frame_layout, it)
            fragmentTransaction.commit()
        }
    }

    override fun finish() {
        // Runs on every close path, the back icon included, before the activity is torn down.
        GoldGuideManager.resolveGetGold()
        super.finish()
    }

    override fun getThemeName(): String {
        return "Theme_AppCompat_NoActionBar"
    }

    companion object {
        const val FEED_TYPE = "feed_type"
        const val FEED_PAGE = "feed_page"
        const val FEED_PAGE_SIZE = "feed_page_size"
        const val FEED_CURSOR = "feed_cursor"
        const val AUTHOR_CODE = "author_code"
        const val FEED_NOW_INDEX = "feed_now_index"
        const val FEED_TOP_PAGE = "feed_top_page"
        const val COLLECTION_TYPE = "collection_type"

        var PLUGIN_FEED_NAME: String? = null
        /**
         * Companion initializers run in source order, so this block sets the name before the paths
         * below read it. With no provider, the name stays null and each path contains the literal
         * text "null".
         */
        init {
            PLUGIN_FEED_NAME = IPluginConfigProvider.insOrNull()?.getPluginName(
                IPluginConfigProvider.IPluginName.FEED)
        }
        var LIKE_FRAGMENT_PATH = "/plugin/$PLUGIN_FEED_NAME/player/likeFeed"
        var COLLECT_FRAGMENT_PATH = "/plugin/$PLUGIN_FEED_NAME/player/collectFeed"
        var HISTORY_VIDEO_FRAGMENT_PATH = "/plugin/$PLUGIN_FEED_NAME/player/historyVideoFeed"
        var AUTHOR_WORK_VIDEO_FRAGMENT_PATH = "/plugin/$PLUGIN_FEED_NAME/player/authorWorkVideoFeed"
    }

}
