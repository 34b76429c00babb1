// Stand-in for the Cocos2d-x engine's activity, which is not here: an Activity whose
// runOnGLThread runs the task on the main thread in place of the engine's GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
