package com.google.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.android.vending.billing.BillingService;
import com.google.func.GoogleFunc;
import com.google.func.TwitterFunc;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays AIR and the device for a run: starts AIR's activity, loads the extension that
 * extension.xml names, calls its functions, and starts each activity that they start, handing
 * results back to the activity that asked. A screen that no class of the run stands for (a
 * sign-in screen) waits for the user's answer(). Google Play's billing stand-in is where the
 * billing service is bound.
 */
public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Activity air;
    public final FREContext context;
    public final Map<String, FREFunction> functions;
    public final BillingService play;
    /** Every activity intent that was started, in order. */
    public final List<Intent> started = new ArrayList<>();

    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new IdentityHashMap<>();
    private final Set<Object> sentIntentSenders = Collections.newSetFromMap(new IdentityHashMap<>());
    private Activity waitingCaller;
    private int waitingRequestCode;

    public Device() throws Exception {
        // A new process: the extension's statics start empty.
        GoogleFunc.context = null;
        GoogleFunc.mHelper = null;
        GoogleFunc.inventory.clear();
        TwitterFunc.context = null;

        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = BillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        play = Robolectric.setupService(BillingService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), play.onBind(bind));

        air = Robolectric.buildActivity(AppEntry.class).setup().get();
        stack.add(air);
        String descriptor = new String(Files.readAllBytes(Paths.get("extension.xml")));
        // Only the first match is used, and . does not cross line breaks, so the initializer
        // element must sit on a single line.
        Matcher initializer = Pattern.compile("<initializer>(.*)</initializer>").matcher(descriptor);
        initializer.find();
        FREExtension extension = (FREExtension) Class.forName(initializer.group(1)).getDeclaredConstructor().newInstance();
        extension.initialize();
        context = extension.createContext("");
        functions = context.getFunctions();
    }

    /** Calls the function with ActionScript's arguments (ints and strings), then runs the device. */
    public void call(String function, Object... args) throws InterruptedException {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            // Anything that is not an Integer is cast to String, so only ints and strings may be
            // passed.
            objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
        }
        functions.get(function).call(context, objects);
        run();
    }

    /** The user's answer on the waiting screen: an OK result with the data, or cancelled when null. */
    public void answer(Intent data) throws InterruptedException {
        Activity caller = waitingCaller;
        waitingCaller = null;
        shadowOf(caller).callOnActivityResult(waitingRequestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        run();
    }

    /** The activity on top: AIR's, once every activity that it started has finished. */
    public Activity top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper, started and finished activities and other threads' work until all is quiet. */
    public void run() throws InterruptedException {
        // quiet counts checks in a row that found nothing to do; any work sets it to -1, which the
        // loop's increment brings back to 0. The run ends only after five idle checks about 30 ms
        // apart, which gives other threads time to post.
        for (int quiet = 0; quiet < 5; quiet++) {
            Thread.sleep(30);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = -1;
                shadowOf(Looper.getMainLooper()).idle();
            }
            Activity top = top();
            // Only the top activity's starts are taken, one per pass, so starts made by a newly
            // built screen are found on a later pass.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                quiet = -1;
                started.add(next.intent);
                int requestCode = next.requestCode;
                ShadowActivity.IntentSenderRequest sender = shadowOf(top).getLastIntentSenderRequest();
                // When a start carries no request code of its own (below zero), the code comes
                // from the last intent sender request. The identity set lets each request supply
                // its code once, so a later plain start does not reuse it.
                if (requestCode < 0 && sender != null && sentIntentSenders.add(sender)) {
                    requestCode = sender.requestCode;
                }
                Class<? extends Activity> screen = screenClass(next.intent);
                // No component, or a class not found: the screen waits for answer(), which
                // delivers to this top with this code.
                if (screen == null) {
                    waitingCaller = top;
                    waitingRequestCode = requestCode;
                } else {
                    Activity activity = Robolectric.buildActivity(screen, next.intent).setup().get();
                    // IdentityHashMap keys by instance, so each built activity keeps its own code,
                    // even if two activities compare equal.
                    requestCodes.put(activity, requestCode);
                    stack.add(activity);
                }
            } else if (top.isFinishing()) {
                quiet = -1;
                stack.remove(top);
                // A code below zero means no result was asked for, so nothing is delivered;
                // otherwise the finished activity's result goes to the activity now on top.
                int requestCode = requestCodes.remove(top);
                if (requestCode >= 0) {
                    ShadowActivity finished = shadowOf(top);
                    shadowOf(top()).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent());
                }
            }
        }
    }

    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            // A component whose class is not on the class path counts as a waiting screen, like an
            // intent without a component.
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
