// Stand-in for the maker's page-tracking library (not served): events are logged.
package com.torbedor.app.track

import android.util.Log
import org.json.JSONObject

interface IViewTrack

fun IViewTrack.doTrackEvent(apiKey: String, props: JSONObject) {
    Log.i("ViewTrack", "$apiKey $props")
}

fun JSONObject.putIfAbsent(key: String, value: Any?): JSONObject = if (has(key)) this else put(key, value)
