/*
 * Stand-in for outside code: the app's logging facade, which the ViewModels call under this
 * shortened name. Not the original library; a small replacement that formats each message and
 * writes it through android.util.Log.
 */
package p.a;

import android.util.Log;

public final class a {
    private static final String TAG = "School";

    private a() {
    }

    /** Debug message. */
    public static void a(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    /** Warning. */
    public static void c(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    /** Error with its throwable. */
    public static void d(Throwable t, String format, Object... args) {
        Log.e(TAG, format(format, args), t);
    }

    /** Error. */
    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
