// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

//function 105 (real-name info) is supported once realNameInfo is set
public class Extend {
    private static final Extend instance = new Extend();

    //age, realName and resumeGame, set by the caller of the stand-in
    public JSONObject realNameInfo = null;

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == 105 && realNameInfo != null;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        if (!isFunctionSupported(funcType)) {
            callBack.onFailed("function " + funcType + " not supported");
            return;
        }
        try {
            UserInfo account = User.getInstance().account;
            callBack.onSuccess(new JSONObject(realNameInfo.toString()).put("uid", account != null ? account.getUID() : ""));
        } catch (JSONException e) {
            callBack.onFailed(e.toString());
        }
    }
}
