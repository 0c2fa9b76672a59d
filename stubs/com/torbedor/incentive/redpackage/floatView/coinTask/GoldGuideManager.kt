// Stand-in for the maker's reward pop-up library (not served): it logs.
package com.torbedor.incentive.redpackage.floatView.coinTask

import android.util.Log

object GoldGuideManager {
    @JvmStatic
    fun resolveGetGold() {
        Log.i("GoldGuideManager", "resolveGetGold")
    }
}
