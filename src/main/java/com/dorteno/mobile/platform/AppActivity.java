/*
 * Cocos2d-x game activity: after the base onCreate it hands itself to FgInterFace.Init, and it
 * forwards every activity result, after the base class has handled it, to SelectPicture, which
 * ignores request codes that are not its own.
 */
package com.dorteno.mobile.platform;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FgInterFace.Init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //头像选择结果
        SelectPicture.onActivityResult(requestCode, resultCode, data);
    }
}
