/*
 * Sends analytics events through a page's view tracker when one is given, otherwise straight to
 * the global tracker.
 */
package com.torbedor.eva.mine.util

import com.torbedor.app.analytics.SensorEventTracker
import com.torbedor.app.track.IViewTrack
import com.torbedor.app.track.doTrackEvent
import org.json.JSONObject

object MineTrackUtil {

    /** 有页面时随页面上报，否则直接上报神策 */
    fun doTrackEvent(viewTrack: IViewTrack?, event: String, props: JSONObject) {
        if (viewTrack != null) viewTrack.doTrackEvent(event, props) else SensorEventTracker.trackEvent(event, props)
    }

    /** 埋点的开发说明，随事件一起上报 */
    fun putDevDesc(props: JSONObject, desc: String) {
        // Replaces any earlier dev_desc value on the same object.
        props.put("dev_desc", desc)
    }
}
