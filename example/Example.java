/*
 * Drives the extension from a script of calls on a fresh Device and, after each script line,
 * prints only what that line added: started activity intents, status events, toasts and
 * ad-tracking log lines. Four counters live across the whole loop and record how much of each
 * growing list was already printed, so every output line appears once, under the script line that
 * caused it. Each line is split into words, its first word picks sell, answer or a function call,
 * and Device runs until quiet before the outputs are read.
 */
package example;

import com.google.ane.Device;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: does AIR's part and no more, on the device that Robolectric plays. It loads the
 * extension that extension.xml names and runs the calls file (example/calls.txt, or the one that
 * -Dcalls=FILE names) a line at a time, printing the activities started, the status events, the
 * toasts and the ad-tracking events that come out:
 * - FunctionName arg ...: calls the function; unquoted whole numbers go as ints, the rest as strings.
 * - answer key=value ...: the user's answer on the screen that the last call opened; none cancels.
 * - sell sku price title: puts an item in Google Play's billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Device device = new Device();
        int events = 0, toasts = 0, tracked = 0, started = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            List<Object> words = new ArrayList<>();
            // A word is either a double-quoted run, taken without its quotes, or a run of
            // non-space characters; for the line call "a b" 5 x the words are call, a b, 5 and x.
            Matcher word = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
            while (word.find()) {
                // group(1) is set only for a quoted word, so a quoted "5" stays a string while a
                // bare 5 or -3 becomes an Integer; 5.0 does not match the pattern and stays a
                // string.
                words.add(word.group(1) != null ? word.group(1) : word.group(2).matches("-?\\d+") ? (Object) Integer.valueOf(word.group(2)) : word.group(2));
            }
            // A line starting with # is dropped after splitting and before the echo, so it prints
            // nothing at all; a blank line gives no words and is dropped too.
            if (words.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String first = (String) words.remove(0);
            if (first.equals("sell")) {
                device.play.sell((String) words.get(0), (String) words.get(1), (String) words.get(2));
            } else if (first.equals("answer")) {
                Intent answer = new Intent();
                for (Object pair : words) {
                    // Each pair splits at its first = only, so a=b=c gives key a and value b=c.
                    String[] keyValue = pair.toString().split("=", 2);
                    answer.putExtra(keyValue[0], keyValue[1]);
                }
                // An answer line with no pairs passes null, which Device delivers as a cancelled
                // result.
                device.answer(words.isEmpty() ? null : answer);
            } else {
                device.call(first, words.toArray());
            }
            // started keeps its value from earlier lines, so this loop prints only intents added
            // since the previous line.
            for (; started < device.started.size(); started++) {
                Intent intent = device.started.get(started);
                // An explicit intent prints its short class name; an intent without a component
                // prints its action.
                System.out.println("  started " + (intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction()));
            }
            for (; events < device.context.events.size(); events++) {
                System.out.println("  event " + device.context.events.get(events));
            }
            // Only the toast count is compared, so if one line shows several toasts, only the
            // latest text is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
            }
            List<ShadowLog.LogItem> talkingData = ShadowLog.getLogsForTag("TalkingDataAppCpa");
            for (; tracked < talkingData.size(); tracked++) {
                System.out.println("  TalkingData " + talkingData.get(tracked).msg);
            }
        }
    }
}
