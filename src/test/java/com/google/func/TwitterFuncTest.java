/*
 * Checks the TwitterFunc function's codes under Robolectric: 0 logs in, 1 logs out and 2 shares.
 * Each test builds a fresh Device. Its call method invokes the function by name with an int code
 * and strings, started collects the intents the function starts, and answer replies to the login
 * screen. Results are read from the context's status events and from the latest toast. The active
 * session carries over between calls within a test.
 */
package com.google.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.ane.Device;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TwitterFuncTest {
    /**
     * The login screen's answer. Its string user_id reaches the composer as the long 7, and its
     * token and secret come back in the event level "ok|tok,sec".
     */
    private static final Intent ANN = new Intent().putExtra("token", "tok").putExtra("secret", "sec")
            .putExtra("user_id", "7").putExtra("screen_name", "ann");

    @Test
    public void loginAnswersWithTheTokenThenFromTheCachedSession() throws Exception {
        Device device = new Device();
        device.call("TwitterFunc", 0, "key", "secret");
        assertEquals("key", device.started.get(0).getStringExtra("consumer_key"));
        // A null answer is a failed login: it shows a toast but dispatches no status event.
        device.answer(null);
        assertEquals("login failed", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", device.context.events.toString());

        device.call("TwitterFunc", 0, "key", "secret");
        device.answer(ANN);
        assertEquals("[(, ok|tok,sec)]", device.context.events.toString());
        assertEquals("login successful", ShadowToast.getTextOfLatestToast());

        // The cached session answers this call, so the event repeats but no screen starts and
        // started stays at 2.
        device.call("TwitterFunc", 0, "key", "secret");
        assertEquals("[(, ok|tok,sec), (, ok|tok,sec)]", device.context.events.toString());
        assertEquals(2, device.started.size());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        Device device = new Device();
        device.call("TwitterFunc", 0, "key", "secret");
        device.answer(ANN);
        device.call("TwitterFunc", 1, "key", "secret");
        assertNull(TwitterCore.getInstance().getSessionManager().getActiveSession());
    }

    @Test
    public void shareLogsInFirstThenStartsTheComposerWithAFileProviderImage() throws Exception {
        Device device = new Device();
        File image = new File(device.app.getFilesDir(), "shot.png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // With no session, code 2 first starts login, so the composer becomes started[1].
        device.call("TwitterFunc", 2, "key", "secret", "#game", "I won", image.getPath());
        device.answer(ANN);
        Intent composer = device.started.get(1);
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals(7L, composer.getLongExtra("user_id", 0));
        assertEquals("I won", composer.getStringExtra("text"));
        assertEquals("#game", composer.getStringExtra("hashtags"));
        // The file under getFilesDir() goes out as a content URI, not as a path.
        assertEquals("content://jdzd.file_provider/files/shot.png", composer.getParcelableExtra("image").toString());

        device.call("TwitterFunc", 2, "key", "secret", "", "again", "");
        assertEquals("again", device.started.get(2).getStringExtra("text"));
    }

    @Test
    public void tweetResultReachesTheReceiver() throws Exception {
        Device device = new Device();
        device.call("TwitterFunc", 0, "key", "secret");
        device.answer(ANN);
        device.call("TwitterFunc", 2, "key", "secret", "#game", "I won", "");
        assertEquals("Tweet success", ShadowToast.getTextOfLatestToast());
        assertEquals("[(, ok|tok,sec), (, ok)]", device.context.events.toString());

        // Empty text gives the failure toast and no new event.
        device.call("TwitterFunc", 2, "key", "secret", "", "", "");
        assertEquals("Failed to compose Tweet. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(2, device.context.events.size());
    }
}
