package app.document;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.d;

import app.annotation.action.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A simple datastructure for Document outline elements. These elements can have a title, can be
 * colored, styled and contain a destination {@linkplain Action}.
 * <p>
 * The nested {@linkplain Builder} creates instances of this class.
 * </p>
 */
public class OutlineElement {
    /**
     * The action that will be invoked after the user selects this element.
     */
    @Nullable
    public Action action;

    /**
     * The URL where OutlineElement points to.
     */
    @Nullable
    public String url;

    /**
     * The title of the outline element.
     */
    @NonNull
    public final String title;

    /**
     * A list of child elements.
     */
    @NonNull
    public final List<OutlineElement> children;

    /**
     * The color of the element.
     */
    @ColorInt
    public final int color;

    /**
     * The style of the element.
     */
    public final int style;

    /**
     * Indicates whether this element should be expanded in the user interface.
     */
    public final boolean expanded;

    /**
     * Returns the action that is applied after the user selects this element.
     */
    @Nullable
    public Action getAction() {
        // action is public and non-final. Reassigning it after the element is placed in a
        // hash-based collection changes its hash.
        return action;
    }

    /**
     * Returns a list of this elements child elements or an empty list if no child element is
     * available.
     */
    @NonNull
    public List<OutlineElement> getChildren() {
        // Returns the stored list itself. Elements built without setChildren hold the immutable
        // Collections.emptyList(), so adding to it throws UnsupportedOperationException.
        return children;
    }

    /**
     * The color of the outline element.
     */
    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * Returns the URL where this outline element points.
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * The style of the outline element.
     */
    public int getStyle() {
        return style;
    }

    /**
     * The title of the element.
     */
    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * Indicates if this element should be expanded in the UI.
     */
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality uses only color, style, action and title. url, expanded and children are
        // ignored, so elements differing only in those compare equal.
        if (!(obj instanceof OutlineElement)) {
            return false;
        }

        OutlineElement element2 = (OutlineElement) obj;

        if (this.color != element2.color) {
            return false;
        }

        if (this.style != element2.style) {
            return false;
        }

        if (!Objects.equals(action, element2.action)) {
            return false;
        }

        return Objects.equals(title, element2.title);
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + color;
        result = 31 * result + style;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "OutlineElement{" +
                "action=" + action +
                ", title='" + title + '\'' +
                ", color=" + color +
                ", style=" + style +
                '}';
    }

    /**
     * All values are stored as given, and children is not copied here. A Builder passes either its
     * own copy from setChildren or the shared empty list.
     */
    public OutlineElement(@NonNull String title, @ColorInt int color, int style,
                           boolean expanded,@Nullable Action action, @Nullable String url,@NonNull List<OutlineElement> children) {
        this.title = title;
        this.color = color;
        this.style = style;
        this.children = children;
        this.action = action;
        this.url = url;
        this.expanded = expanded;
    }

    public static final class Builder {
        /**
         * The fields are public, so assigning children directly skips the copy made in
         * setChildren.
         */
        @ColorInt
        public int color = Color.BLACK;
        @NonNull
        public String title;
        public int style = 0;
        public boolean expanded = false;
        @Nullable
        public Action action = null;

        @NonNull
        public List<OutlineElement> children = Collections.emptyList();

        @Nullable
        public String url = null;

        /**
         * Constructor.
         *
         * @param title The title of the outline element.
         */
        public Builder(@NonNull String title) {
            // Title is the only required value. The other fields default to black, style 0,
            // collapsed, no action, no url and no children.
            d.a((Object) title, "title");
            this.title = title;
        }

        @NonNull
        public OutlineElement build() {
            return new OutlineElement(title, color, style, expanded, action, url, children);
        }

        @NonNull
        public Builder setAction(@Nullable Action action) {
            this.action = action;
            return this;
        }

        @NonNull
        public Builder setChildren(@NonNull List<OutlineElement> children) {
            d.a(children, "children", null);
            // The caller's list is copied, so later changes to it do not reach the builder. Every
            // element built afterwards from this builder shares this same copy.
            this.children = new ArrayList<>(children);
            return this;
        }

        @NonNull
        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        @NonNull
        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        @NonNull
        public Builder setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }
    }
}
