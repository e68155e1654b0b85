// Stand-in for Twitter Kit (a sign-in and posting service, not rebuilt): a request's result.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
