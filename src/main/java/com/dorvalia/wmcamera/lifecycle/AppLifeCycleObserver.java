/*
 * Logs each lifecycle transition of the owner it is registered with, and stores the wall-clock
 * time in mLastBackgroundTS when the owner is created and again each time it stops.
 */
package com.dorvalia.wmcamera.lifecycle;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppLifeCycleObserver implements DefaultLifecycleObserver {
    private static final String TAG = "AppLifeCycleObserver";
    // default as 500ms
    private static final long DEFAULT_TIME_GAP = 500L;
    /**
     * Milliseconds from System.currentTimeMillis(). Set in onCreate so it has a value before the
     * first onStop, then overwritten on every stop.
     */
    private long mLastBackgroundTS;

    public interface ForegroundListener {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onCreate: ");
        mLastBackgroundTS = System.currentTimeMillis();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onStart: " + owner.getClass().getSimpleName());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onStop: " + owner.getClass().getSimpleName());
        mLastBackgroundTS = System.currentTimeMillis();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "onDestroy: ");
    }
}
