package com.torbedor.eva.mine.ui.fragment.mine

import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.impl.R

// The short-video build shows the "chase" tab in place of "collect"
internal val Tab_Array = arrayOf(
    RePlugin.getPluginContext().resources.getString(R.string.tab_like),
    RePlugin.getPluginContext().resources.getString(
        if ("MINE_TYPE_SHORT" == "MINE_TYPE_SHORT") R.string.tab_chase else R.string.tab_collect
    ),
    RePlugin.getPluginContext().resources.getString(R.string.tab_history)
)
