/*
 * Builds the analytics payload for a tap on the "continue watching" entry in an author's theater
 * tab. The payload is built lazily when the function is invoked. It reads the last-played video
 * and its collection from the title item, adds page and position details from the hosting
 * fragment, and returns the JSON, or null when there is nothing to report.
 */
package com.torbedor.eva.mine.ui.fragment.others_home

import com.torbedor.app.track.putIfAbsent
import com.torbedor.eva.mine.impl.R
import com.torbedor.eva.mine.ui.adapter.TheaterAdapter
import com.torbedor.eva.mine.util.MineTrackUtil
import org.json.JSONObject

/**
 * @function 继续观看埋点
 */
internal class ContinuePlayTrackBuilder(private val item: TheaterAdapter.Item,
                                        private val fragment: TheaterFragment,
                                        private val position: Int) : () -> JSONObject? {
    override fun invoke(): JSONObject? {
        // The item must be an ItemTitle, otherwise this cast throws ClassCastException.
        val data = (item as TheaterAdapter.ItemTitle).data
        // With no last-played video, or no author code on it, null is returned so that no event is
        // built.
        val videoItemBean = data.lastPlayVideoItemBean ?: return null
        val authorCode = videoItemBean.author_info?.author_code ?: return null
        val json = JSONObject()
        MineTrackUtil.putDevDesc(json, "ID:1236; 作者主页>剧场TAB>视频点击")
        json.putIfAbsent("page_type", fragment.pageType)
        json.putIfAbsent("position", "static_content")
        json.putIfAbsent("page", fragment.pageName)
        // Position is zero-based here and reported one-based, so position 0 is sent as "1".
        json.putIfAbsent("position_number", (position + 1).toString())
        json.putIfAbsent("duanshipin_id", videoItemBean.video_code)
        json.putIfAbsent("duanshipin_name", videoItemBean.video_title)
        json.putIfAbsent("is_looked", true)
        json.putIfAbsent("author_id", authorCode)
        json.putIfAbsent("top_tab", fragment.getString(R.string.plugin_mine_theater))
        json.putIfAbsent("duanshipinheji_id", data.collection_code)
        json.putIfAbsent("duanshipinheji_name", data.collection_title)
        return json
    }
}
