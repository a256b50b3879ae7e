/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.graphics.Bitmap;

import com.pspdfkit.configuration.PdfConfiguration;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The SDK's shared state: its licence, analytics, bitmap source and schedulers.
 * No licence key is installed, so every licensed feature stays refused.
 */
public final class e0 {

    private e0() {
    }

    /**
     * The licence.
     */
    public static Licence j() {
        return Licence.INSTANCE;
    }

    /**
     * The features the licence includes: none, as no licence key is installed.
     */
    public static final class Licence {
        static final Licence INSTANCE = new Licence();

        /** Forms (resolving form fields by name). */
        public boolean g() {
            return false;
        }

        /** The annotations component. */
        public boolean e() {
            return false;
        }

        /** Digital signatures. */
        public boolean d() {
            return false;
        }

        /** Redaction. */
        public boolean j() {
            return false;
        }

        /** Free text annotation editing, for the given configuration. */
        public boolean c(PdfConfiguration configuration) {
            return false;
        }
    }

    /**
     * Starts an analytics event. The stand-in has no analytics client: sent events go nowhere.
     */
    public static Event c() {
        return new Event();
    }

    public static final class Event {
        public Event a(String name) {
            return this;
        }

        public Event a(Object data) {
            return this;
        }

        public void a() {
        }
    }

    public static Bitmaps h() {
        return Bitmaps.INSTANCE;
    }

    /**
     * Hands out bitmaps and takes them back.
     */
    public static final class Bitmaps {
        static final Bitmaps INSTANCE = new Bitmaps();

        public Bitmap a(int width, int height) {
            return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }

        /**
         * The stand-in keeps no pool: a returned bitmap is left to the garbage collector.
         */
        public void a(Bitmap bitmap) {
        }
    }

    public static Threads r() {
        return Threads.INSTANCE;
    }

    public static final class Threads {
        static final Threads INSTANCE = new Threads();

        /**
         * Where rendering results are processed.
         */
        public Scheduler a() {
            return Schedulers.computation();
        }
    }
}
