// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
