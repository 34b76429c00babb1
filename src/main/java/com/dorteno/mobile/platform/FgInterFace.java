/*
 * Bridges a Cocos2d-x game to the QuickSDK channel SDK and to the game's own backend. Java entry
 * points called by the game start login, logout, payment, photo selection and analytics reporting.
 * Results go back through the native on... methods, which are always posted with runOnGLThread so
 * they run on the game's GL thread. Init must run first, because every other method reads the
 * activity it stores. An SDK login goes to LoginVerify for a server check, and a recharge first
 * gets an order ID from the backend and then hands it to Payment. Account and role state sits in
 * static fields shared by the SDK listeners, setRoleInfo and the payment code.
 */
package com.dorteno.mobile.platform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.apache.http.Header;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers and SDK listeners share one copy of the login, role and
 * device state held here.
 */
public class FgInterFace {

    /**
     * Set only by the first Init call. Every method that touches the activity dereferences this
     * field, so calling them before Init throws a NullPointerException.
     */
    static Cocos2dxActivity mActivity = null;

    /**
     * Set to true in LoginVerify before the server check answers, and cleared by login cancel,
     * login failure, logout and account switch. RoleLogin reads it to choose between logging in
     * and logging out.
     */
    static boolean islogined = false;

    /**
     * Filled from the SDK UserInfo on login. The native side always receives it with the "lgz_"
     * prefix, so before any login it gets just "lgz_".
     */
    public static String OpenId = "";
    public static String Token = "";

    /**
     * Sent as "platform" in the login check and as "device" in the order request. It is never
     * assigned inside this class.
     */
    public static int Platform = 0;

    /**
     * Written by UpdateNetWorkStatus, but getNetWorkStatus ignores it and queries
     * ConnectivityManager on each call.
     */
    private static int mNetWorkStatus = 0;

    private static String mOrderid = "";
    private static int mMoney = 0;

    private static String mGeTuiCid = "";

    private static String PaySdkName = "示例QUICKSDK";
    /**
     * Sent as the "platform" parameter of the order request in doRecharge.
     */
    static String GameName = "列国志(QUICK安卓)";

    private static boolean isPay = false;

    /**
     * Endpoint for LoginVerify's token check, while OrderUrl below is used by the public
     * doRecharge to create an order before payment.
     */
    private static String LoginCheckUrl = "https://backend.example:8989/game/login";
    static String OrderUrl = "https://backend.example:8989/sg/creareorder";
    private static String PayOrderUrl = "https://backend.example:8989/game/order";

    /**
     * Lazily filled by getDeviceId. It stays null if getSerial throws, so the next call tries
     * again.
     */
    private static String mDeviceId = null;

    /**
     * These role fields are filled by setRoleInfo and read again by the payment overload of
     * doRecharge. RoleVip holds the text form, such as "vip3", and mRoleVip holds the plain number
     * 3.
     */
    public static String RoleName = "";
    public static String RoleId = "";
    public static String RoleVip = "";
    public static int mRoleVip = 0;
    public static int mCreateTime = 0;
    public static String ServerId = "";
    public static String NpcName = "Elva";

    /**
     * Login result for the game: status 0 means failure or cancel, otherwise the server's status
     * value; iswhite is passed as a decimal string.
     */
    public static native void onBoLoLoginResult(String openid, int status, String iswhite);

    public static native void onSelectPicResult(String filename);

    /**
     * Payment result keyed by the backend order ID: 0 on SDK success, -1 on failure or cancel.
     */
    public static native void onRechargeResult(String orderid, int status);

    //切换账号回调
    public static native void onSwitchAccount(int result);

    public static native void onUpdateNetWorkStatus(int status);

    public static Handler mHandler = null;

    /////////////////////// QUICKSDK/////////////////////////////////////

    private static final String GameId = "";
    private static final String ChannelId = "";
    private static final String ChannelName = "";
    private static final String AppId = "YOUR_QUICKSDK_APP_ID";
    private static final String AppKey = "YOUR_QUICKSDK_APP_KEY";

    /**
     * Set by setRoleInfo and reused as the server name in payment role info.
     */
    private static String ServerName = "";

    /**
     * The null check makes Init run once. Later calls, even with a different activity, are
     * ignored, so the SDK listeners and SelectPicture are registered only once.
     */
    public static void Init(Cocos2dxActivity activity) {
        if (mActivity == null) {
            mActivity = activity;

            SelectPicture.Init(activity);

            //设置是否使用横屏
            QuickSDK.getInstance().setIsLandScape(true);

            //初始化各个监听器
            InitQkNotifiers();
        }
    }

    //上报用户信息到QUICK SDK
    public static void setRoleInfo(int uid, String username, int level, String groupname, String serverid, int createtime, String servername, int type) {
        // All fields are stored before the serverid check, so an empty serverid still updates the
        // cached role data used later for payment, but nothing is reported to the SDK.
        RoleId = "" + uid;
        RoleName = username;
        ServerId = serverid;
        ServerName = servername;
        RoleVip = "vip" + level;
        mRoleVip = level;
        // A createtime of 0 is replaced by the current Unix time in seconds, and the same value is
        // cached for payment role info.
        if (createtime == 0) {
            //创建角色时间，没有则改为当前时间(单位:秒)
            mCreateTime = (int) (System.currentTimeMillis() / 1000);
        } else {
            mCreateTime = createtime;
        }
        if (serverid.equals("")) {
            return;
        }
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // Every "S" is removed, so "S12" is reported as "12".
        gameRoleInfo.setServerID(serverid.replace("S", ""));
        gameRoleInfo.setServerName(servername);//服务器名称
        gameRoleInfo.setGameRoleName(username);//角色名
        gameRoleInfo.setGameRoleID("" + uid);//角色ID
        // The reported role level is always "1", while the level argument is used only as the VIP
        // level.
        gameRoleInfo.setGameUserLevel("1");//角色等级
        gameRoleInfo.setVipLevel("" + level);//vip等级
        gameRoleInfo.setGameBalance("0");//游戏币余额
        gameRoleInfo.setGameUserLevel("1");//角色等级
        gameRoleInfo.setPartyName(groupname);//工会名称
        gameRoleInfo.setRoleCreateTime("" + mCreateTime); //角色创建时间(单位:秒)

        // The party, gender, power, profession and friend fields are fixed constants, whatever the
        // role is.
        gameRoleInfo.setPartyId("0");  //工会ID
        gameRoleInfo.setGameRoleGender("男");//性别
        gameRoleInfo.setGameRolePower("38"); //角色战力
        gameRoleInfo.setPartyRoleId("11"); //角色在工会中的ID
        gameRoleInfo.setPartyRoleName("帮主");//角色在工会中的等级
        gameRoleInfo.setProfessionId("38");//角色职业ID
        gameRoleInfo.setProfession("法师");//角色职业名称
        gameRoleInfo.setFriendlist("无");//角色好友列表

        boolean isCreate;
        // SetTalkingData passes 2 for a login report, which marks it as a role creation, and 1 for
        // a role switch.
        if (type == 2) isCreate = true;
        else isCreate = false;

        //接口上报角色信息，type为2时isCreate为true
        User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, isCreate);
    }

    /**
     * A null userInfo does nothing, and then the native side never receives a login result for
     * that login.
     */
    static void LoginVerify(UserInfo userInfo) {
        //登录成功后向服务器校验
        if (userInfo != null) {
            OpenId = userInfo.getUID();
            Token = userInfo.getToken();

            // The flag is set before the server replies, so a RoleLogin call while the check is
            // pending starts a logout.
            islogined = true;

            // getIMEI ignores its argument and always builds the ID from mActivity.
            String imei = FgInterFace.getIMEI(mActivity);

            AsyncHttpClient mHttpClient = new AsyncHttpClient();
            // Ten-second timeout, after which the request ends in onFailure.
            mHttpClient.setTimeout(10000);

            RequestParams params = new RequestParams();
            params.put("openid", OpenId);
            params.put("token", Token);
            params.put("platform", Platform);
            params.put("imei", imei);
            params.put("device", 0);

            mHttpClient.post(mActivity, LoginCheckUrl, params,
                    new TextHttpResponseHandler() {
                        // These handler fields hold the parsed reply. On failure the code reports
                        // status 0 explicitly, and iswhite is still its initial 0.
                        int status = -1;
                        int iswhite = 0;

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                            mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBoLoLoginResult("lgz_"+OpenId, 0, ""+iswhite);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String res) {
                            try {
                                JSONObject ResObject = new JSONObject(res);
                                // A missing key or non-JSON body throws JSONException and resets
                                // both values to 0. For example, {"status":1,"iswhite":1} reaches
                                // the game as ("lgz_"+uid, 1, "1").
                                status = ResObject.getInt("status");
                                iswhite = ResObject.getInt("iswhite");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                status = 0;
                                iswhite = 0;
                            }
                            // The native callback is posted to the GL thread rather than called
                            // from the HTTP callback.
                            mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onBoLoLoginResult("lgz_"+OpenId, status, ""+iswhite);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Registers all QuickSDK listeners on the singleton in one builder chain. Each listener turns
     * an SDK event into a flag change and, where the game needs it, a native callback on the GL
     * thread.
     */
    public static void InitQkNotifiers() {
        QuickSDK.getInstance()
                // 初始化通知
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // 此回调函数表示SDK已经初始化成功，可以开始调用SDK支持的功能
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 此回调函数表示SDK没有成功初始化
                    }
                })
                // 登陆通知
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // An SDK login success does not reach the game directly. The game is told
                        // only after LoginVerify's server check answers.
                        FgInterFace.LoginVerify(userInfo);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and failure both report status 0 and "0". OpenId still holds the
                        // last logged-in UID, so the prefixed ID may name an earlier account.
                        FgInterFace.islogined = false;
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onBoLoLoginResult("lgz_"+OpenId, 0, "0");
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        FgInterFace.islogined = false;
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onBoLoLoginResult("lgz_"+OpenId, 0, "0");
                            }
                        });
                    }
                })
                // 注销登陆通知
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // Logout reports onSwitchAccount(1), while a successful account switch
                        // reports onSwitchAccount(0).
                        FgInterFace.islogined = false;
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onSwitchAccount(1);
                            }
                        });

                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // 注销失败通知
                    }
                })
                // 切换账号注销通知
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        //切换账号成功
                        FgInterFace.islogined = false;
                        // A switch with a null userInfo clears the login flag but sends nothing to
                        // the game.
                        if (userInfo != null) {
                            FgInterFace.islogined = false;
                            mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    onSwitchAccount(0);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        //切换账号失败 ，用户可继续使用原账号
                    }

                    @Override
                    public void onCancel() {
                        //取消切换账号 ，用户可继续使用原账号
                    }
                })
                // 支付通知
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, final String cpOrderID, String extrasParams) {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // cpOrderID is the backend order ID that doRecharge passed as
                                // setCpOrderID, so the game can match the result to its order.
                                onRechargeResult(cpOrderID, 0);
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String cpOrderID, String message, String trace) {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onRechargeResult(cpOrderID, -1);
                            }
                        });
                    }

                    @Override
                    public void onCancel(final String cpOrderID) {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                onRechargeResult(cpOrderID, -1);
                            }
                        });
                    }
                })
                // 退出游戏通知
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onFailed(String message, String trace) {

                    }

                    @Override
                    public void onSuccess() {
                        // Finishes the activity, then kills the process. System.exit is reached
                        // only if killProcess returns.
                        mActivity.finish(); //退出游戏代码
                        android.os.Process.killProcess(android.os.Process.myPid());//杀掉游戏进程
                        System.exit(0);
                    }
                });
    }

    /**
     * The SDK login call is posted to the UI thread, so it runs there whichever thread called
     * RoleLogin.
     */
    private static void GameLogin() {
        //登陆游戏
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                User.getInstance().login(mActivity);
            }
        });
    }

    private static void GameLogout() {
        //登出游戏
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                User.getInstance().logout(mActivity);
            }
        });
    }

    /**
     * Result of the real-name check: 0 allows play, -1 means not verified and resumeGame was
     * false, -2 means verified but under 18. For example, realName true with age 16 gives -2. A
     * missing function, empty result, SDK failure or JSON error all give 0.
     */
    static int VerifyCode = 0;
    private static void VerifyRealName() {
        //实名认证
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The check runs only when the SDK reports support for function 105; otherwise
                // VerifyCode is set to 0.
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(
                            mActivity, 105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... res) {
                                    if (res != null && res.length > 0) {
                                        JSONObject ResObject = (JSONObject) res[0];
                                        try {
                                            String uid = ResObject.getString("uid"); // 用户ID
                                            int age = ResObject.getInt("age"); // 年龄
                                            boolean realName = ResObject.getBoolean("realName"); // 是否已实名
                                            boolean resumeGame = ResObject.getBoolean("resumeGame"); // 是否允许游戏
                                            if (realName) {
                                                if (age >= 18)
                                                    VerifyCode = 0;
                                                else
                                                    VerifyCode = -2;
                                            } else {
                                                if (resumeGame)
                                                    VerifyCode = 0;
                                                else
                                                    VerifyCode = -1;
                                            }
                                        } catch (JSONException e) {
                                            VerifyCode = 0;
                                        }
                                    } else {
                                        VerifyCode = 0;
                                    }
                                }

                                @Override
                                public void onFailed(Object... params) {
                                    VerifyCode = 0;
                                }
                            });
                } else {
                    VerifyCode = 0;
                }
            }
        });
    }

    ///////////////////QUICKSDK//////////////////////

    //登录游戏
    public static int RoleLogin() {
        // Toggles the session: it logs in when not logged in and logs out otherwise. It always
        // returns 1 at once, before the SDK answers.
        if (!islogined)
            GameLogin();
        else
            GameLogout();

        return 1;
    }

    private static void showLog(final String s) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the SDK payment from the backend order ID and the role fields cached by setRoleInfo.
     * The role level here is "0", the count is 1, and price and amount are both paymoney.
     */
    static void doRecharge(String localoid, int paymoney, String name, String serverid, int userid, int productid) {

        //支付时附带的角色信息

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverid.replace("S", "")); //所在服务器ID
        gameRoleInfo.setServerName(ServerName);//服务器名称
        gameRoleInfo.setGameRoleName(RoleName);//角色名
        gameRoleInfo.setGameRoleID(RoleId);//角色ID
        gameRoleInfo.setGameUserLevel("0");//角色等级
        gameRoleInfo.setVipLevel("" + mRoleVip); //vip等级
        gameRoleInfo.setGameBalance("0");//游戏币余额
        gameRoleInfo.setPartyName("");//工会名称
        gameRoleInfo.setRoleCreateTime("" + mCreateTime); //角色创建时间

        OrderInfo orderInfo = new OrderInfo();
        //传入游戏服务器生成的订单号
        orderInfo.setCpOrderID(localoid);
        orderInfo.setGoodsName(name); //商品名称
        orderInfo.setCount(1);        //商品数量
        orderInfo.setPrice(paymoney); //单价
        orderInfo.setAmount(paymoney);    //总价
        orderInfo.setGoodsDesc(name);     //商品描述

        //设置商品ID
        orderInfo.setGoodsID("" + productid);
        orderInfo.setExtrasParams("");
        //调起SDK支付功能
        Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);

    }

    /**
     * Payment takes two steps: ask the backend for an order ID, then call the overload above with
     * it. The method returns 1 at once. If the order request fails or is rejected, the game gets
     * no onRechargeResult.
     */
    public static int doRecharge(final int paytype, final int paymoney, final int userid, final int giftid, final String serverid, final String type, final String name) {

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AsyncHttpClient mHttpClient = new AsyncHttpClient();
                mHttpClient.setTimeout(10000);

                RequestParams params = new RequestParams();
                params.put("uid", userid);
                params.put("serverid", serverid);
                params.put("device", Platform);
                params.put("platform", GameName);
                params.put("giftid", giftid);
                params.put("type", type);
                params.put("paytype", paytype);

                mHttpClient.post(mActivity, OrderUrl, params,

                        new TextHttpResponseHandler() {
                            int status = 0;
                            String localoid = "";

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String res) {
                                try {
                                    JSONObject ResObject = new JSONObject(res);
                                    // Only errno 0 goes on to read orderid and pay. A non-zero
                                    // errno or bad JSON ends the flow silently.
                                    status = ResObject.getInt("errno");
                                    if (status == 0) {
                                        localoid = ResObject.getString("orderid");

                                        // The goods ID defaults to paytype and becomes giftid when
                                        // type is "0". With paytype 3 and giftid 7, type "0" sends
                                        // "7" and type "1" sends "3".
                                        int productid = paytype;
                                        if (type.equals("0")) {
                                            productid = giftid;
                                        }
                                        doRecharge(localoid, paymoney, name, serverid, userid, productid);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });
            }
        });
        return 1;
    }

    public static int OpenNetWorkStatusListener() {
        return 0;
    }

    public static void unregisterReceiver() {

    }

    public static void UpdateNetWorkStatus(int status) {
        mNetWorkStatus = status;
    }

    /**
     * Checks the live network state on each call: 1 when an active network exists and is
     * available, otherwise 0.
     */
    public static int getNetWorkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetInfo != null && activeNetInfo.isAvailable()) ? 1 : 0;
    }

    /**
     * Shows a dialog where item 0 picks from the album and item 1 takes a photo. If storage
     * permission is missing, only the permission request is made and nothing else happens, so the
     * game must call again after the grant. The method returns 0 before the user chooses.
     */
    public static int SelectPic(final String bpid, final String filename, final String language) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mActivity).setTitle("上传头像:")
                        .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == 0) {
                                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                    } else {
                                        SelectPicture.ShowSelectPic(bpid, filename, language);
                                    }

                                } else {
                                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                                    } else {
                                        SelectPicture.TakePhotos(bpid, filename, language);
                                    }
                                }
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });

        return 0;
    }

    public static int GeTuiPushStatus(int status) {
        return 0;
    }

    /**
     * info is a comma-separated record whose layout depends on tp. String.split drops trailing
     * empty fields, so a short record, or a comma inside a name, shifts or drops fields and can
     * throw ArrayIndexOutOfBoundsException or NumberFormatException.
     */
    public static int SetTalkingData(int uid, int tp, String info) {
        String[] sourceStrArray = info.split(",");
        if (tp == 1 || tp == 6) {
            //登录:GAMEID,encode(角色名),区ID,公会,VIPlevel(int),RMB(int),金钱(int),level(int),position(int),createtime(int),servername
            //切换角色:GAMEID,encode(角色名),区ID,公会,VIPlevel(int),RMB(int),金钱(int),level(int),position(int),createtime(int),servername

            String userid = sourceStrArray[0];
            // For tp 1 and 6, field 4 becomes the VIP level, field 8 the role level, and field 9
            // the create time. For example, "g,Ann,S3,Guild,5,0,100,0,20,0,East" gives VIP 5,
            // server "S3" (reported as "3") and a create time of now.
            String username = sourceStrArray[1];
            String serverid = sourceStrArray[2];
            String groupname = sourceStrArray[3];
            int level = Integer.parseInt(sourceStrArray[4]);
            int rmb = Integer.parseInt(sourceStrArray[5]);
            int gold = Integer.parseInt(sourceStrArray[6]);
            int rolelevel = Integer.parseInt(sourceStrArray[8]);
            int createtime = Integer.parseInt(sourceStrArray[9]);
            String servername = sourceStrArray[10];
            if (tp == 1) {
                initTalkingData(userid, username, serverid);
                // Login (tp 1) reports the role as created (type 2), while a role switch (tp 6)
                // reports type 1.
                setRoleInfo(uid, username, level, groupname, serverid, createtime, servername, 2);
            } else {
                setRoleInfo(uid, username, level, groupname, serverid, createtime, servername, 1);
            }
        } else if (tp == 2) {
            //开始任务:任务ID、开始点
            int ty = Integer.parseInt(sourceStrArray[1]);
            setTalkingDataTask(sourceStrArray[0], ty);
        } else if (tp == 3) {
            //中途任务:金币id、数量、单价
            int itemNumber = Integer.parseInt(sourceStrArray[1]);
            double priceInVirtualCurrency = Double.parseDouble(sourceStrArray[2]);
            onTalkingDataUse(sourceStrArray[0], itemNumber, priceInVirtualCurrency);
        } else if (tp == 4) {
            //购买后数量:数量、原因
            double virtualCurrencyAmount = Double.parseDouble(sourceStrArray[0]);
            onTalkingDataReward(virtualCurrencyAmount, sourceStrArray[1]);
        } else if (tp == 5) {
            //等级和VIP:level,vip,pay
            String userlevel = sourceStrArray[0];
            String uservip = sourceStrArray[1];
            String pay = sourceStrArray[2];
        }
        return 0;
    }

    public static int initTalkingData(String userid, String username, String serverid) {
        return 0;
    }

    public static int setTalkingDataTask(String missionId, int ty) {
        return 0;
    }

    public static int onTalkingDataUse(String itemName, int itemNumber, double priceInVirtualCurrency) {
        return 0;
    }

    public static int onTalkingDataReward(double virtualCurrencyAmount, String reason) {
        return 0;
    }

    public static int getNetStatus() {
        return 0;
    }

    public static String getIMEI(Context context) {
        return getDeviceId(mActivity);
    }

    @SuppressLint({"InlinedApi", "ShowToast"})
    private static String getSerial(Activity activity) {
        String serial = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && Build.SERIAL.compareTo("9774d56d682e549c") != 0 && Build.SERIAL.compareTo("unknown") != 0) {
            serial = Build.SERIAL;
        }
        if (serial == null || serial.length() == 0) {
            String fp = Utils.getFileSavePath(activity, "bolo_fg_uinfo", false);
            File file = new File(fp);
            String id = null;
            if (file.exists()) {
                id = Utils.getFileText(fp, "utf-8");
            }
            if (id == null || id.length() == 0) {
                Toast.makeText(activity, "重新生成deviceid", Toast.LENGTH_SHORT);
                id = "[fake]" + Utils.MD5Hexdigest(UUID.randomUUID().toString());
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(id.getBytes());
                    fos.close();
                } catch (Exception e) {
                    Toast.makeText(activity, "无法存储设备信息", Toast.LENGTH_SHORT);
                }
            }
            serial = id;
        }
        return serial;
    }

    // 获取设备ID的唯一标识
    @SuppressLint("ShowToast")
    public static String getDeviceId(Activity activity) {
        // A null activity returns the cached value, which may be null, without trying to compute
        // one.
        if (mDeviceId == null && activity != null) {
            try {
                mDeviceId = getSerial(activity);
            } catch (Exception e) {
                e.printStackTrace();
                mDeviceId = null;
            }

        }
        return mDeviceId;
    }

    /**
     * Restarts the game by finishing the current activity and starting it again with its own
     * launch intent.
     */
    public static int SwitchAccount() {
        Intent intent = mActivity.getIntent();
        mActivity.finish();
        mActivity.startActivity(intent);
        return 0;
    }

    /**
     * Returns a single-quoted pseudo-JSON string such as
     * {'packname':'com.x','version':'1.0','channel':'demo'}. The channel defaults to "demo" when
     * the meta-data key is missing, and any exception, including null meta-data, returns "{}".
     */
    public static String GetPackInfo() {
        String ret = "{}";
        try {
            ApplicationInfo appInfo = mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            String pkName = mActivity.getPackageName();
            String versionName = mActivity.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            String channel = appInfo.metaData.getString("channel", "demo");
            ret = "{'packname':'" + pkName + "','version':'" + versionName
                    + "','channel':'" + channel + "'}";
        } catch (Exception e) {
            Log.e("game get pack info error:", e.toString());
        }
        return ret;
    }

    public static int QuestionFeedback() {
        return 0;
    }

}
