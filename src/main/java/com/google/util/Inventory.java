/*
 * Two SKU-keyed maps that IabHelper's queries fill directly; both getters return null for a SKU
 * that the query did not find.
 */
package com.google.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases and item details that a query found, by SKU.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<>();
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
