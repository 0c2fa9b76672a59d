/*
 * One shared subject. toSerialized makes onNext calls from several threads arrive one at a time,
 * and as a PublishSubject it sends subscribers only the events emitted after they subscribe.
 */
package com.torbedor.eva.mine.observer;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 关注状态变化的广播：一个页面关注或取关作者后发出，其他页面据此同步关注按钮和粉丝数
 */
public class FollowObserver {
    public static final FollowObserver instance = new FollowObserver();
    private final Subject<FollowObserverBean> subject = PublishSubject.<FollowObserverBean>create().toSerialized();

    public Subject<FollowObserverBean> getSubject() {
        return subject;
    }
}
