// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

//answers unpaid unless a test's own call sets paid
public class Payment {
    private static final Payment instance = new Payment();

    public boolean paid = false;
    public OrderInfo order;
    public GameRoleInfo roleInfo;
    private int sdkOrders = 0;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * Answers at once from the paid flag; the real QuickSDK pay shows the channel's payment page
     * first.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        order = orderInfo;
        roleInfo = gameRoleInfo;
        if (paid) {
            sdkOrders++;
            QuickSDK.getInstance().payNotifier.onSuccess("sdk" + sdkOrders, orderInfo.cpOrderID, orderInfo.extrasParams);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "unpaid", "");
        }
    }
}
