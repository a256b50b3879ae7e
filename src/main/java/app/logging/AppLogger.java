/*
 * Process-wide logging facade over one java.util.logging Logger, reached through the eagerly built
 * LoggerHolder instance. The static helpers and the instance methods all end in logInfoMessage,
 * logAtLevel or logWithException, which do nothing while logger is null, so any call made before
 * init() is silently dropped. init() is expected to run once at startup: it creates the logger,
 * strips the parent's handlers and installs UncaughtLogHandler. After that, output goes only to
 * handlers attached through addHandler.
 */
package app.logging;

import androidx.annotation.Nullable;

import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppLogger
{
    /**
     * Level that init() sets on the logger, so records below INFO are discarded before any handler
     * sees them.
     */
    public static final Level defaultLevel = Level.INFO;
    /**
     * Stays null until init() runs, and every method here checks it before use.
     */
    @Nullable
    public Logger logger;

    public static void info(String msg)
    {
        infoIf(true, msg);
    }

    public static void infoIf(boolean precondition, String msg)
    {
        if (precondition)
        {
            getInstance().logInfoMessage(msg);
        }
    }

    public static void warn(String msg)
    {
        warnIf(true, msg);
    }

    public static void logException(Throwable throwable)
    {
        logExceptionIf(true, throwable);
    }

    public static void warnIf(boolean precondition, String msg)
    {
        if (precondition)
        {
            getInstance().logAtLevel(Level.WARNING, msg);
        }
    }

    public static void logExceptionIf(boolean precondition, Throwable throwable)
    {
        if (precondition)
        {
            getInstance().logWithException("Exception occurred", throwable);
        }
    }

    public static AppLogger getInstance()
    {
        return AppLogger.LoggerHolder.getInstance();
    }

    public void setFilter(Filter filter)
    {
        if (logger != null)
        {
            logger.setFilter(filter);
        }
    }

    /**
     * A null filter, formatter or level leaves the handler's own setting unchanged. The handler is
     * configured even before init(), but it is attached only if the logger exists, so a handler
     * passed in earlier is never added.
     */
    public void addHandler(Handler handler,
                           Filter filter,
                           Formatter formatter,
                           Level level)
    {
        if (filter != null)
        {
            handler.setFilter(filter);
        }
        if (formatter != null)
        {
            handler.setFormatter(formatter);
        }
        if (level != null)
        {
            handler.setLevel(level);
        }

        if (logger != null)
        {
            logger.addHandler(handler);
        }
    }

    public void removeHandler(Handler handler)
    {
        if (logger != null)
        {
            logger.removeHandler(handler);
        }
    }

    public void logInfo(String message)
    {
        this.logInfoMessage(message);
    }

    public AppLogger()
    {
    }

    public void init()
    {
        logger = Logger.getLogger(AppLogger.class.getSimpleName());
        logger.setLevel(defaultLevel);

        // remove the parent logger's default handlers
        Logger parentLogger = logger.getParent();
        Handler[] handlers = parentLogger.getHandlers();

        // Records still propagate to the parent, but with its handlers removed they reach only the
        // handlers added through addHandler.
        for (Handler defaultHandler : handlers)
        {
            parentLogger.removeHandler(defaultHandler);
        }

        // UncaughtLogHandler saves the current default handler in its constructor, so it has to be
        // built before it replaces that handler here; the saved handler is still called after
        // logging.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtLogHandler());
    }

    public void logWarning(String message)
    {
        this.logAtLevel(Level.WARNING, message);
    }

    public void logThrowable(Throwable exception)
    {
        this.logWithException("Exception occurred", exception);
    }

    public final void logInfoMessage(String message)
    {
        if (logger != null)
        {
            logger.log(Level.INFO, message);
        }
    }

    public void logWithException(String message, Throwable exception)
    {
        if (logger != null)
        {
            logger.log(Level.WARNING, message, exception);
        }
    }

    public final void logAtLevel(Level level, String message)
    {
        if (logger != null)
        {
            logger.log(level, message);
        }
    }

    public static class LoggerHolder
    {
        public static AppLogger instance = new AppLogger();

        public static AppLogger getInstance()
        {
            return instance;
        }
    }
}
