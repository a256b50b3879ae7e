/*
 * Formats and parses dates with shared SimpleDateFormat instances and per-call ones, and does day
 * arithmetic on Calendar values cleared to midnight. The shared formats are set up once in the
 * static block. parseDate locks each shared format while using it, because SimpleDateFormat keeps
 * internal parse state. addDays and daysUntil build calendars with the locale from
 * DeviceUtils.getLocale, so App.getInstance() must be ready before they run.
 */
package app.ui.common;

import android.text.TextUtils;

import com.garrito.kiteworks.presentation.android.App;

import app.logging.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@Deprecated
public class DateUtils {

    // yyyy-MM-dd HH:mm:ss
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    // yyyy-MM-dd'T'HH:mm:ssZZZZ
    public static final SimpleDateFormat ISO8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ");
    /**
     * HUMAN_FORMAT and ISO8601_FORMAT get no zone in the static block, so they use the default
     * zone.
     */
    public static final SimpleDateFormat HUMAN_FORMAT = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat DATE_FORMAT_GMT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    static {
        // Strings in this format are read and written as UTC, not local time.
        DATE_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        DATE_FORMAT.setTimeZone(TimeZone.getDefault());
        DATE_FORMAT_GMT.setTimeZone(TimeZone.getTimeZone("GMT+00"));
    }

    public static String formatDate(String format, Date date, Locale locale) {
        return new SimpleDateFormat(format, locale).format(date);
    }

    public static String formatDateUtc(String format, Date date, Locale locale) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, locale);
        // The zone is set on a fresh instance, so the shared formats are not touched.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));
        return simpleDateFormat.format(date);
    }


    public static Date addDays(int day) {

        // A zero offset gives null instead of today's midnight.
        if(day == 0) {
            return null;
        }

        Calendar calendar = Calendar.getInstance(DeviceUtils.getLocale(App.getInstance()));
        calendar.add(Calendar.DAY_OF_YEAR, day);
        clearTime(calendar);
        return calendar.getTime();
    }

    /**
     * Only dayTo is cleared to midnight; today keeps the current time of day. The millisecond gap
     * is truncated to whole days, then 1 is added. For example, at 15:00 with dayTo two days
     * ahead, the gap is 33 hours, which is 1 whole day, so the result is 2.
     */
    public static int daysUntil(Date dayTo){
        if(dayTo == null){
            return 0;
        }

        //Get first date to calculate difference
        Calendar calendar = Calendar.getInstance(DeviceUtils.getLocale(App.getInstance()));
        calendar.setTimeInMillis(dayTo.getTime());
        clearTime(calendar);

        //Get today's date
        Calendar today = Calendar.getInstance(DeviceUtils.getLocale(App.getInstance()));

        //Calculate difference in time
        long difference = calendar.getTime().getTime() - today.getTimeInMillis();

        //Convert to days
        return (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) + 1;
    }

    /**
     * The formats are tried in order, and the first one that parses wins. A ParseException quietly
     * moves on to the next format. Other exceptions are logged and also move on, and null comes
     * back when all three fail or the input is empty.
     */
    public static Date parseDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat[] formats = new SimpleDateFormat[]{DATE_TIME_FORMAT, HUMAN_FORMAT, ISO8601_FORMAT};
            for (SimpleDateFormat format : formats)
            try {
                synchronized (format) {
                    return format.parse(date);
                }
            } catch (ParseException e) {
            } catch (Exception e) {
                AppLogger.info("Cannot parse date " + date);
            }
        }
        return null;
    }

    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
