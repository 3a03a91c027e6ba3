// Stand-in for TapTap's anti-addiction service, which is not rebuilt: a signed-in user may play.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

public class AntiAddictionUIKit {

    public static final int LOGIN_SUCCESS = 500;
    public static final int NEED_LOGIN = 1000;

    public interface Callback {
        void onCallback(int code);
    }

    private static Callback callback;

    public static void init(Activity activity, Callback resultCallback) {
        callback = resultCallback;
    }

    public static void startup(Activity activity, String userId) {
        // The callback fires synchronously inside startup, unlike TapTap's service, which answers
        // later after its own checks.
        callback.onCallback(userId == null ? NEED_LOGIN : LOGIN_SUCCESS);
    }

    public static void exit() {
        Log.i("AntiAddiction", "exit");
    }
}
