/*
 * Drives GoogleFunc through Device with the action as the first argument: 0 signs in, 1 signs out,
 * 2 queries owned purchases and prices, 3 buys, 4 consumes. The tests check the status events,
 * toasts and Play state that result. Purchases are signed with an RSA pair made for each test
 * instance, and its public half is passed to the extension in Base64 so IabHelper can verify them.
 */
package com.google.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.ane.Device;
import com.google.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleFuncTest {
    /**
     * The answer the tests give on the sign-in screen; its id shows up in the success event.
     */
    private static final Intent ANN = new Intent().putExtra("id", "1001").putExtra("name", "Ann");

    private final KeyPair keys = rsaKeys();
    /**
     * java.util.Base64's basic encoder gives standard padded Base64, which
     * android.util.Base64.DEFAULT in IabHelper decodes.
     */
    private final String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A device whose Play sells a and b and takes payments signed with this test's key. */
    private Device payingDevice() throws Exception {
        Device device = new Device();
        device.play.sell("a", "$1.00", "A");
        device.play.sell("b", "$2.00", "B");
        device.play.acceptPayments(keys.getPrivate());
        return device;
    }

    private static List<String> ownedAtPlay(Device device) throws Exception {
        Bundle owned = IInAppBillingService.Stub.asInterface(device.play.onBind(null)).getPurchases(3, "", "inapp", null);
        return owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
    }

    @Test
    public void loginAnswersWithTheAccountAndToastsFailure() throws Exception {
        Device device = new Device();
        device.call("GoogleFunc", 0, "server-1");
        assertEquals("server-1", device.started.get(0).getStringExtra("serverClientId"));
        device.answer(ANN);
        String idToken = GoogleSignIn.getLastSignedInAccount(device.app).getIdToken();
        // The token in the event must equal the one on the account that GoogleSignIn now holds as
        // signed in.
        assertEquals("[(, ok|1001," + idToken + ")]", device.context.events.toString());
        assertEquals("login successful", ShadowToast.getTextOfLatestToast());

        device.call("GoogleFunc", 0, "server-1");
        device.answer(null);
        assertEquals("login failed", ShadowToast.getTextOfLatestToast());
        // A cancelled sign-in toasts but sends no event, so the count stays at one.
        assertEquals(1, device.context.events.size());
    }

    @Test
    public void logoutSignsOutOnlyAfterALogin() throws Exception {
        Device device = new Device();
        device.call("GoogleFunc", 0, "server-1");
        device.answer(ANN);

        // A new Device clears the extension's statics but not the signed-in account, so a logout
        // before any login in this run leaves the account in place.
        Device restarted = new Device();
        restarted.call("GoogleFunc", 1);
        assertNotNull(GoogleSignIn.getLastSignedInAccount(restarted.app));
        restarted.call("GoogleFunc", 0, "server-1");
        restarted.answer(ANN);
        restarted.call("GoogleFunc", 1);
        assertNull(GoogleSignIn.getLastSignedInAccount(restarted.app));
    }

    @Test
    public void queryAnswersOwnedPurchasesAndPricesAndFailsOnABadSignature() throws Exception {
        Device device = payingDevice();
        Bundle owned = device.play.purchase("a", "");
        // The SKUs go as one comma-separated string.
        device.call("GoogleFunc", 2, "a,b", publicKey);
        assertEquals("[(purchase_rt, a{:}" + owned.getString("INAPP_PURCHASE_DATA") + "{jdzd}"
                + owned.getString("INAPP_DATA_SIGNATURE") + "{|}), (skuDetails_rt, a:$1.00|b:$2.00|)]", device.context.events.toString());
        assertEquals(owned.getString("INAPP_PURCHASE_DATA"), GoogleFunc.inventory.get("a").getOriginalJson());

        Device other = new Device();
        other.play.sell("a", "$1.00", "A");
        other.play.acceptPayments(rsaKeys().getPrivate());
        other.play.purchase("a", "");
        // This purchase is signed with a different key than publicKey, so it fails verification
        // and the extension reports an event with empty values.
        other.call("GoogleFunc", 2, "a", publicKey);
        assertEquals("[(, )]", other.context.events.toString());
    }

    @Test
    public void buyStoresAPaidPurchaseWithAGoodSignatureOnly() throws Exception {
        Device device = new Device();
        device.play.sell("gem", "$0.99", "Gem");
        device.play.sell("coin", "$0.10", "Coin");
        // The first buy comes before any acceptPayments, and the second is signed with a stranger
        // key and fails verification; neither adds an event or an inventory entry.
        device.call("GoogleFunc", 3, "gem", "order-7", publicKey);
        device.play.acceptPayments(rsaKeys().getPrivate());
        device.call("GoogleFunc", 3, "gem", "order-7", publicKey);
        assertEquals("[]", device.context.events.toString());
        // Either way the purchase screen finished and its result reached AIR's activity, which is
        // left on top.
        assertSame(device.air, device.top());
        assertTrue(GoogleFunc.inventory.isEmpty());

        device.play.acceptPayments(keys.getPrivate());
        device.call("GoogleFunc", 3, "coin", "order-8", publicKey);
        Purchase purchase = GoogleFunc.inventory.get("coin");
        // The success event carries the purchase's JSON and signature, which must match what the
        // extension stored.
        assertEquals("[(" + purchase.getOriginalJson() + "{jdzd}" + purchase.getSignature() + ", ok)]", device.context.events.toString());
        assertTrue(purchase.getOriginalJson().contains("order-8"));
        assertSame(device.air, device.top());
    }

    @Test
    public void consumeReachesPlayAndSetsUpAgainWhenDisconnected() throws Exception {
        Device device = payingDevice();
        device.play.purchase("a", "");
        device.play.purchase("b", "");
        device.call("GoogleFunc", 2, "a,b", publicKey);

        // Consuming a goes through the bound service and removes it from Play's owned list.
        device.call("GoogleFunc", 4, "a");
        assertEquals("[b]", ownedAtPlay(device).toString());
        // Disconnecting every bound connection clears IabHelper's service; the next consume
        // reaches Play only if the extension sets up again first.
        for (ServiceConnection connection : shadowOf(device.app).getBoundServiceConnections()) {
            connection.onServiceDisconnected(null);
        }
        device.call("GoogleFunc", 4, "b");
        assertEquals("[]", ownedAtPlay(device).toString());
    }
}
