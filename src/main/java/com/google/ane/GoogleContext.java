/*
 * Connects an Adobe AIR native extension to Google sign-in and Twitter login. It exposes three
 * named functions to ActionScript and listens for activity results from the AIR activity wrapper.
 * A result with request code 3670 is decoded as a Google sign-in and reported to ActionScript as a
 * status event. Any other result goes to the shared Twitter auth client when its request code
 * matches. Toasts are shown through whichever FREContext GoogleFunc or TwitterFunc last stored.
 */
package com.google.ane;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.CydaRen.func.AdTrackingAppCpa;
import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.func.GoogleFunc;
import com.google.func.TwitterFunc;

import java.util.HashMap;
import java.util.Map;

public class GoogleContext extends FREContext implements ActivityResultCallback {
    private AndroidActivityWrapper activityWrapper = null;

    public GoogleContext() {
        super();

        // Registering here lets results of activities started by GoogleFunc.signIn and
        // TwitterFunc.startLoginTwitter reach onActivityResult; dispose removes the listener so
        // the wrapper stops calling a disposed context.
        activityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
        activityWrapper.addActivityResultListener(this);
    }

    @Override
    public void dispose() {
        activityWrapper.removeActivityResultListener(this);
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // ActionScript calls these functions by their key names, and each call to getFunctions
        // creates new function instances.
        Map<String, FREFunction> functionMap = new HashMap<>();
        functionMap.put("GoogleFunc", new GoogleFunc());
        functionMap.put("TwitterFunc", new TwitterFunc());
        functionMap.put("AdTrackingAppCpa", new AdTrackingAppCpa());
        return functionMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3670 is the request code GoogleFunc.signIn passes to startActivityForResult, so the two
        // values must stay equal.
        if (requestCode == 3670) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }else {
            // getTwitterAuthClient creates the client on first use, so this comparison works even
            // before any Twitter login was started.
            if (requestCode == TwitterFunc.getTwitterAuthClient().getRequestCode()) {
                TwitterFunc.getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void displayResultText(String msg){
        // GoogleFunc's context takes priority, then TwitterFunc's; if neither function has been
        // called yet, no toast is shown.
        if (GoogleFunc.context != null) {
            Toast.makeText(GoogleFunc.context.getActivity(), msg, Toast.LENGTH_LONG).show();
        }else{
            if (TwitterFunc.context != null) {
                Toast.makeText(TwitterFunc.context.getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch block and the "login failed" toast.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            // With a null account, nothing is dispatched and no toast is shown.
            if (acct != null) {
                Log.i("tyq", "用户名是:" + acct.getDisplayName());
                Log.i("tyq", "用户Id是:" + acct.getId());
                
                if (GoogleFunc.context!=null) {
                    // Sends an empty code and the level "ok|<id>,<idToken>", the same shape
                    // TwitterFunc uses for its login result.
                    GoogleFunc.context.dispatchStatusEventAsync("", "ok|"+acct.getId() + "," + acct.getIdToken());
                }
                displayResultText("login successful");
            }

        } catch (ApiException e) {
            Log.w("tyq", "signInResult:failed code=" + e.getStatusCode());
            displayResultText("login failed");
        }
    }
}
