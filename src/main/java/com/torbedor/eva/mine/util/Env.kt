/*
 * Returns fixed settings: debug and mock network off, version code -1, a constant plugin name.
 */
package com.torbedor.eva.mine.util

object Env {

    fun isDebug(): Boolean {
        return false
    }

    fun tryMockNet(): Boolean = false

    fun versionCode(): Int = -1


    /** 插件名字 */
    fun pluginName(): String {
        return "pluginwebdiff_mine_sukan_eva"
    }

}
