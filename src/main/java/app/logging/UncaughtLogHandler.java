/*
 * Default uncaught-exception handler that logs the throwable at WARNING through AppLogger, then
 * passes it on to whichever default handler was installed before it, so the earlier crash handling
 * still runs.
 */
package app.logging;

public class UncaughtLogHandler implements Thread.UncaughtExceptionHandler
{
    public Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtLogHandler()
    {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t,
                                  Throwable e)
    {
        AppLogger.getInstance().logWithException("Uncaught exception is occurred", e);

        if (defaultHandler != null)
        {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
