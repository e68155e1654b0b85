/*
 * Wraps the billing service's remote calls so that callers get an IabResult instead of raw
 * response bundles. startSetup must succeed before any other call, because only it sets mService,
 * which the other methods use directly. launchPurchaseFlow, queryInventoryAsync and consumeAsync
 * each claim the single async slot with flagStartAsync and free it with flagEndAsync before
 * reporting, so a second operation started meanwhile throws IabAsyncInProgressException. Query and
 * consume make their remote calls on a new thread and post the listener call to the main looper; a
 * purchase ends later, when the host passes the purchase screen's result to handleActivityResult.
 */
package com.google.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (API version 3) for in-app items: sets it up,
 * queries owned purchases and item details, runs the purchase flow and consumes purchases. One
 * asynchronous operation runs at a time. Every purchase's signature is checked against the app's
 * public key; one that fails makes a failed result, never a purchase.
 */
public class IabHelper {
    /**
     * Zero is the service's success code, and IabResult.isSuccess tests for exactly this value.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * These negative codes mark failures detected on this side of a service call rather than
     * reported by the service.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    static final String TAG = "IabHelper";
    static final String ITEM_TYPE_INAPP = "inapp";
    static final String RESPONSE_CODE = "RESPONSE_CODE";

    Context mContext;
    String mSignatureBase64;
    IInAppBillingService mService;
    /**
     * Bound to the main looper, so listener calls posted through it run on the main thread
     * whatever thread did the work.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /** The running asynchronous operation, or null. */
    String mAsyncOperation;
    /**
     * Set by launchPurchaseFlow so that handleActivityResult can tell the purchase screen's result
     * from other activity results.
     */
    int mRequestCode;
    /**
     * Non-null only while a purchase flow awaits its result; handleActivityResult clears it, so a
     * repeated result with the same code is ignored.
     */
    OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept rather than the caller's, so the binding and this object
        // do not hold on to an activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    /** True until setup has bound the billing service, and again once it drops. */
    public boolean disconnected() {
        return mService == null;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        ServiceConnection serviceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing mService makes disconnected() true again, which tells the caller to run
                // setup anew.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // mService is assigned only after the support check passes, so on a device without
                // v3 in-app support the helper stays disconnected.
                IInAppBillingService billing = IInAppBillingService.Stub.asInterface(service);
                try {
                    // 3 is the billing API version passed in every call this class makes.
                    int response = billing.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    mService = billing;
                    listener.onIabSetupFinished(new IabResult(response, "Setup successful."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // The || short-circuits, so bindService is attempted only when some service answers the
        // intent. If either check fails, the listener hears BILLING_UNAVAILABLE at once; otherwise
        // it hears later from onServiceConnected.
        if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                || !mContext.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // The slot is claimed before any remote call, so a flow started while another operation
        // runs throws without touching the service.
        flagStartAsync("launchPurchaseFlow");
        IabResult failure;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                // Request code and listener are stored only on the success path, so a failed start
                // leaves nothing for handleActivityResult to match.
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                // Returning here keeps the slot claimed; handleActivityResult frees it when the
                // screen's result arrives.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            failure = new IabResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            failure = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            failure = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Every failure path frees the slot before the listener runs, so the listener may start
        // another operation.
        flagEndAsync();
        listener.onIabPurchaseFinished(failure, null);
    }

    /**
     * Hands the purchase screen's result to the purchase flow's listener. Returns false when the
     * request code is not the flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener check also makes a second result with the same code return false once the
        // first has cleared it.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // The slot is freed before the data is examined, so every matching result frees it,
        // cancellations and bad data included.
        flagEndAsync();

        // A missing RESPONSE_CODE extra counts as OK, but missing data altogether counts as a bad
        // response.
        int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        Purchase purchase = null;
        // A non-OK result code from the screen always reports user-cancelled, overriding any code
        // the data carried.
        if (resultCode != Activity.RESULT_OK) {
            response = IABHELPER_USER_CANCELLED;
        } else if (response == BILLING_RESPONSE_RESULT_OK) {
            try {
                // Only data whose signature verifies becomes a Purchase; data signed with another
                // key leaves purchase null and the code at -1003.
                if (verifyPurchase(purchaseData, dataSignature)) {
                    purchase = new Purchase(purchaseData, dataSignature);
                } else {
                    response = IABHELPER_VERIFICATION_FAILED;
                }
            } catch (JSONException e) {
                response = IABHELPER_BAD_RESPONSE;
            }
        }
        // The message depends only on whether a purchase was built, so all failures share one
        // message and only the code tells them apart.
        listener.onIabPurchaseFinished(new IabResult(response, purchase != null ? "Success" : "Purchase did not go through."), purchase);
        return true;
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> itemSkus, List<String> subsSkus,
            final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        // The queries run on a new thread; only the listener call goes back to the main thread.
        new Thread(new Runnable() {
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inv);
                    // Details are queried only after the owned-purchase query succeeds; on
                    // failure, inv still holds any purchases stored before the failing one.
                    if (result.isSuccess() && querySkuDetails) {
                        result = querySkuDetails(inv, itemSkus);
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // The slot is freed on the worker thread before the post, so another operation may
                // already start before the listener runs.
                flagEndAsync();
                final IabResult finalResult = result;
                // inv is handed over even on failure, so a listener must check the result before
                // using its contents.
                mHandler.post(new Runnable() {
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }).start();
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    // The purchase token, not the SKU, names what the service consumes.
                    int response = mService.consumePurchase(3, mContext.getPackageName(), purchase.mToken);
                    result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
                }
                flagEndAsync();
                final IabResult finalResult = result;
                mHandler.post(new Runnable() {
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    IabResult queryPurchases(Inventory inv) throws RemoteException, JSONException {
        Bundle ownedItems = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
        int response = ownedItems.getInt(RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying owned items).");
        }
        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // The two lists are walked by the same index, so signature i must belong to purchase data
        // i. The first purchase that fails verification ends the query: purchases before it stay
        // in inv, and later ones are not read.
        for (int i = 0; i < purchaseDataList.size(); ++i) {
            if (!verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
                return new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for an owned purchase.");
            }
            Purchase purchase = new Purchase(purchaseDataList.get(i), signatureList.get(i));
            // Keyed by SKU, so a later owned purchase with the same SKU replaces an earlier one.
            inv.mPurchaseMap.put(purchase.getSku(), purchase);
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    IabResult querySkuDetails(Inventory inv, List<String> itemSkus) throws RemoteException, JSONException {
        Bundle querySkus = new Bundle();
        // The SKUs are copied because putStringArrayList takes an ArrayList, not any List.
        querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(itemSkus));
        Bundle skuDetails = mService.getSkuDetails(3, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
        int response = skuDetails.getInt(RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "Error refreshing inventory (querying prices of items).");
        }
        for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
            SkuDetails details = new SkuDetails(json);
            // Details are keyed by the productId in their JSON; a requested SKU that the service
            // does not list gets no entry.
            inv.mSkuMap.put(details.mSku, details);
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    /** True when the signature is the purchase data's, signed with the app's key (SHA1withRSA). */
    boolean verifyPurchase(String signedData, String signature) {
        if (signedData == null || signature == null) return false;
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            // The app's key is decoded and parsed on every call; a key that does not parse throws
            // into the catch below and counts as a failed check.
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "Signature verification failed: " + e);
            return false;
        }
    }

    /**
     * synchronized because worker threads end operations while the main thread starts them.
     */
    synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncOperation != null) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
    }

    synchronized void flagEndAsync() {
        mAsyncOperation = null;
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
