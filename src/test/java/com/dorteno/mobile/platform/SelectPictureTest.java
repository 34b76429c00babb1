/*
 * Tests of the avatar flow from FgInterFace.SelectPic through the choice dialog to the written
 * file and the native callback. choose opens the dialog and taps an item. Results are fed back
 * with receiveResult, which goes through AppActivity.onActivityResult into SelectPicture, and
 * assertWrittenAndReported checks both the callback and the 8-pixel-wide PNG on disk. The album
 * path first needs WRITE_EXTERNAL_STORAGE, and a cancelled result must leave no file and no
 * callback.
 */
package com.dorteno.mobile.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import nativelib.GameNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureTest {

    private AppActivity activity;

    private ShadowActivity choose(int item) {
        FgInterFace.SelectPic("bp1", new File(activity.getFilesDir(), "head.png").getPath(), "cn");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The items are 相册 (album) and 拍照 (take photo), in that order, so item 0 picks the album
        // and 1 the camera.
        assertArrayEquals(new CharSequence[]{"相册", "拍照"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(item);
        return shadowOf(activity);
    }

    private void assertWrittenAndReported() throws InterruptedException {
        String filename = new File(activity.getFilesDir(), "head.png").getPath();
        assertEquals("onSelectPicResult(" + filename + ")", GameSession.await("onSelectPicResult"));
        // Width 8 shows that the file holds the 8x8 bitmap the test supplied.
        assertEquals(8, BitmapFactory.decodeFile(filename).getWidth());
    }

    @Test
    public void albumAsksForTheStoragePermissionFirst() {
        activity = GameSession.start();
        ShadowActivity shadow = choose(0);
        // Without the permission, choosing the album only requests it.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
        //the system's permission dialog, and no picture pick
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());
        // No picker follows until the permission is granted.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void albumPictureIsWrittenAndReported() throws Exception {
        activity = GameSession.start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult pick = choose(0).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream fos = new FileOutputStream(picked);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        // receiveResult finds the request code of the started intent and calls
        // AppActivity.onActivityResult with it, passing the file's URI as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertWrittenAndReported();
    }

    @Test
    public void cameraPictureIsWrittenAndReported() throws Exception {
        activity = GameSession.start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult take = choose(1).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The camera branch reads its Bitmap from the "data" extra.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, result);
        assertWrittenAndReported();
    }

    @Test
    public void cancelledPictureTellsTheGameNothing() {
        activity = GameSession.start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult pick = choose(0).getNextStartedActivityForResult();
        // A cancelled result with null data makes SelectPicture return before it writes anything
        // or calls back.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(GameNative.calls.isEmpty());
        assertTrue(!new File(activity.getFilesDir(), "head.png").exists());
    }
}
