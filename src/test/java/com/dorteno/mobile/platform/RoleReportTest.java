/*
 * Tests of the role report and of private FgInterFace checks: SetTalkingData parses a
 * comma-separated role line into the SDK's role info, VerifyRealName turns the SDK's real-name
 * data into VerifyCode, and showLog shows a toast; the private methods are reached by reflection.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    @Test
    public void roleIsReportedToTheSdk() {
        GameSession.start();
        User user = User.getInstance();
        // Counting from 0, field 2 gives server 3 from S3, field 1 the name, field 10 the server
        // name, field 4 the VIP level and field 9 the create time; type 1 marks a new role.
        FgInterFace.SetTalkingData(7, 1, "g1,Hero,S3,Guild,5,100,200,30,1,1600000000,Server3");
        GameRoleInfo role = user.roleInfo;
        assertEquals("3", role.serverID);
        assertEquals("Hero", role.gameRoleName);
        assertEquals("Server3", role.serverName);
        assertEquals("5", role.vipLevel);
        assertEquals("1600000000", role.roleCreateTime);
        assertTrue(user.isCreate);

        //Robolectric's clock stands for the device's
        SystemClock.setCurrentTimeMillis(1700000000000L);
        FgInterFace.SetTalkingData(7, 6, "g1,Hero,S3,Guild,5,100,200,30,1,0,Server3");
        assertFalse(user.isCreate);
        // A create time of 0 is replaced by the clock in seconds, so 1700000000000 ms gives
        // 1700000000; type 6 is not a creation.
        assertEquals("1700000000", user.roleInfo.roleCreateTime);

        user.roleInfo = null;
        FgInterFace.SetTalkingData(7, 1, "g1,Hero,,Guild,5,100,200,30,1,0,Server3");
        // With the server field empty, no role info is set.
        assertNull(user.roleInfo);
    }

    private static int verify(String realNameInfo) throws Exception {
        Extend.getInstance().realNameInfo = realNameInfo == null ? null : new JSONObject(realNameInfo);
        Method m = FgInterFace.class.getDeclaredMethod("VerifyRealName");
        m.setAccessible(true);
        m.invoke(null);
        return FgInterFace.VerifyCode;
    }

    @Test
    public void realNameCheckSetsVerifyCode() throws Exception {
        GameSession.start();
        // Expected codes: under 18 gives -2, an adult with a real name 0, no real name -1, and no
        // data 0, even right after a -1.
        assertEquals(-2, verify("{'age':17,'realName':true,'resumeGame':true}"));
        assertEquals(0, verify("{'age':18,'realName':true,'resumeGame':false}"));
        assertEquals(-1, verify("{'age':30,'realName':false,'resumeGame':false}"));
        assertEquals(0, verify(null));
    }

    @Test
    public void showLogShowsAToast() throws Exception {
        GameSession.start();
        Method m = FgInterFace.class.getDeclaredMethod("showLog", String.class);
        m.setAccessible(true);
        m.invoke(null, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
