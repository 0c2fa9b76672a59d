// Stand-in for the maker's analytics library (not served): logs each event.
package com.torbedor.app.analytics

import android.util.Log
import org.json.JSONObject

object SensorEventTracker {
    fun trackEvent(event: String, props: JSONObject) {
        Log.i("SensorEventTracker", "$event $props")
    }
}
