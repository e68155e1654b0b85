// Stand-in for Google sign-in (a sign-in service, not rebuilt): a client for one set of options.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The sign-in screen's intent; its answer carries the account that the user picked. */
    public Intent getSignInIntent() {
        GoogleSignIn.requestedServerClientId = options.serverClientId;
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).putExtra("serverClientId", options.serverClientId);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        // Already complete here; Google's sign-out task may complete later.
        return new Task<>(null, null);
    }
}
