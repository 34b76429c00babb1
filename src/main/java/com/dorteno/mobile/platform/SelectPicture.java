/*
 * Gets an avatar image from the gallery or the camera and saves it as a PNG for the game.
 * ShowSelectPic or TakePhotos records the target path and starts the system activity. The result
 * comes back through AppActivity.onActivityResult into onActivityResult, which decodes the image,
 * writes it to that path and then reports the path on the GL thread. Init must run first, since
 * every step uses mActivity, and only one request can be pending because the path lives in one
 * static field.
 */
package com.dorteno.mobile.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SelectPicture {

    static final int REQUEST_ALBUM = 1;
    static final int REQUEST_CAMERA = 2;

    static Cocos2dxActivity mActivity = null;

    private static String mFileName = "";

    public static void Init(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    //从相册选择头像
    public static void ShowSelectPic(String bpid, String filename, String language) {
        mFileName = filename;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    //拍照作为头像
    public static void TakePhotos(String bpid, String filename, String language) {
        mFileName = filename;
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    //AppActivity.onActivityResult转过来，图片写到filename后通知游戏
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Copied before the work so the callback reports this request's path even if a new request
        // overwrites mFileName before the GL thread runs it.
        final String filename = mFileName;
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_ALBUM) {
                InputStream is = mActivity.getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } else {
                // Without an output URI the camera returns only a small thumbnail Bitmap in the
                // "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            FileOutputStream fos = new FileOutputStream(filename);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Log.e("select picture error:", e.toString());
            return;
        }
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                FgInterFace.onSelectPicResult(filename);
            }
        });
    }
}
