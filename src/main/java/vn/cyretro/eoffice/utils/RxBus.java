/*
 * Wraps one serialized PublishSubject. publish pushes an event, and subcribe attaches a consumer
 * that gets only events published after it joined, until the returned Disposable is disposed.
 */
package vn.cyretro.eoffice.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Application-wide event bus: every published object reaches the current subscribers.
 */
public class RxBus {
    /**
     * toSerialized lets publish be called from several threads without overlapping deliveries to
     * subscribers.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void publish(Object event) {
        bus.onNext(event);
    }

    public Disposable subcribe(Consumer<Object> consumer) {
        return bus.subscribe(consumer);
    }
}
