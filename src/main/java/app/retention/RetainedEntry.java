/*
 * Pairs a key with a retention config and a retained flag that starts true. For an ETERNAL config
 * isRetained always reports false. For a config with the orientation bit set, either invalidate or
 * an actual orientation change clears the flag. Equality and hashing use the key only, so the key
 * must be non-null.
 */
package app.retention;

import android.content.res.Configuration;

import app.android.injection.ValueHolder;

public class RetainedEntry<KEY> {

    private KEY key;
    private final RetentionConfig config;
    private boolean retained;

    public RetainedEntry(KEY key, RetentionConfig config) {
        this.key = key;
        this.config = config;
        this.retained = true;
    }

    public KEY getKey() {
        return key;
    }

    public boolean isRetained() {
        // An ETERNAL config short-circuits here, so its stored flag is never consulted.
        if (RetentionConfig.ETERNAL == config.getFlags())
            return false;
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public void invalidate() {
        // OR-ing the bit leaves the flags unchanged only when the bit is already set. Flags 1 pass
        // the test, while flags 0 become 1 and fail it, so the entry stays retained.
        if ((config.getFlags() | RetentionConfig.ORIENTATION_CHANGED) == config.getFlags())
            this.retained = false;
    }

    public void onConfigurationChanged(ValueHolder currentValue, Configuration newConfig) {
        // The entry is cleared only when the held value differs from the new orientation and the
        // config has the orientation bit set.
        if (currentValue.getValue() != newConfig.orientation)
            if ((config.getFlags() | RetentionConfig.ORIENTATION_CHANGED) == config.getFlags())
                this.retained = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RetainedEntry<?> that = (RetainedEntry<?>) o;
        // Only keys are compared, so two entries with different configs or flags but equal keys
        // are equal.
        return key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
