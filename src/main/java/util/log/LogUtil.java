/*
 * Logging helpers on java.util.logging: logError logs a throwable at SEVERE under a logger named
 * after a class found on the call stack, and levelFor replaces the given level with Level.OFF
 * whenever ApiSettings reports logging disabled.
 */
package util.log;

import app.api.core.ApiSettings;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtil {

    public static final WeakHashMap<Logger, WeakReference<Logger>> LOGGERS = new WeakHashMap<>();

    public static void logError(final Throwable throwable) {
        getLogger(callerName()).log(levelFor(Level.SEVERE), throwable.getMessage(), throwable);
    }

    public static Logger getLogger(final String name) {
        final Logger logger = Logger.getLogger(name);
        if (!LOGGERS.containsKey(logger)) {
            LOGGERS.put(logger, new WeakReference<>(logger));
        }
        return LOGGERS.get(logger).get();
    }

    public static Level levelFor(final Level level) {
        return !ApiSettings.isLoggingEnabled() ? Level.OFF : level;
    }

    /**
     * Takes the class at stack index 4 and drops its package, so a.b.Foo gives Foo and
     * a.b.Outer$Inner gives Outer$Inner; fewer than five frames give an empty logger name.
     */
    public static String callerName() {
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements.length < 5) {
            return "";
        }
        final String fullPath = stackTraceElements[4].getClassName();
        return fullPath.substring(fullPath.lastIndexOf(".") + 1, fullPath.length());
    }

}
