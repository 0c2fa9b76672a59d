// Stand-in for the maker's technical trace library (not served): a report is logged as JSON.
package com.torbedor.app.tech.trace.api

import android.util.Log
import com.google.gson.Gson

abstract class AbsTechTrace(@Transient val traceName: String) {
    fun report(flush: Boolean = false) {
        Log.i("AbsTechTrace", "$traceName ${Gson().toJson(this)} flush=$flush")
    }
}
