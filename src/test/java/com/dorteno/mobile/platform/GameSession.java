/*
 * Test helper shared by the Robolectric tests: start resets the static state the sandbox carries
 * over and launches a new AppActivity, and await polls the list of native callbacks that the tests
 * clear and inspect.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.User;

import nativelib.GameNative;

import org.robolectric.Robolectric;

//launches AppActivity as Android does, with fresh state, and waits for the native callbacks
class GameSession {

    static AppActivity start() {
        //the sandbox keeps static fields from test to test
        FgInterFace.mActivity = null;
        FgInterFace.islogined = false;
        GameNative.calls.clear();
        User.getInstance().account = null;
        Payment.getInstance().paid = false;
        Extend.getInstance().realNameInfo = null;
        // setup() runs onCreate through onResume, so FgInterFace.Init has bound the new activity
        // before this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    //the first native callback starting with prefix, waiting up to 20 s for it
    static String await(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper; the sleep below gives other threads time
            // between checks.
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : GameNative.calls) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
            Thread.sleep(20);
        }
        // fail throws, so the return after it is never reached.
        fail("no native callback " + prefix + " in " + GameNative.calls);
        return null;
    }
}
