/*
 * Shifts an epoch-millisecond time by whole days in the default time zone, and returns null
 * instead of a Calendar when the offset is zero.
 */
package app.util;

import java.util.Calendar;

public class DateUtils {

  public static Calendar getCalendarWithOffset(long date, int offsetDays) {
    Calendar c = null;
    if (offsetDays != 0) {
      c = Calendar.getInstance();
      c.setTimeInMillis(date);
      c.add(Calendar.DAY_OF_MONTH, offsetDays);
    }
    return c;
  }
}
