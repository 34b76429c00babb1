// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
