/*
 * Reports every log call as enabled, whatever the logger, priority or group.
 */
package h.h.logging;

import com.pspdfkit.utils.PdfLog;

public final class LoggerDefaults {
    public static boolean isLogged(final PdfLog.Logger logger, final int priority, final String group){
        return true;
    }
}
