// Stand-in for Twitter Kit (a sign-in and posting service, not rebuilt): the app's consumer key.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public final String consumerKey;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        // The consumer secret is dropped here; Twitter Kit keeps it.
        this.consumerKey = consumerKey;
    }
}
