package dynamic.school;

import android.app.Application;

import dynamic.school.utils.SessionManager;

/**
 * The app's start: makes the session that SessionManager.getInstance() gives to the screens.
 */
public class SchoolApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new SessionManager(this);
    }
}
