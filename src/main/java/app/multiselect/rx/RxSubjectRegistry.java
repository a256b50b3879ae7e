package app.multiselect.rx;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import k.a.b;
import k.a.j_2;
import k.a.x0.d;
import k.a.x0.g_2;

public abstract class RxSubjectRegistry {

    /**
     * One subject per name, made on first observe.
     */
    public final ConcurrentMap<String, g_2<Object>> subjects = new ConcurrentHashMap<>();

    /**
     * A name that has never been observed has no subject, so its value is dropped, not buffered.
     */
    public void publish(@NonNull String name, @NonNull Object value) {
        g_2<Object> subject = subjects.get(name);
        if (subject != null) {
            subject.onNext(value);
        }
    }

    public <T> j_2<T> observe(@NonNull String name) {
        return this.observeWithStrategy(name, b.LATEST);
    }

    @SuppressWarnings("unchecked")
    public <T> j_2<T> observeWithStrategy(@NonNull String name, b strategy) {
        g_2<Object> subject = subjects.get(name);
        if (subject == null) {
            subject = d.c();
            subjects.put(name, subject);
        }
        return (j_2<T>) subject.toFlowable(strategy);
    }

}
