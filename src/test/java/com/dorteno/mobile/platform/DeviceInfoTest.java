/*
 * Robolectric tests of what starting the activity sets up and of FgInterFace's device queries: the
 * SDK settings and notifier bindings, the device id and the file that keeps it, the package info
 * string and the network state.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.quicksdk.QuickSDK;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void startBindsFgInterFace() {
        QuickSDK sdk = QuickSDK.getInstance();
        // Sets the opposite of what start should leave, so the asserts below prove that start
        // overwrote each value.
        sdk.setIsLandScape(false).setInitNotifier(null).setLoginNotifier(null).setLogoutNotifier(null)
                .setSwitchAccountNotifier(null).setPayNotifier(null).setExitNotifier(null);
        AppActivity activity = GameSession.start();
        assertSame(activity, FgInterFace.mActivity);
        assertSame(activity, SelectPicture.mActivity);
        assertTrue(sdk.isLandScape);
        assertNotNull(sdk.initNotifier);
        assertNotNull(sdk.loginNotifier);
        assertNotNull(sdk.logoutNotifier);
        assertNotNull(sdk.switchAccountNotifier);
        assertNotNull(sdk.payNotifier);
        assertNotNull(sdk.exitNotifier);
    }

    @Test
    public void deviceIdIsGeneratedOnceAndKeptInAFile() throws Exception {
        AppActivity activity = GameSession.start();
        Field did = FgInterFace.class.getDeclaredField("mDeviceId");
        did.setAccessible(true);
        // Clears the private static cache of the id, so the next call cannot answer from memory.
        did.set(null, null);
        String id = FgInterFace.getIMEI(activity);
        // A generated id is "[fake]" followed by 32 lowercase hex digits, the length MD5Hexdigest
        // yields.
        assertTrue(id, id.matches("\\[fake\\][0-9a-f]{32}"));
        assertEquals(id, Utils.getFileText(Utils.getFileSavePath(activity, "bolo_fg_uinfo", false), "utf-8"));
        //a new start reads it back from the file
        did.set(null, null);
        assertEquals(id, FgInterFace.getDeviceId(activity));
    }

    @Test
    public void packInfoComesFromTheManifest() {
        GameSession.start();
        assertEquals("{'packname':'com.dorteno.mobile.platform','version':'1.0','channel':'quick'}", FgInterFace.GetPackInfo());
    }

    @Test
    public void netWorkStatusFollowsTheActiveNetwork() {
        AppActivity activity = GameSession.start();
        assertEquals(1, FgInterFace.getNetWorkStatus());
        // Robolectric starts with a connected active network, which reads as 1; with no active
        // network the status is 0.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, FgInterFace.getNetWorkStatus());
    }
}
