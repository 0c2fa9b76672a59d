/*
 * Shows an author's short plays in a list loaded through a view model shared with the host
 * activity. onViewCreated sets up the RecyclerView, the title-row click handling and a
 * ShortVideoStatView overlay, then calls requestTheaters. The overlay's retry runs the same
 * request again. The request's start, success and failure callbacks drive the overlay: loading and
 * network-error states appear only while the adapter is empty, so a reload keeps rows that are
 * already shown. Each time the fragment becomes visible it reports a page track, but only when the
 * view model enables it.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.base.MineVisibilityListenerableFragment
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.activity.others.OthersHomePageActivity2
import com.torbedor.eva.mine.ui.adapter.TheaterAdapter
import com.torbedor.eva.mine.ui.layout.ShortVideoStatView
import com.torbedor.eva.mine.util.LogUtil
import com.torbedor.eva.mine.util.MineTrackUtil

/**
 * 作者主页的短剧 tab：每部短剧一行标题、一行横向剧集
 */
class TheaterFragment : MineVisibilityListenerableFragment() {

    /**
     * Scoped to the activity, so authorCode and enableFragmentTrack come from the instance the
     * activity and its other fragments share.
     */
    private val theaterVM: TheaterViewModel by activityViewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var statView: ShortVideoStatView
    /**
     * Built on first access in onViewCreated, with RePlugin's plugin context rather than the
     * fragment's own context.
     */
    private val theaterAdapter by lazy { TheaterAdapter(RePlugin.getPluginContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the listener is already in place before the first visibility
        // change.
        addOnVisibilityChangedListener { visible ->
            if (visible && theaterVM.enableFragmentTrack) theaterVM.trackFragment(this, R.string.plugin_mine_theater)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_other_home_page_theater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = theaterAdapter
        // A title row resumes its short play in the player, where the last watched episode left off.
        theaterAdapter.setOnItemClickListener { _, _, position ->
            val item = theaterAdapter.getItemOrNull(position) as? TheaterAdapter.ItemTitle ?: return@setOnItemClickListener
            item.data.tryOpenTheaterFromLastPlay()
            // The builder is invoked as a function. A null result means no event is sent.
            ContinuePlayTrackBuilder(item, this, position)()?.let { MineTrackUtil.doTrackEvent(mViewTrack, "click_author_content", it) }
        }
        // recyclerView is the host and 100f is a top margin in dp, so the state content sits near
        // the top instead of being centred. The overlay is added to the list group, not inside the
        // RecyclerView, so the no-data and error states hide the list.
        statView = ShortVideoStatView(requireContext(), recyclerView, null, true, 100f) { requestTheaters() }
        view.findViewById<FrameLayout>(R.id.fl_video_list_group).addView(statView)
        // First load. Later loads come only from the overlay's retry.
        requestTheaters()
    }

    /**
     * Loads the author's plays for authorCode and maps the request's lifecycle onto the overlay.
     */
    private fun requestTheaters() {
        // On success, showView clears every state and shows the list before the rows are replaced
        // with a copy of the result. The activity is asked to set up its theater tab only if it is
        // an OthersHomePageActivity2. An empty result then switches to the no-data state. On
        // failure the error is logged and loading is hidden. The network-error layout appears only
        // if the adapter has no rows.
        theaterVM.requestTheaterWithVideoList(
            theaterVM.authorCode,
            onStart = { if (theaterAdapter.count == 0) statView.showLoading() },
            onSuccess = { list ->
                statView.showView()
                theaterAdapter.setRawData(ArrayList(list))
                (activity as? OthersHomePageActivity2)?.initTheaterTab()
                if (list.isEmpty()) statView.showNoDataLayout()
            },
            onFailed = {
                LogUtil.debugE(it)
                statView.hideLoading()
                if (theaterAdapter.count == 0) statView.showNetErrorLayout()
            }
        )
    }

    override fun getPageType(): String = "author"

    override fun getPageName(): String = "作者个人主页"
}
