/*
 * Keeps one PublishSubject per name, created on first observe, and sends published values to it.
 * Publishing under a name that was never observed does nothing, and a PublishSubject replays
 * nothing to later subscribers.
 */
package app.multiselect.rx;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class RxSubjectRegistry {

    public final ConcurrentMap<String, Subject<Object>> subjects = new ConcurrentHashMap<>();

    public void publish(@NonNull String name, @NonNull Object value) {
        Subject<Object> subject = subjects.get(name);
        if (subject != null) {
            subject.onNext(value);
        }
    }

    public <T> Flowable<T> observe(@NonNull String name) {
        // LATEST keeps only the newest value for a subscriber that falls behind.
        return this.observeWithStrategy(name, BackpressureStrategy.LATEST);
    }

    @SuppressWarnings("unchecked")
    public <T> Flowable<T> observeWithStrategy(@NonNull String name, BackpressureStrategy strategy) {
        Subject<Object> subject = subjects.get(name);
        if (subject == null) {
            Subject<Object> created = PublishSubject.create();
            // putIfAbsent settles a race between threads: if another thread stored a subject
            // first, that one is used and the subject created here is discarded, so all observers
            // of a name share one subject.
            subject = subjects.putIfAbsent(name, created);
            if (subject == null) {
                subject = created;
            }
        }
        // The cast is unchecked, so a published value of another type shows up as
        // ClassCastException in the consumer.
        return (Flowable<T>) subject.toFlowable(strategy);
    }

}
