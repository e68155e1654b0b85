/*
 * Backs the ActionScript function for Google sign-in and in-app billing, branching on args[0]: 0
 * signs in, 1 signs out, 2 queries inventory, 3 opens PayActivity to buy, and 4 consumes a
 * purchase. The static context, mHelper and inventory are shared with other classes and across
 * instances. Because only a successful query fills the inventory map, a consume call finds its
 * purchase only after an earlier query has returned it. Results reach ActionScript later as status
 * events on the stored context, never as return values.
 */
package com.google.func;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.activity.PayActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.util.IabHelper;
import com.google.util.IabResult;
import com.google.util.Inventory;
import com.google.util.Purchase;
import com.google.util.SkuDetails;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * call from actionscript
 */
public class GoogleFunc implements FREFunction, Executor {
    
    /**
     * Replaced on every call; GoogleContext reads it to dispatch sign-in results and to show
     * toasts.
     */
    public static FREContext context = null;
    /**
     * Created on the first inventory query and set back to null when setup fails, so the next
     * query builds a new helper.
     */
    public static IabHelper mHelper = null;
    /**
     * Maps sku to the purchase returned by the last successful query; entries are overwritten per
     * sku and never removed here.
     */
    public static Map<String,Purchase> inventory = new HashMap<>();
   
    /**
     * Skus of the latest query, read by mGotInventoryListener to know which entries to report.
     */
    String[] products;
    
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Empty until a login call supplies it; initGoogleApiClient builds nothing while it is empty.
     */
    private String serverClientId = "";
    
    private void initGoogleApiClient(){
        // The client is built once, so later logins with a different serverClientId reuse the
        // first client. If getClient throws, the client stays null and the following signIn
        // throws, which call catches and logs.
        if (null == mGoogleSignInClient && !serverClientId.isEmpty()) {
            // The ID token and account id requested here are the two values GoogleContext sends
            // back after sign-in.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(serverClientId)
                    .requestId()
                    .build();

            try {
                mGoogleSignInClient = GoogleSignIn.getClient(context.getActivity(), gso);
            } catch (Throwable e) {
                Log.i(getClass().getName(), e.getMessage());
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public FREObject call(FREContext freContext, FREObject[] args) {
        // Stored before branching so the async listeners and GoogleContext dispatch to the context
        // of the latest call.
        context = freContext;

        try
        {
            // Expected args: login [type, serverClientId]; query [type, comma-separated skus,
            // public key]; buy [type, sku, extraData, public key]; consume [type, sku]. A missing
            // argument throws, which is logged below.
            int type = args[0].getAsInt();
            if (type==0) { //login
                serverClientId = args[1].getAsString();
                initGoogleApiClient();
                signIn();
            }else{
                if (type==1) { //logout
                    // Sign-out is skipped until a login has built the client.
                    if (null != mGoogleSignInClient) {
                        signOut();
                    }
                }else{
                    if (type==2){//query inventory
                        // For example "gem1,gem2" becomes the array {"gem1", "gem2"}.
                        queryInventoryAsync(args[1].getAsString().split(","),args[2].getAsString());
                    }else{
                        if (type==3) { //buy
                            // The purchase flow itself runs in PayActivity, which receives the
                            // sku, extra data and public key as intent extras.
                            Intent intent = new Intent(context.getActivity(), PayActivity.class);
                            intent.putExtra("sku", args[1].getAsString());
                            intent.putExtra("extraData", args[2].getAsString());
                            intent.putExtra("base64EncodedPublicKey", args[3].getAsString());
                            context.getActivity().startActivity(intent);
                        }else{
                            try{
                               if (type==4) { //consume
                                   if (inventory != null){
                                       final Purchase purchase = inventory.get(args[1].getAsString());
                                       // Consumes only when a query already cached this sku and a
                                       // helper exists; otherwise the call does nothing.
                                       if (purchase != null && mHelper != null) {
                                           // A disconnected helper is set up again first, and the
                                           // consume runs inside the setup listener once setup
                                           // succeeds.
                                           if (mHelper.disconnected()) {
                                               mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                                                   @Override
                                                   public void onIabSetupFinished(IabResult result) {
                                                       Log.d("tyq", "Setup finished.");

                                                       if (!result.isSuccess()) {
                                                           // Oh noes, there was a problem.
                                                           mHelper = null;
                                                           Log.e("tyq", "Problem setting up in-app billing: " + result);
                                                           return;
                                                       }

                                                       if (mHelper != null) {
                                                           try {
                                                               mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                                                           } catch (IabHelper.IabAsyncInProgressException e) {
                                                               Log.e("tyq", "Error consuming gas. Another async operation in progress.");
                                                               e.printStackTrace();
                                                           }
                                                       }
                                                   }
                                               });
                                           }else{
                                               // consumeAsync can throw IabAsyncInProgressException
                                               // when another operation is running; the catch below
                                               // logs it.
                                               mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                                           }
                                       }
                                   }
                                }
                            }
                            catch (IabHelper.IabAsyncInProgressException e){
                                Log.e("tyq", "Error consuming gas. Another async operation in progress.");
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e){
            // Every failure, including missing or mistyped arguments, is only logged; ActionScript
            // receives null and no event.
            Log.e(getClass().getName(), e.getMessage());
            e.printStackTrace();
        }

        // Every branch returns null; results arrive only through status events.
        return null;
    }
    
    private void queryInventoryAsync(final String[] products, final String publicKey){
        // Kept on the instance because mGotInventoryListener reads products after the query
        // completes.
        this.products = products;
        
        // publicKey is used only when the helper is first created; keys passed to later queries
        // are ignored.
        if (mHelper == null)
            mHelper = new IabHelper(context.getActivity(), publicKey);

        // While disconnected, setup runs first and the query starts from the setup listener;
        // otherwise the query starts at once.
        if (mHelper.disconnected()) {
            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d("tyq", "Setup finished.");

                    if (result.isSuccess()) {
                        if (mHelper != null) {
                            try {
                                Log.d("tyq", "Setup successful. Querying inventory.");
                                mHelper.queryInventoryAsync(true, Arrays.asList(products), null,mGotInventoryListener);
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                Log.e("tyq", "Error querying inventory. Another async operation in progress.");
                            }
                        }
                    } else {
                        mHelper = null;
                        Log.e("tyq", "Problem setting up in-app billing: " + result);
                    }
                }
            });

        }else{
            try {
                mHelper.queryInventoryAsync(true, Arrays.asList(products), null, mGotInventoryListener);
            }
            catch (IabHelper.IabAsyncInProgressException e){
                Log.e("tyq", "Error querying inventory. Another async operation in progress.");
            }
        }
    }
    
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            String skuDetails_rt = "";
            String purchase_rt = "";
            
            // Is it a failure?
            if (result.isFailure()) {
                Log.e("tyq","Failed to query inventory: " + result);
                
                // On failure both the code and the level are empty strings.
                context.dispatchStatusEventAsync(purchase_rt,skuDetails_rt);
                return;
            }

            // Builds two strings for each sku. For skus gem1 (owned) and gem2: purchase_rt =
            // "gem1{:}<json>{jdzd}<signature>{|}" and skuDetails_rt =
            // "gem1:<price>|gem2:<price>|", each entry ending with its separator.
            for(String skuId:products){
                // This inventory is the listener parameter, which shadows the static map; that is
                // why the static map is written as GoogleFunc.inventory.
                Purchase localPurchase = inventory.getPurchase(skuId);
                
                if (localPurchase != null) {
                    purchase_rt = purchase_rt.concat(skuId + "{:}" + localPurchase.getOriginalJson() + "{jdzd}" + localPurchase.getSignature() + "{|}");
                    // Cached so a later consume call can find this purchase by sku.
                    GoogleFunc.inventory.put(skuId,localPurchase);
                    Log.d("tyq","Query Purchase:" + localPurchase.getOriginalJson());
                }
                
                SkuDetails skuDetails = inventory.getSkuDetails(skuId);
                if (skuDetails != null) {
                    skuDetails_rt = skuDetails_rt.concat(skuId + ":" + skuDetails.getPrice() + "|");
                    
                    Log.d("tyq", "Query " + skuDetails.toString());
                }
            }
            
            // Two events follow, with codes "purchase_rt" and "skuDetails_rt"; a string is empty
            // when no sku matched.
            context.dispatchStatusEventAsync("purchase_rt",purchase_rt);
            context.dispatchStatusEventAsync("skuDetails_rt",skuDetails_rt);

        }
    };
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // The consume outcome is only logged; ActionScript gets no event for it.
            Log.d("tyq", "Consumption finished. Purchase: " + purchase + ", result: " + result);
        }
    };

    private void signOut() {
        // ActionScript receives no event for sign-out.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result returns through GoogleContext.onActivityResult, which checks for this same
        // request code 3670.
        context.getActivity().startActivityForResult(signInIntent, 3670);
    }

    @Override
    public void execute(Runnable command) {

    }
}
