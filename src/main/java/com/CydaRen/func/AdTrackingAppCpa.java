/*
 * Relays calls from an Adobe AIR extension to the TalkingData AppCpa SDK, with the integer in the
 * first argument choosing the event. Code 0 starts the SDK and hands the Google advertising ID to
 * it on a background thread; codes 1 to 4 report register, login, role creation and payment from
 * the remaining arguments. Any exception, including a missing or mistyped argument, is printed and
 * swallowed.
 */
package com.CydaRen.func;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdTrackingAppCpa implements FREFunction
{
    /**
     * Overwritten on every call and read later by the advertising ID thread, so that thread sees
     * whichever context the latest call stored.
     */
    Context context;
    @Override
    public FREObject call( FREContext freContext, FREObject[] args )
    {
        context = freContext.getActivity().getApplicationContext();
        try { 
            // Codes other than 0 to 4 reach the default branch and report nothing.
            int type = args[0].getAsInt();
            switch (type) { 
                case 0:
                	TalkingDataAppCpa.init(freContext.getActivity(), args[1].getAsString(), args[2].getAsString());
                	TalkingDataAppCpa.onResume(freContext.getActivity());
                	// The advertising ID lookup runs on its own thread, and its failures are only
                	// printed. Its executor is shut down once the lookup is queued, so that thread
                	// ends after it.
                	ExecutorService adidExecutor = Executors.newSingleThreadExecutor();
                	adidExecutor.execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        	try {
                        		Log.e("MainActivity","context:  "+context);
                        		String adid = AdvertisingIdClient.getGoogleAdId(context);
                            	Log.e("MainActivity","adid:  "+adid);
                                // The advertising ID is the value passed to onReceiveDeepLink.
                                TalkingDataAppCpa.onReceiveDeepLink(adid);
                        	} catch (Exception e ) {
                        		e.printStackTrace();
                        	}
                        }
                    });
                	adidExecutor.shutdown();
                    break;
                case 1:
                	TalkingDataAppCpa.onRegister(args[1].getAsString());
                    break;
                case 2:
                	TalkingDataAppCpa.onLogin(args[1].getAsString());
                    break;
                case 3:
                	TalkingDataAppCpa.onCreateRole(args[1].getAsString());
                    break; 
                case 4:
                	// Needs six arguments; args[3] is read as an int and the rest as strings.
                	TalkingDataAppCpa.onPay(args[1].getAsString(),args[2].getAsString(),args[3].getAsInt(),args[4].getAsString(),args[5].getAsString());
                default:
                    break;
            }
            
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        // Returns null for every code, so the caller gets no result back.
        return null;
    }
}
