/*
 * At process start this plants a debug Timber tree and creates the SessionManager, whose
 * constructor stores itself for getInstance.
 */
package dynamic.school;

import android.app.Application;

import dynamic.school.utils.SessionManager;

import timber.log.Timber;

/**
 * The app's start: sends the log lines to logcat, and makes the session that
 * SessionManager.getInstance() gives to the screens.
 */
public class SchoolApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        new SessionManager(this);
    }
}
