// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time as milliseconds, shown with the current date and time patterns. */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String pattern) {
        dateFormat = pattern;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String pattern) {
        timeFormat = pattern;
    }

    public long getNow() {
        return System.currentTimeMillis();
    }

    public String Date(long ticks) {
        return new SimpleDateFormat(dateFormat, Locale.US).format(new Date(ticks));
    }

    public String Time(long ticks) {
        return new SimpleDateFormat(timeFormat, Locale.US).format(new Date(ticks));
    }
}
