/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.annotation.Annotation;

/**
 * An annotation passed through a Bundle: its page and object number, to find it again in the
 * document.
 */
public class t0 implements Parcelable {

    public final int pageIndex;
    public final int objectNumber;

    public t0(Annotation annotation) {
        this(annotation.getPageIndex(), annotation.getObjectNumber());
    }

    private t0(int pageIndex, int objectNumber) {
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
    }

    /**
     * Looks the annotation up in the document.
     */
    public Lookup a(sb document) {
        return new Lookup(document.getAnnotationProvider().getAnnotation(pageIndex, objectNumber));
    }

    public static final class Lookup {
        private final Annotation annotation;

        Lookup(Annotation annotation) {
            this.annotation = annotation;
        }

        /**
         * The annotation; throws when the document has none with that number.
         */
        public Annotation c() {
            if (annotation == null) {
                throw new IllegalStateException("The annotation is no longer in the document.");
            }
            return annotation;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeInt(objectNumber);
    }

    public static final Creator<t0> CREATOR = new Creator<t0>() {
        @Override
        public t0 createFromParcel(Parcel in) {
            return new t0(in.readInt(), in.readInt());
        }

        @Override
        public t0[] newArray(int size) {
            return new t0[size];
        }
    };
}
