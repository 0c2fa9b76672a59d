// Part of the host app's stand-in: the feed plug-in's "chase" page (/plugin/pluginwebdiff_feed_sukan_eva/player/chase_mine), plain. It lists its arguments.
package com.torbedor.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class HostChaseFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setPadding(48, 48, 48, 48)
            setTextColor(0xFF222222.toInt())
            text = "chase_mine " + arguments?.let { args -> args.keySet().sorted().joinToString(" ") { "$it=${args.get(it)}" } }.orEmpty()
        }
}
