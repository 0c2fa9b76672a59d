// Part of the host app's stand-in: the feed plug-in's player fragment, plain. It lists what it was
// handed: its arguments and the videos of the list that the mine plug-in hands the player
// (MineProvider.getCachedVideoListData()).
package com.torbedor.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torbedor.base.router.mine

class HostPlayerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val index = args.getInt("feed_now_index")
        val videos = mine().getCachedVideoListData().mapIndexed { i, v -> (if (i == index) "▶ " else "  ") + "${v.vid} ${v.desc}" }
        return TextView(inflater.context).apply {
            setTextColor(0xFFFFFFFF.toInt())
            text = (args.keySet().sorted().map { "$it=${args.get(it)}" } + videos).joinToString("\n")
        }
    }
}
