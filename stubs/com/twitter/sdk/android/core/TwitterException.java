// Stand-in for Twitter Kit (a sign-in and posting service, not rebuilt): a failed request.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
