/*
 * Counts started activities to tell when the whole app enters or leaves the foreground, and
 * informs registered AppStateListener objects at each change. onActivityStarted and
 * onActivityStopped move the shared counter, and only a change from zero or to zero fires
 * notifyForeground or notifyBackground. A stop caused by a configuration change suppresses both
 * the background call and the foreground call of the start that follows. Separately, resume and
 * pause keep a weak reference to the front activity for getVisibleActivity.
 */
package tv.belsario.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton class
 */
public class AppStateMonitor
        implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppStateMonitor";

    // Static
    private static AppStateMonitor appStateMonitor;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; above zero means
     * foreground for isAppInForeground and addListener.
     */
    private final AtomicInteger startedActivityCount = new AtomicInteger(0);
    /**
     * True from construction until the first foreground change; nothing sets it back to true.
     */
    private boolean isAppLaunching = true;
    /**
     * Copied from the last stopped activity; while true, the count reaching or leaving zero is not
     * reported.
     */
    private boolean isActivityChangingConfigurations = false;
    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners;

    /**
     * Weak so the monitor does not keep a paused activity from being garbage collected.
     */
    private WeakReference<Activity> visibleActivityWeakRef;

    private AppStateMonitor() {
        mAppStateListeners = new CopyOnWriteArrayList<>();
    }

    public static AppStateMonitor getInstance() {
        if (appStateMonitor == null) {
            appStateMonitor = new AppStateMonitor();
        }

        return appStateMonitor;
    }

    public static void setInstance(AppStateMonitor appStateMonitor) {
        AppStateMonitor.appStateMonitor = appStateMonitor;
    }

    // -----------------------------------------------------------------------
    // ActivityLifecycleCallbacks
    // -----------------------------------------------------------------------

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // getAndIncrement returns the count before this start, so 0 means this is the first
        // started activity.
        int activityCount = startedActivityCount.getAndIncrement();

        // Example: rotating the only activity stops it with isChangingConfigurations true, so the
        // count drops from 1 to 0 with no background call, and its replacement starts from 0 with
        // the flag still true, so there is no foreground call either.
        if (activityCount == 0 && !isActivityChangingConfigurations) {
            Logger.v(LOG_TAG, "App is in foreground!");
            isAppLaunching = false;
            notifyForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setVisibleActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause clears the reference, so getVisibleActivity returns null until the next resume.
        setVisibleActivity(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int activityCount = startedActivityCount.decrementAndGet();
        // Read on every stop, so the flag is cleared only by a later stop that is not a
        // configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations();

        if (activityCount == 0 && !isActivityChangingConfigurations) {
            Logger.v(LOG_TAG, "App is in background!");
            notifyBackground();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    // -----------------------------------------------------------------------
    // Other
    // -----------------------------------------------------------------------

    synchronized private void setVisibleActivity(Activity activity) {
        if(visibleActivityWeakRef != null){
            visibleActivityWeakRef.clear();
            visibleActivityWeakRef = null;
        }
        if(activity != null) {
            visibleActivityWeakRef = new WeakReference<>(activity);
        }
    }

    synchronized public Activity getVisibleActivity() {
        return (visibleActivityWeakRef != null) ? visibleActivityWeakRef.get() : null;
    }

    public boolean isAppLaunching() {
        return isAppLaunching;
    }

    public boolean isAppInForeground() {
        return (startedActivityCount.get() > 0);
    }

    /**
     * The new listener gets the current state at once, as onForeground or onBackground, before any
     * change happens.
     */
    public void addListener(AppStateListener listener) {
        mAppStateListeners.add(listener);
        if (isAppInForeground()) {
            listener.onForeground();
        } else {
            listener.onBackground();
        }
    }

    public void removeListener(AppStateListener listener) {
        mAppStateListeners.remove(listener);
    }

    public void notifyForeground(Activity activity) {
        for (AppStateListener listener : mAppStateListeners) {
            Logger.v(LOG_TAG, "Notifying: "+listener+"app is in foreground!");
            listener.onForeground();
        }
    }

    public void notifyBackground() {
        for (AppStateListener listener : mAppStateListeners) {
            Logger.v(LOG_TAG, "Notifying: "+listener+"app is in background!");
            listener.onBackground();
        }
    }

}
