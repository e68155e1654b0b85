// Stand-in for TalkingData's ad tracking (an ad service, not rebuilt): each event is recorded
// with its values in the log, under the tag "TalkingDataAppCpa", and sent nowhere.
package com.tendcloud.appcpa;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class TalkingDataAppCpa {
    private static void record(String event, Object... values) {
        Log.i("TalkingDataAppCpa", event + " " + Arrays.toString(values));
    }

    public static void init(Context context, String appId, String channel) {
        record("init", appId, channel);
    }

    public static void onResume(Activity activity) {
        record("onResume", activity.getClass().getSimpleName());
    }

    public static void onReceiveDeepLink(String link) {
        record("onReceiveDeepLink", link);
    }

    public static void onRegister(String account) {
        record("onRegister", account);
    }

    public static void onLogin(String account) {
        record("onLogin", account);
    }

    public static void onCreateRole(String name) {
        record("onCreateRole", name);
    }

    public static void onPay(String account, String orderId, int amount, String currency, String payType) {
        record("onPay", account, orderId, amount, currency, payType);
    }
}
