/*
 * Checks what the ad-tracking function sends to the tracking library, reading it back from the log
 * lines that Robolectric captures under the library's tag.
 */
package com.CydaRen.func;

import static org.junit.Assert.assertEquals;

import com.google.ane.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingAppCpaTest {
    /**
     * Reads the whole captured log on every call, so its result grows as background work logs
     * more.
     */
    private static List<String> tracked() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataAppCpa")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void startInitsTalkingDataThenHandsOnTheAdvertisingId() throws Exception {
        Device device = new Device();
        device.call("AdTrackingAppCpa", 0, "app-1", "channel-1");
        // The last event depends on the advertising id, which arrives from other work, so the test
        // polls up to 100 times, 50 ms apart, until three events are logged.
        for (int i = 0; i < 100 && tracked().size() < 3; i++) {
            Thread.sleep(50);
        }
        // The id is read again here, so the expected event can match whatever the Robolectric
        // world returns.
        String adid = AdvertisingIdClient.getGoogleAdId(device.app);
        assertEquals("[init [app-1, channel-1], onResume [AppEntry], onReceiveDeepLink [" + adid + "]]", tracked().toString());
    }

    @Test
    public void eventsReachTalkingDataWithTheirValues() throws Exception {
        Device device = new Device();
        device.call("AdTrackingAppCpa", 1, "acc");
        device.call("AdTrackingAppCpa", 2, "acc");
        device.call("AdTrackingAppCpa", 3, "hero");
        device.call("AdTrackingAppCpa", 4, "acc", "order-1", 600, "CNY", "card");
        // An action-1 call without an account adds no event, which is why five calls yield four
        // entries.
        device.call("AdTrackingAppCpa", 1);
        assertEquals("[onRegister [acc], onLogin [acc], onCreateRole [hero], onPay [acc, order-1, 600, CNY, card]]", tracked().toString());
    }
}
