/*
 * Represents a rich media annotation built on MediaAnnotation. It reports RICHMEDIA as its type
 * and exposes the stream flags as an EnumSet.
 */
package app.annotation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.action.RichMediaFlag;

import com.pspdfkit.internal.j0;

import java.util.EnumSet;

public class RichMediaAnnotation extends MediaAnnotation {
    public RichMediaAnnotation(@NonNull j0 nativeAnnotation, boolean updateNative, @Nullable String uuid) {
        super(nativeAnnotation, updateNative, uuid);
    }

    @Override
    @NonNull
    public AnnotationType getType() {
        return AnnotationType.RICHMEDIA;
    }

    /**
     * The flags with additional instructions for the stream.
     *
     * @return The flags with additional instructions for the stream.
     */
    public EnumSet<RichMediaFlag> getFlags() {
        EnumSet<RichMediaFlag> flagSet = properties.a(7001, EnumSet.class);
        // A missing flag value becomes an empty set, so callers never get null.
        if(flagSet == null) {
            flagSet = EnumSet.noneOf(RichMediaFlag.class);
        }

        // The result is a new set, so changes by the caller never reach the set held by the
        // annotation.
        return EnumSet.copyOf(flagSet);
    }
}
