/*
 * Returns the advertising id that the Play services lookup finds for the given context; any
 * exception from the lookup passes straight to the caller.
 */
package com.CydaRen.func;

import android.content.Context;

/**
 * Reads the device's Google advertising id from Google Play services. It blocks, so call it off
 * the main thread.
 */
public class AdvertisingIdClient {
    public static String getGoogleAdId(Context context) throws Exception {
        return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
