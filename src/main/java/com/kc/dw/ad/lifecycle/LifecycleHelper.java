/*
 * Forwards one activity's lifecycle to listeners through a single Application callback
 * registration. The first addListener reads the activity's application and registers; later calls
 * only add listeners. When the tracked activity is destroyed, listeners get onDestroy, then the
 * callback unregisters and the set empties, so a later addListener registers again.
 */
package com.kc.dw.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells its listeners of {@link #activity}'s start, resume, pause, stop and destroy. It listens on
 * the activity's application from the first addListener until the activity is destroyed.
 */
public class LifecycleHelper {
    public Activity activity;
    /**
     * Listeners are called in the order first added, and adding the same listener twice still
     * calls it once per event.
     */
    private final Set<LifecycleListener> listeners = new LinkedHashSet<>();
    private Application application;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            // The application callback fires for every activity, so each handler compares by
            // identity and ignores all but the tracked one.
            if (a == activity) {
                for (LifecycleListener l : listeners) {
                    l.onStart();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity) {
                for (LifecycleListener l : listeners) {
                    l.onResume();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                for (LifecycleListener l : listeners) {
                    l.onPause();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a == activity) {
                for (LifecycleListener l : listeners) {
                    l.onStop();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                for (LifecycleListener l : listeners) {
                    l.onDestroy();
                }
                // Unregistering after the loop lets every listener hear onDestroy first; nulling
                // application lets addListener register again.
                application.unregisterActivityLifecycleCallbacks(this);
                application = null;
                listeners.clear();
            }
        }
    };

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
        // application doubles as the registered flag; activity must be set before this first call,
        // or getApplication throws NullPointerException.
        if (application == null) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }
}
