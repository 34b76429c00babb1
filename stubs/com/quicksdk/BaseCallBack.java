// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... res);

    void onFailed(Object... params);
}
