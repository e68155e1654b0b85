// Stand-in for Google Play's in-app billing service (a billing service, not rebuilt). It sells
// what the host side puts in its catalogue with sell(). It answers unpaid: it owns nothing and its
// purchase screen answers that the purchase did not go through, until a test's own call to
// acceptPayments() makes purchases go through, signed with the key that the test gives.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BillingService extends Service {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_UNAVAILABLE = 4;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    static BillingService running;

    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    /** Owned purchases by sku: their purchase data, signature and token. */
    private final Map<String, String[]> owned = new LinkedHashMap<>();
    private PrivateKey signingKey;

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void sell(String sku, String price, String title) throws JSONException {
        catalogue.put(sku, new JSONObject().put("productId", sku).put("price", price).put("title", title));
    }

    /** A test's own call: purchases go through from now on, signed with this key. */
    public void acceptPayments(PrivateKey signingKey) {
        this.signingKey = signingKey;
    }

    /** What the purchase screen answers for the sku: the purchase, or that it did not go through. */
    public synchronized Bundle purchase(String sku, String developerPayload) throws JSONException, GeneralSecurityException {
        Bundle answer = new Bundle();
        if (signingKey == null) {
            answer.putInt("RESPONSE_CODE", USER_CANCELED);
            return answer;
        }
        String token = UUID.randomUUID().toString();
        // The purchase data here lacks the orderId and purchaseState fields that Google Play's
        // purchase JSON carries.
        String json = new JSONObject().put("packageName", getPackageName()).put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis()).put("developerPayload", developerPayload)
                .put("purchaseToken", token).toString();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(signingKey);
        signer.update(json.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        owned.put(sku, new String[] {json, signature, token});
        answer.putInt("RESPONSE_CODE", OK);
        answer.putString("INAPP_PURCHASE_DATA", json);
        answer.putString("INAPP_DATA_SIGNATURE", signature);
        return answer;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Only "inapp" at API version 3 is supported here; Google Play also supports the
            // "subs" type.
            return apiVersion == 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (catalogue.containsKey(sku)) {
                    // Details here hold only productId, price and title; Google Play's also carry
                    // type, description, price_amount_micros and price_currency_code.
                    details.add(catalogue.get(sku).toString());
                }
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", OK);
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            // The type is ignored here, so a "subs" request is sold like an in-app item.
            int response = !catalogue.containsKey(sku) ? ITEM_UNAVAILABLE : owned.containsKey(sku) ? ITEM_ALREADY_OWNED : OK;
            answer.putInt("RESPONSE_CODE", response);
            if (response == OK) {
                Intent screen = new Intent(BillingService.this, PurchaseActivity.class)
                        .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingService.this, 0, screen,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
            synchronized (BillingService.this) {
                for (Map.Entry<String, String[]> purchase : owned.entrySet()) {
                    skus.add(purchase.getKey());
                    data.add(purchase.getValue()[0]);
                    signatures.add(purchase.getValue()[1]);
                }
            }
            // The continuation token is ignored, and every owned item comes in one answer with no
            // INAPP_CONTINUATION_TOKEN.
            answer.putInt("RESPONSE_CODE", OK);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (BillingService.this) {
                for (Map.Entry<String, String[]> purchase : owned.entrySet()) {
                    if (purchase.getValue()[2].equals(purchaseToken)) {
                        owned.remove(purchase.getKey());
                        return OK;
                    }
                }
            }
            return ITEM_NOT_OWNED;
        }
    };
}
