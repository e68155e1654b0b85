/*
 * Checks that the extension registers exactly its three functions and that an activity result
 * delivered straight to AIR's activity reaches the extension's handler.
 */
package com.google.ane;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GoogleExtensionTest {
    @Test
    public void startRegistersFunctionsAndActivityResults() throws Exception {
        Device device = new Device();
        // The TreeSet sorts the names, so the assertion does not depend on the map's order.
        assertEquals("[AdTrackingAppCpa, GoogleFunc, TwitterFunc]", new TreeSet<>(device.functions.keySet()).toString());

        // A sign-in result delivered to AIR's activity reaches GoogleContext.onActivityResult,
        // which toasts on the context of the latest call (an action that does nothing here).
        device.call("GoogleFunc", 9);
        shadowOf(device.air).callOnActivityResult(3670, Activity.RESULT_CANCELED, null);
        assertEquals("login failed", ShadowToast.getTextOfLatestToast());
    }
}
