/*
 * Runs one in-app billing purchase through an IabHelper shared statically in GoogleFunc. If that
 * helper exists and is connected, the purchase flow starts at once. Otherwise the helper is
 * created if needed with the public key from the intent, and asynchronous setup runs first. The
 * purchase result comes back through onActivityResult, which must be forwarded to the helper so
 * the purchase listener fires. Every path ends by finishing the activity.
 */
package com.google.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.func.GoogleFunc;
import com.google.util.IabHelper;
import com.google.util.IabResult;
import com.google.util.Purchase;

public class PayActivity extends Activity  {
	static final String TAG = "tyq";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(GoogleFunc.mHelper!=null&&!GoogleFunc.mHelper.disconnected()){
			launchPurchaseFlow();
		}else{
	        String base64EncodedPublicKey = getIntent().getStringExtra("base64EncodedPublicKey");
			// A helper that exists but is disconnected is kept, and setup is run again on that
			// same instance.
			if(GoogleFunc.mHelper==null){
		        // Create the helper, passing it our context and the public key to verify signatures with
		        GoogleFunc.mHelper = new IabHelper(GoogleFunc.context.getActivity(), base64EncodedPublicKey);
			}
			
	        // Start setup. This is asynchronous and the specified listener
	        // will be called once setup completes.
	        Log.d(TAG, "Starting setup.");
	        GoogleFunc.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            public void onIabSetupFinished(IabResult result) {
	                Log.d(TAG, "Setup finished.");
	
	                if (!result.isSuccess()) {
	                    // Oh noes, there was a problem.
	                    complain("Problem setting up in-app billing: " + result);
	                    // Clearing the shared helper makes the next onCreate build a new one
	                    // rather than reuse this failed one.
	                    GoogleFunc.mHelper=null;
	                    finish();
	                    return;
	                }
	
	                // Have we been disposed of in the meantime? If so, quit.
	                if (GoogleFunc.mHelper == null) return;
	
	                launchPurchaseFlow();
	            }
	        });
		}
	}
	private void launchPurchaseFlow() {
		 // getStringExtra gives null for either value if the caller did not supply it.
		 String sku = getIntent().getStringExtra("sku");
         String extraData = getIntent().getStringExtra("extraData");

         try {
			GoogleFunc.mHelper.launchPurchaseFlow(this, sku, 0, mPurchaseFinishedListener, extraData);
         } catch (IabHelper.IabAsyncInProgressException e) {
			// The activity closes without dispatching any event, so the caller hears nothing back
			// for this attempt.
			Log.e(TAG, "Error querying inventory. Another async operation in progress.");
			finish();
         }	
	}
	
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (GoogleFunc.mHelper == null) return;

            if (result.isFailure()) {
                Log.e(TAG, "Error purchasing: " + result);
                finish();
                return;
            }

                // Keyed by SKU, so a later purchase of the same SKU replaces the earlier entry.
                GoogleFunc.inventory.put(purchase.getSku(), purchase);
            finish();
            // The original JSON and the signature are joined with the literal "{jdzd}" marker, so
            // the receiver must split on it. Only successful purchases are dispatched.
            GoogleFunc.context.dispatchStatusEventAsync(purchase.getOriginalJson()+"{jdzd}"+purchase.getSignature(),"ok");
        }
    };
    

    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Log.d(TAG, "onActivityResult("+requestCode+","+resultCode+","+data);
	    // With no helper, every result is dropped here, including results that have nothing to do
	    // with billing.
	    if (GoogleFunc.mHelper == null) return;

	    // Pass on the activity result to the helper for handling
	    if (!GoogleFunc.mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves (here's where you'd
	        // perform any handling of activity results not related to in-app
	        // billing...
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	        Log.d(TAG, "onActivityResult handled by IABUtil.");
	    }
	}
    
    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
    }
    
}
