/*
 * Formats the current time in the default time zone as yyyy-MM-dd, with US digits, using a fresh
 * formatter on each call.
 */
package dynamic.school.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Today as yyyy-MM-dd, the format of the date requests.
     */
    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
