// Stand-in for the Adobe AIR runtime (not rebuilt): the wrapper of AIR's running activity, which
// hands that activity's results to every registered listener.
package com.adobe.air;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AndroidActivityWrapper {
    private static AndroidActivityWrapper wrapper;

    private final Activity activity;
    final List<ActivityResultCallback> listeners = new CopyOnWriteArrayList<>();

    AndroidActivityWrapper(Activity activity) {
        this.activity = activity;
        wrapper = this;
    }

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return wrapper;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(ActivityResultCallback listener) {
        listeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultCallback listener) {
        listeners.remove(listener);
    }
}
