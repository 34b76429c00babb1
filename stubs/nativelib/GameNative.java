// Stand-in for the game's native (C++) library: a Robolectric shadow, registered in
// robolectric.properties, that runs in place of FgInterFace's five native callbacks.
// It prints each callback with its arguments and keeps them in order in `calls`.
package nativelib;

import com.dorteno.mobile.platform.FgInterFace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FgInterFace.class)
public class GameNative {

    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    private static void call(String s) {
        System.out.println("native " + s);
        calls.add(s);
    }

    @Implementation
    protected static void onBoLoLoginResult(String openid, int status, String iswhite) {
        call("onBoLoLoginResult(" + openid + "," + status + "," + iswhite + ")");
    }

    @Implementation
    protected static void onSelectPicResult(String filename) {
        call("onSelectPicResult(" + filename + ")");
    }

    @Implementation
    protected static void onRechargeResult(String orderid, int status) {
        call("onRechargeResult(" + orderid + "," + status + ")");
    }

    @Implementation
    protected static void onSwitchAccount(int result) {
        call("onSwitchAccount(" + result + ")");
    }

    @Implementation
    protected static void onUpdateNetWorkStatus(int status) {
        call("onUpdateNetWorkStatus(" + status + ")");
    }
}
