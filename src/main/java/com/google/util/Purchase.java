/*
 * Parses the purchase JSON once for its SKU and token and keeps the raw JSON and signature, which
 * can be verified again or passed on.
 */
package com.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, kept with the purchase data it was made from and its signature.
 */
public class Purchase {
    String mSku;
    String mToken;
    String mOriginalJson;
    String mSignature;

    /**
     * optString gives an empty string, not an exception, when productId or purchaseToken is
     * missing; only JSON that does not parse throws.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
        mSignature = signature;
    }

    public String getSku() {
        return mSku;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        // Prints the raw purchase JSON, token included.
        return "PurchaseInfo:" + mOriginalJson;
    }
}
