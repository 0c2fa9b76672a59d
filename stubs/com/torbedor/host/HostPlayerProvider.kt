// Part of the host app's stand-in: the player plug-in's provider. A short play opens in the host's
// plain page, which shows the play, the episode and what the caller handed over.
package com.torbedor.host

import android.content.Intent
import android.os.Bundle
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.base.router.IPlayerProvider

class HostPlayerProvider : IPlayerProvider {
    override fun goEpisodesPlay(videoShort: Int?, collectionId: String, bundle: Bundle, videoModel: VideoModel?) {
        val context = RePlugin.getPluginContext()
        context.startActivity(Intent(context, HostWebActivity::class.java)
            .putExtra(HostWebActivity.TITLE, "$collectionId ${videoShort ?: ""}")
            .putExtra(HostWebActivity.URL, bundle.keySet().sorted().joinToString { "$it=${bundle.get(it)}" })
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
