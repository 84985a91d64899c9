/*
 * Wraps the session SharedPreferences file behind a static instance that each constructor call
 * replaces; getInstance returns null until the first one is made.
 */
package dynamic.school.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session (user_id, employee_id), kept in the app's SharedPreferences. The
 * latest one made is the one getInstance() returns; the Application makes one at start.
 */
public class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        // Publishing the instance here means callers need no reference to the object the
        // Application creates.
        instance = this;
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
