package com.kc.dw.ad.lifecycle;

/** Hears one activity's lifecycle. */
public interface LifecycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
