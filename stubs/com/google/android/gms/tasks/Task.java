// Stand-in for Google Play services' tasks (not rebuilt): a task that is already complete, with a
// result or a failure.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public <X extends Throwable> TResult getResult(Class<X> failureType) throws X {
        if (failure != null) {
            // A failure of another type throws ClassCastException here; Play services wraps it in
            // RuntimeExecutionException.
            throw failureType.cast(failure);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, final OnCompleteListener<TResult> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
