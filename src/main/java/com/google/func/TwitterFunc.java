/*
 * Handles Twitter login, logout and sharing for ActionScript through the Twitter Kit SDK. Every
 * call reads the consumer key and secret from args[1] and args[2] and initializes the SDK on the
 * first call to that instance, then branches on args[0]: 0 logs in, 1 logs out, 2 shares. Login
 * and share use the active session when one exists and otherwise authorize through a static
 * TwitterAuthClient, whose activity result GoogleContext forwards. A successful login sends the
 * token and secret to ActionScript as a status event.
 */
package com.google.func;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.ane.GoogleContext;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import java.io.File;

/**
 * call from actionscript
 */
public class TwitterFunc implements FREFunction {
    /**
     * GoogleContext.displayResultText falls back to this context when GoogleFunc has none.
     */
    public static FREContext context = null;

    /**
     * Both values are overwritten from the arguments on every call.
     */
    static String TWITTER_CONSUMER_KEY = "Your consumer key";
    static String TWITTER_CONSUMER_SECRET = "Your consumer secret";

    static String PREFERENCE_NAME = "twitter_oauth";
    static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";

    static String TWITTER_CALLBACK_URL = "http://callback.example/";

    // Twitter oauth urls
    static final String URL_TWITTER_AUTH = "auth_url";
    static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
    static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";
    
    /**
     * Shared with GoogleContext so that the activity result reaches the same client that started
     * authorize.
     */
    static TwitterAuthClient authClient;
    
    /**
     * Held per instance, so each new TwitterFunc initializes the SDK on its first call; keys
     * passed in later calls to the same instance do not change the config.
     */
    TwitterConfig config;

    @Override
    public FREObject call(FREContext freContext, FREObject[] args) {
        context = freContext;

        try {
            // Expected args: [type, consumer key, consumer secret] and, for share, also [hashtags,
            // text, image path] at positions 3 to 5.
            int type = args[0].getAsInt();
            TWITTER_CONSUMER_KEY = args[1].getAsString();
            TWITTER_CONSUMER_SECRET = args[2].getAsString();
            
            if (config==null)
            {
                config = new TwitterConfig.Builder(context.getActivity())
                        .twitterAuthConfig(new TwitterAuthConfig(TWITTER_CONSUMER_KEY,TWITTER_CONSUMER_SECRET))
                        .build();
                
                Twitter.initialize(config);
            }
            
            if (type==0){ //login
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

                if (session != null) {
                    TwitterAuthToken authToken = session.getAuthToken();
                    String token = authToken.token;
                    String secret = authToken.secret;

                    // Same format as the Google login: an empty code and the level
                    // "ok|<token>,<secret>".
                    context.dispatchStatusEventAsync("", "ok|"+token + "," + secret);

                    GoogleContext.displayResultText("login successful");
                    
                    Log.d("tyq", "cache session.getUserId()=" + session.getUserId());
                    Log.d("tyq", "cache session.getUserName()=" + session.getUserName());
                }else{
                    startLoginTwitter(false,"","","");
                }
            }else{
                if (type==1){ //logout
                    TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                    if (session != null) {
                        // Only the local session is cleared; no event is sent to ActionScript.
                        TwitterCore.getInstance().getSessionManager().clearActiveSession();
                    }
                }else{
                    if (type==2) { //share
                        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                        if (session != null) {
                            // Note the order: args[4] is the text, args[3] the hashtags and
                            // args[5] the image path.
                            doShare(session,args[4].getAsString(),args[3].getAsString(),args[5].getAsString());
                        }else{
                            // forShare true makes a successful authorization open the composer
                            // instead of sending a login event.
                            startLoginTwitter(true,args[4].getAsString(),args[3].getAsString(),args[5].getAsString());
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Log.e(getClass().getName(), e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    //分享至Twitter
    private void doShare(TwitterSession session,String text,String tag,String img) {
        ComposerActivity.Builder builder = new ComposerActivity.Builder(context.getActivity())
                .session(session)
                
                .text(text)
                .hashtags(tag);

        // An empty path shares text only; otherwise the file is turned into a content URI under
        // the authority "jdzd.file_provider", which getUriForFile rejects unless the app declares
        // a provider with that authority.
        if (!img.isEmpty()) {
            Uri imageUri = FileProvider.getUriForFile(context.getActivity(), "jdzd.file_provider", new File(img));
            builder.image(imageUri);
        }

        Intent intent = builder.createIntent();

        context.getActivity().startActivity(intent);
    }

    public static TwitterAuthClient getTwitterAuthClient()
    {
        // The null check is repeated inside the lock so two threads cannot each create a client.
        if (authClient == null) {
            synchronized (TwitterFunc.class) {
                if (authClient == null) {
                    authClient = new TwitterAuthClient();
                }
            }
        }

        return authClient;
    }

    public void startLoginTwitter(final boolean forShare,final String text,final String tag,final String img){
        // The outcome arrives after GoogleContext.onActivityResult forwards the activity result to
        // this client.
        getTwitterAuthClient().authorize(context.getActivity(), new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Reads the session from the session manager rather than from the result.
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

                if (forShare){
                    doShare(session,text,tag,img);
                }else{
                    TwitterAuthToken authToken = session.getAuthToken();
                    String token = authToken.token;
                    String secret = authToken.secret;

                    context.dispatchStatusEventAsync("", "ok|"+token + "," + secret);
                    
                    GoogleContext.displayResultText("login successful");
                    
                    Log.d("tyq", "session.getUserId()=" + session.getUserId());
                    Log.d("tyq", "session.getUserName()=" + session.getUserName());
                }
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed authorization only shows a toast; ActionScript gets no status event.
                GoogleContext.displayResultText("login failed");
            }
        });
    }
}
