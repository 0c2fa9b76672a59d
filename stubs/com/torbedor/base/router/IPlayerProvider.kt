// Stand-in for the maker's router contract with the player plug-in (not served); the host
// stand-in registers the player at PATH.
package com.torbedor.base.router

import android.os.Bundle
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.router.api.IProvider
import com.torbedor.router.api.Router

interface IPlayerProvider : IProvider {
    fun goEpisodesPlay(videoShort: Int?, collectionId: String, bundle: Bundle, videoModel: VideoModel?)

    companion object {
        const val PATH = "/main/player/provider/"

        fun insOrNull(): IPlayerProvider? = Router.getInstance().getProvider(PATH) as? IPlayerProvider
    }
}

fun playerProvider(): IPlayerProvider = IPlayerProvider.insOrNull()!!
