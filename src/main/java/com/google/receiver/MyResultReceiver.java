/*
 * Reacts to tweet composer broadcasts by their action string: success shows a message and sends
 * "ok" through TwitterFunc.context, failure shows a retry message, and cancel does nothing.
 */
package com.google.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.ane.GoogleContext;
import com.google.func.TwitterFunc;

public class MyResultReceiver extends BroadcastReceiver {
	

	@Override
	public void onReceive(Context context, Intent intent) {
	        if("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())){
	            GoogleContext.displayResultText("Tweet success");
	            // The status event is skipped while TwitterFunc.context is null, so a success
	            // still shows its message before that context exists.
	            if(TwitterFunc.context!=null) TwitterFunc.context.dispatchStatusEventAsync("", "ok");
	            
	        }else if("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())){
	        	GoogleContext.displayResultText("Failed to compose Tweet. Please try again");
	        	
	        }else if("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())){
	        	
	        }
	}

	void hideSoftInputFromWindow(Context context) {
    	InputMethodManager im = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
    	// The decor view's window token stands for the whole activity window, and
    	// TwitterFunc.context must be non-null here.
    	View focusedView = TwitterFunc.context.getActivity().getWindow().getDecorView();

    	im.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);//隐藏软键盘
    } 
	
	
}
