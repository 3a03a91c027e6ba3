/*
 * Connects TapTap sign-in and the anti-addiction kit to the Egret game, and sends every result
 * back to the game as an Egret message through Egret.getInst(). The anti-addiction callback is
 * registered once, when the singleton is first built, and launchFCM's startup result comes back
 * through it as TOE_FCM_STATE. login reports success as a JSON object and failure as the error's
 * message text. logout clears the user, exits the kit and then sends TOE_ON_LOGOUT with an empty
 * payload.
 */
package com.sg.tapSdk;

import com.alibaba.fastjson.JSON;
import com.sg.Egret;
import com.sg.EgretActivity;
import com.sg.EgretMsg;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;

import java.util.HashMap;
import java.util.Map;

/**
 * TapTap登录与防沉迷
 */
public class TapSdkMgr {

    private volatile static TapSdkMgr INST = null;
    public static TapSdkMgr getInst() {
        if(INST == null)
        {
            synchronized (TapSdkMgr.class)
            {
                if(INST == null)
                    INST = new TapSdkMgr();
            }
        }
        return INST;
    }

    private TapSdkMgr()
    {
        AntiAddictionUIKit.init(EgretActivity.INST,
                code -> Egret.getInst().sendMsgToEgret(EgretMsg.TOE_FCM_STATE, String.valueOf(code)));
    }

    public void login()
    {
        TDSUser.loginWithTapTap(EgretActivity.INST, new TDSUser.Callback() {
            @Override
            public void onSuccess(TDSUser user) {
                Map<String, String> jsonMap = new HashMap<>();
                // The string "1" marks success. The game reads the key nickName, taken from the
                // user's nickname field; both fields are cast to String, so a value of another
                // type would throw here.
                jsonMap.put("code", "1");
                jsonMap.put("userId", user.getObjectId());
                jsonMap.put("avatar", (String) user.get("avatar"));
                jsonMap.put("nickName", (String) user.get("nickname"));
                Egret.getInst().sendMsgToEgret(EgretMsg.TOE_ON_LOGIN_DONE, JSON.toJSONString(jsonMap));
            }

            @Override
            public void onFail(Exception error) {
                Egret.getInst().sendMsgToEgret(EgretMsg.TOE_ON_LOGIN_ERROR, error.getMessage());
            }
        });
    }

    public void launchFCM()
    {
        TDSUser user = TDSUser.currentUser();
        // With no signed-in user, startup is passed a null id rather than this method failing.
        AntiAddictionUIKit.startup(EgretActivity.INST, user == null ? null : user.getObjectId());
    }

    public void logout()
    {
        TDSUser.logOut();
        AntiAddictionUIKit.exit();
        Egret.getInst().sendMsgToEgret(EgretMsg.TOE_ON_LOGOUT, "");
    }
}
