/*
 * Sign-in tests with u1 whitelisted at the backend. RoleLogin sends the SDK account's id and token
 * with device fields and reports lgz_ plus the id with the status and whitelist flags; calling it
 * again while signed in signs out, and SwitchAccount relaunches the activity.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.util.Map;

import nativelib.GameNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer backend;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer("u1");
        activity = GameSession.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginIsCheckedAtTheBackendAndLogoutSwitchesAccount() throws Exception {
        User.getInstance().account = new UserInfo("u1", "t1");
        FgInterFace.RoleLogin();
        // The arguments are lgz_ plus the openid, the backend's status and its iswhite flag.
        assertEquals("onBoLoLoginResult(lgz_u1,1,1)", GameSession.await("onBoLoLoginResult"));
        Map<String, String> sent = backend.lastParams;
        assertEquals("u1", sent.get("openid"));
        assertEquals("t1", sent.get("token"));
        assertEquals("0", sent.get("platform"));
        assertEquals(FgInterFace.getIMEI(activity), sent.get("imei"));
        assertEquals("0", sent.get("device"));

        //signed in: the same call signs out
        FgInterFace.RoleLogin();
        assertEquals("onSwitchAccount(1)", GameSession.await("onSwitchAccount"));

        // Cleared so await cannot match the first result again.
        GameNative.calls.clear();
        User.getInstance().account = new UserInfo("u2", "t2");
        FgInterFace.RoleLogin();
        // u2 has a valid token but is not whitelisted: status 1, white 0.
        assertEquals("onBoLoLoginResult(lgz_u2,1,0)", GameSession.await("onBoLoLoginResult"));
    }

    @Test
    public void cancelledOrUncheckedLoginIsNotWhite() throws Exception {
        FgInterFace.RoleLogin();
        assertTrue(GameSession.await("onBoLoLoginResult").endsWith(",0,0)"));

        GameNative.calls.clear();
        // With the backend down the request fails, and the login is reported with status 0 and
        // white 0.
        backend.stop();
        User.getInstance().account = new UserInfo("u1", "t1");
        FgInterFace.RoleLogin();
        assertEquals("onBoLoLoginResult(lgz_u1,0,0)", GameSession.await("onBoLoLoginResult"));
    }

    @Test
    public void accountSwitchedInTheSdk() throws Exception {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("u3", "t3"));
        // A switch from inside the SDK reports 0, a sign-out through RoleLogin reports 1.
        assertEquals("onSwitchAccount(0)", GameSession.await("onSwitchAccount"));

        Intent intent = activity.getIntent();
        FgInterFace.SwitchAccount();
        // SwitchAccount finishes the activity and starts its own launch intent again.
        assertTrue(activity.isFinishing());
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }
}
