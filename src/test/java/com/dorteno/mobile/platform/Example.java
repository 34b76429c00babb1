/*
 * Runs one whole session against the local BackendServer and the QuickSDK classes, printing what
 * each call returns: device queries, sign-in, role report, a recharge, an album avatar pick and
 * sign-out. Each asynchronous step waits on GameSession.await for its native callback before the
 * next one starts, and the final RoleLogin signs out only because the first one signed in.
 */
package com.dorteno.mobile.platform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import backend.BackendServer;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

//the example: plays the game's native side against AppActivity, not one of the tests
//  mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void session() throws Exception {
        // player1 is on the backend's white list, so sign-in should report iswhite 1.
        BackendServer backend = new BackendServer("player1");
        AppActivity activity = GameSession.start();
        // Account the SDK signs in with; it must be set after start, which clears it.
        User.getInstance().account = new UserInfo("player1", "token1");

        System.out.println("GetPackInfo: " + FgInterFace.GetPackInfo());
        System.out.println("getIMEI: " + FgInterFace.getIMEI(activity));
        System.out.println("getNetWorkStatus: " + FgInterFace.getNetWorkStatus());

        System.out.println("RoleLogin (sign in)");
        FgInterFace.RoleLogin();
        GameSession.await("onBoLoLoginResult");

        // In the field list, S3 becomes server id 3 and type 1 marks a new role (see
        // RoleReportTest).
        FgInterFace.SetTalkingData(1001, 1, "g1,Hero,S3,Guild,5,100,200,30,1,0,Server3");
        GameRoleInfo role = User.getInstance().roleInfo;
        System.out.println("SetTalkingData: role " + role.gameRoleName + " server " + role.serverID + " vip " + role.vipLevel
                + " isCreate " + User.getInstance().isCreate);

        System.out.println("doRecharge");
        // Payment.paid is false after start, so this order is reported unpaid.
        FgInterFace.doRecharge(1, 6, 1001, 12, "S3", "0", "gift");
        GameSession.await("onRechargeResult");

        System.out.println("SelectPic (album)");
        // With the storage permission granted, choosing the album opens the picker at once instead
        // of the permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FgInterFace.SelectPic("bp1", new File(activity.getFilesDir(), "head.png").getPath(), "cn");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream fos = new FileOutputStream(picked);
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        GameSession.await("onSelectPicResult");

        System.out.println("RoleLogin (sign out)");
        FgInterFace.RoleLogin();
        GameSession.await("onSwitchAccount");
        // Frees port 8989, which every BackendServer binds.
        backend.stop();
    }
}
