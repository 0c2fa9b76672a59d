// Stand-in for the maker's base library (not served): the bus on which like and collect changes are
// broadcast, an RxJava 2 subject. Reached as getInstance() and as the field instance.
package com.torbedor.base.observer;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class LikeOrCollectObserver {
    public static final LikeOrCollectObserver instance = new LikeOrCollectObserver();
    private final Subject<LikeOrCollectObservableBean> subject = PublishSubject.<LikeOrCollectObservableBean>create().toSerialized();

    public static LikeOrCollectObserver getInstance() {
        return instance;
    }

    public Subject<LikeOrCollectObservableBean> getSubject() {
        return subject;
    }
}
