/*
 * Stores the application context in a static field and registers itself for activity lifecycle
 * callbacks. AdsManager.activity then always points to the most recently created or resumed
 * activity. Only the create and resume callbacks do anything.
 */
package us.pelveno.myadslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The library's Application. AdsManager reads the application context from getContext(), and its
 * static activity is kept on the activity being created or resumed.
 */
public class appl extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays null until onCreate runs, so getContext returns null before the application is
     * created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set before the callbacks are registered, so it is already available when
        // the first activity is created.
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
        // This is set at creation as well as at resume, so the field points to the new activity
        // before its onCreate code calls AdsManager.
        AdsManager.activity = act;
    }

    @Override
    public void onActivityResumed(Activity act) {
        AdsManager.activity = act;
    }

    @Override
    public void onActivityStarted(Activity act) {
    }

    @Override
    public void onActivityPaused(Activity act) {
    }

    @Override
    public void onActivityStopped(Activity act) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity act) {
    }
}
