// Stand-in for the maker's base library (not served): one like or collect change of a video.
package com.torbedor.base.observer;

import com.torbedor.app.vod.scene.data.model.VideoModel;

public class LikeOrCollectObservableBean {
    private final int likeOrCollect;
    private final int handleType;
    private final VideoModel videoItem;

    public LikeOrCollectObservableBean(int likeOrCollect, int handleType, VideoModel videoItem) {
        this.likeOrCollect = likeOrCollect;
        this.handleType = handleType;
        this.videoItem = videoItem;
    }

    public int getLikeOrCollect() { return likeOrCollect; }

    public int getHandleType() { return handleType; }

    public VideoModel getVideoItem() { return videoItem; }
}
