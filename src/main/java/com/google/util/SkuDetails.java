/*
 * Parses one details JSON for its productId and price and keeps the text for toString; a missing
 * field becomes an empty string, and only JSON that does not parse throws.
 */
package com.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's details as Google Play lists them, kept with the JSON they were made from.
 */
public class SkuDetails {
    String mSku;
    String mPrice;
    String mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
    }

    public String getPrice() {
        return mPrice;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
