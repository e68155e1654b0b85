// Stand-in for the Adobe AIR runtime (not rebuilt): an extension context. The status events it
// dispatches are kept in order, as "(code, level)", where the host side reads them.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {
    public final List<String> events = new CopyOnWriteArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /**
     * Only records to events; AIR dispatches an ActionScript StatusEvent asynchronously.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        events.add("(" + code + ", " + level + ")");
    }
}
