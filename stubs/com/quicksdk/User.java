// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();

    //the account that login signs in; none set: the player cancels
    public UserInfo account;
    public GameRoleInfo roleInfo;
    public boolean isCreate;

    public static User getInstance() {
        return instance;
    }

    /**
     * Answers at once from the account field, without the sign-in screen that QuickSDK shows
     * first.
     */
    public void login(Activity activity) {
        if (account != null) {
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        } else {
            QuickSDK.getInstance().loginNotifier.onCancel();
        }
    }

    /**
     * Always reports success at once, with no sign-out step.
     */
    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        roleInfo = info;
        this.isCreate = isCreate;
    }
}
