// Stand-in for the player library's video model (not served): the fields the player is handed.
package com.torbedor.app.vod.scene.data.model

class Favor {
    var status: Boolean = false
    var count: Int = 0
}

class Collect {
    var status: Boolean = false
    var count: Int = 0
}

class VideoAuthor {
    var follow: Boolean = false
    var authorCode: String? = null
    var authorAvatar: String? = null
    var authorName: String? = null
}

class CollectionInfo(name: String, id: String, totalCount: Int, isOver: Int, var cover: String, mIndex: Int, updateTip: String) {
    var playName: String = name
    var playId: String = id
    var currentCount: Int = totalCount
    var collectionType: Int = isOver
    var order: Int = mIndex
    var recordNumber: String = updateTip
}

class VideoModel(
    var vid: String,
    var cover: String,
    var url: String,
    var desc: String?,
    var favor: Favor?,
    var collect: Collect?,
    var videoAuthor: VideoAuthor?,
    var cpId: Int,
    var videoWidth: Int,
    var videoHeight: Int,
    var collectionInfo: CollectionInfo?,
    var extraInfo: HashMap<String, Any?> = hashMapOf(),
) {
    var duration: Long = 0
}

@Suppress("UNCHECKED_CAST")
fun <T> VideoModel.getExtraData(key: String, default: T): T = extraInfo[key] as? T ?: default

/** The viewer follows (or no longer follows) the video's author. */
fun VideoModel.setFollowStatus(follow: Boolean) {
    (videoAuthor ?: VideoAuthor().also { videoAuthor = it }).follow = follow
}
