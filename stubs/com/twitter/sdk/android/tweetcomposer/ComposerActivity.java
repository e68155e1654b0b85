// Stand-in for Twitter Kit (a sign-in and posting service, not rebuilt): the tweet composer. It posts
// nowhere, then broadcasts to the app what Twitter's upload does: UPLOAD_SUCCESS when it has
// text, hashtags or an image to post, UPLOAD_FAILURE when it has nothing.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Unlike Twitter Kit's composer, no editing screen is shown: the outcome is decided from
        // the extras and the activity finishes at once, so the user never sees, changes or
        // confirms the post.
        boolean hasPost = !TextUtils.isEmpty(intent.getStringExtra("text"))
                || !TextUtils.isEmpty(intent.getStringExtra("hashtags")) || intent.getParcelableExtra("image") != null;
        String action = hasPost ? "UPLOAD_SUCCESS" : "UPLOAD_FAILURE";
        sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer." + action).setPackage(getPackageName()));
        finish();
    }

    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, ComposerActivity.class);
        }

        public Builder session(TwitterSession session) {
            intent.putExtra("user_id", session.getUserId());
            return this;
        }

        public Builder text(String text) {
            intent.putExtra("text", text);
            return this;
        }

        public Builder hashtags(String... hashtags) {
            intent.putExtra("hashtags", TextUtils.join(" ", hashtags));
            return this;
        }

        public Builder image(Uri image) {
            intent.putExtra("image", image);
            return this;
        }

        public Intent createIntent() {
            return intent;
        }
    }
}
