/*
 * Pairs an optional, replaceable text with an enabled flag fixed at construction; text may be
 * null.
 */
package app.lifecycle;

import androidx.annotation.Nullable;

public class TextOption {
    public final boolean enabled;
    @Nullable
    public String text;

    public TextOption(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
