// Stand-in for Twitter Kit (a sign-in and posting service, not rebuilt): sets Twitter up.
package com.twitter.sdk.android.core;

public class Twitter {
    public static void initialize(TwitterConfig config) {
        TwitterCore.instance = new TwitterCore(config.authConfig);
    }
}
