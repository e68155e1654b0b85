// Stand-in for Google Play's purchase screen (a billing service, not rebuilt): it answers at once
// with what the running billing stand-in says of the purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle answer;
        try {
            answer = BillingService.running.purchase(getIntent().getStringExtra("sku"),
                    getIntent().getStringExtra("developerPayload"));
        } catch (Exception e) {
            // Any exception, including no running billing service, is answered as USER_CANCELED.
            answer = new Bundle();
            answer.putInt("RESPONSE_CODE", BillingService.USER_CANCELED);
        }
        int response = answer.getInt("RESPONSE_CODE");
        setResult(response == BillingService.OK ? RESULT_OK : RESULT_CANCELED, new Intent().putExtras(answer));
        finish();
    }
}
