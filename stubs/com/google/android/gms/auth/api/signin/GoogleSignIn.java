// Stand-in for Google sign-in (a sign-in service, not rebuilt). The sign-in screen answers with
// the picked account's "id" and "name" extras; the stand-in issues the id token for that account
// and the requested server client id. An answer without an account is a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final int SIGN_IN_CANCELLED = 12501;

    static String requestedServerClientId;
    static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        String claims = "{\"aud\":\"" + requestedServerClientId + "\",\"sub\":\"" + id + "\"}";
        // The id token here is only the base64url claims, unsigned and with no JWT header, unlike
        // Google's signed JWT.
        String idToken = Base64.encodeToString(claims.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        signedIn = new GoogleSignInAccount(id, data.getStringExtra("name"), idToken);
        return new Task<>(signedIn, null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }
}
