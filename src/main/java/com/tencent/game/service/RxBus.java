/*
 * Process-wide event bus: post pushes any object into one PublishProcessor, and toFlowable gives a
 * subscriber only the events of the given class. A subscriber sees only events posted after it
 * subscribed, because a PublishProcessor replays nothing.
 */
package com.tencent.game.service;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final PublishProcessor<Object> bus = PublishProcessor.create();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
