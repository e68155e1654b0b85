// Stand-in for the Adobe AIR runtime (not rebuilt): AIR's app activity. Each start makes a new
// wrapper, and each result it gets goes to every listener registered with that wrapper.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppEntry extends Activity {
    private AndroidActivityWrapper wrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapper = new AndroidActivityWrapper(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultCallback listener : wrapper.listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
