/*
 * Holds what a snackbar should show: a required int type, plus text that comes either as literal
 * strings or as string resource ids. Resource ids default to -1 to mean unset. Each constructor
 * chains to a shorter one and then adds its extra field. SnackbarHelper reads the text, message id
 * and type; the other fields are only held here.
 */
package app.ui.snackbar;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * Model class for the data to be sent to the snackbar.
 */
public class SnackbarMessage {
    /**
     * This value is passed unchanged to the colour switch in SnackbarHelper.showSnackbar, which
     * uses 0 through 4.
     */
    public final int type;
    public String text;
    public String title;
    public String actionText;
    @StringRes
    public int titleResId = -1;
    @StringRes
    public int messageResId = -1;
    @StringRes
    public int actionResId = -1;
    @StringRes
    public int iconResId = -1;

    /**
     * Leaves text null, which makes SnackbarHelper.showMessage resolve messageResId instead.
     */
    public SnackbarMessage(@StringRes int messageResId, int type) {
        this.messageResId = messageResId;
        this.type = type;
    }
    /**
     * Leaves messageResId at -1, so text must be non-null for SnackbarHelper.showMessage to work.
     */
    public SnackbarMessage(String message, int type) {
        this.text = message;
        this.type = type;
    }
    public SnackbarMessage(String title, String message, int type) {
        this(message, type);
        this.title = title;
    }
    public SnackbarMessage(String title, String message, String actionText, int type) {
        this(message, type);
        this.title = title;
        this.actionText = actionText;
    }
    public SnackbarMessage(@StringRes int titleResId, @StringRes int messageResId, int type) {
        this(messageResId, type);
        this.titleResId = titleResId;
    }
    public SnackbarMessage(@StringRes int titleResId, @StringRes int messageResId, @StringRes int actionResId, int type) {
        this(titleResId, messageResId, type);
        this.actionResId = actionResId;
    }
    public SnackbarMessage(@StringRes int titleResId, @StringRes int messageResId, @StringRes int actionResId, @StringRes int iconResId, int type) {
        this(titleResId, messageResId, actionResId, type);
        this.iconResId = iconResId;
    }

    @StringRes
    public int getIconResId() {
        return iconResId;
    }
    public String getActionText() {
        return actionText;
    }

    @StringRes
    public int getActionResId() {
        return actionResId;
    }

    /**
     * A null result tells callers to fall back to the message resource id.
     */
    @Nullable
    public String getText() {
        return text;
    }

    @StringRes
    public int getMessageResId() {
        return messageResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SnackbarMessage.class != o.getClass()) return false;
        SnackbarMessage that = (SnackbarMessage) o;
        // actionText is not compared, so two messages that differ only in it are equal.
        return type == that.type &&
                titleResId == that.titleResId &&
                messageResId == that.messageResId &&
                actionResId == that.actionResId &&
                iconResId == that.iconResId &&
                Objects.equals(title, that.title) &&
                Objects.equals(text, that.text);
    }

    public String getTitle() {
        return title;
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, leaving out actionText, so equal messages always hash
        // alike.
        return Objects.hash(type, title, text, titleResId, messageResId, actionResId, iconResId);
    }
}
