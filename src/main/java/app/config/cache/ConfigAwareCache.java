/*
 * Stores values under caller keys, each wrapped in a RetainedEntry together with its retention
 * config, and passes configuration changes on to every stored entry. Lookups walk the entries and
 * compare the wrapped key, so get, findKey, remove and removeIfIdle each make one pass over the
 * map. The shared ValueHolder receives the new orientation only after the entries have been
 * notified.
 */
package app.config.cache;

import android.content.res.Configuration;

import androidx.annotation.Nullable;

import app.android.injection.ValueHolder;
import app.retention.RetainedEntry;
import app.retention.Retainable;
import app.retention.RetentionConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigAwareCache<KEY, T extends Retainable> {
    /**
     * A ConcurrentHashMap rejects null keys and values, so calling put with null content throws
     * NullPointerException.
     */
    public Map<RetainedEntry<KEY>, T> entries = new ConcurrentHashMap<>();

    public ValueHolder orientationHandler;

    public ConfigAwareCache(ValueHolder orientationHandler) {
        this.orientationHandler = orientationHandler;
    }

    public void put(KEY key, T content, RetentionConfig configChangedBehaviour) {
        // A fresh wrapper is built on every call, without first scanning for an entry that already
        // holds the same key.
        RetainedEntry<KEY> entry = new RetainedEntry<>(key, configChangedBehaviour);
        entries.put(entry, content);
    }

    @Nullable
    public T get(KEY key) {
        Map.Entry<RetainedEntry<KEY>, T> entry = findEntry(key);
        if (null != entry) {
            return entry.getValue();
        }
        return null;
    }

    @Nullable
    public Map.Entry<RetainedEntry<KEY>, T> findEntry(KEY key) {
        // If several stored wrappers hold an equal key, the first one this iteration meets is
        // returned, and ConcurrentHashMap gives no fixed iteration order.
        for (Map.Entry<RetainedEntry<KEY>, T> entry : entries.entrySet()) {
            if (entry.getKey().getKey().equals(key)) {
                return entry;
            }
        }
        return null;
    }

    @Nullable
    public RetainedEntry<KEY> findKey(KEY key) {
        Map.Entry<RetainedEntry<KEY>, T> entry = findEntry(key);
        if (null != entry) {
            return entry.getKey();
        }
        return null;
    }

    public void releaseAll() {
        // Entries are invalidated but stay in the map, so get still finds them afterwards.
        for (RetainedEntry<KEY> entry : entries.keySet()) {
            entry.invalidate();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (RetainedEntry<KEY> entry : entries.keySet()) {
            entry.onConfigurationChanged(orientationHandler, newConfig);
        }
        // This runs after the loop, so the holder gets the new orientation only once every entry
        // has been notified.
        handleOrientation(newConfig);
    }

    public boolean remove(KEY key) {
        RetainedEntry<KEY> entry = findKey(key);
        if (null != entry) {
            entries.remove(entry);
            return true;
        }
        return false;
    }

    public boolean removeIfIdle(KEY key) {
        RetainedEntry<KEY> entry = findKey(key);
        if (null != entry) {
            // the first call only marks the entry, a later call removes it
            if (entry.isRetained()) {
                // Only this removing call returns true: for an entry not yet marked, two calls
                // give false and then true, and an unknown key always gives false.
                entries.remove(entry);
                return true;
            } else {
                entry.setRetained(true);
            }
        }
        return false;
    }

    public final void handleOrientation(Configuration newConfig) {
        orientationHandler.setValue(newConfig.orientation);
    }

}
