/*
 * Wraps the Egret native runtime as a lazily created singleton. init builds an EgretNativeAndroid
 * bound to EgretActivity.INST, configures it, registers named message handlers, loads the game
 * page and installs the engine's root view as the activity content. Messages from the JS side are
 * logged, echoed back, or forwarded to TapSdkMgr for login, FCM and logout, and the login-status
 * query is answered through sendMsgToEgret. EgretActivity.INST must be set before init, and init
 * must run before sendMsgToEgret or getNativeAndroid, because nativeAndroid stays null until then.
 */
package com.sg;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sg.tapSdk.TapSdkMgr;
import com.tapsdk.bootstrap.account.TDSUser;

import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class Egret {

    private final String EGRET_ACTIVITY_NAME = "EgretActivity";

    /**
     * volatile keeps the double-checked lock in getInst from handing another thread a reference to
     * a partly constructed instance.
     */
    private volatile static Egret INST = null;
    public static Egret getInst() {
        if(INST == null)
        {
            synchronized (Egret.class)
            {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(INST == null)
                    INST = new Egret();
            }
        }
        return INST;
    }

    private EgretNativeAndroid nativeAndroid;

    private Egret()
    {
    }

    public void init()
    {
        // The engine is assigned before the GL check, so if either check below fails,
        // getNativeAndroid still returns an engine that was never initialized or shown.
        nativeAndroid = new EgretNativeAndroid(EgretActivity.INST);
        // Configure Egret native engine if necessary.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(EgretActivity.INST, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = true;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;

        // Call setExternalInterface() to register the listener.
        setExternalInterfaces();

        // The random query value gives each launch a different URL, for example "?v=0.4213", so a
        // copy cached under the previous URL is not reused.
        String path = "https://portal.example/indexTaptapNormal.html?v="+Math.random();
        if (!nativeAndroid.initialize(path)) {
            Toast.makeText(EgretActivity.INST,"Initialize native failed.",Toast.LENGTH_LONG).show();
            return;
        }
        // This is reached only when both checks pass; on either failure a toast is shown and the
        // activity keeps its previous content.
        EgretActivity.INST.setContentView(nativeAndroid.getRootFrameLayout());

    }

    public void sendMsgToEgret(String msg, String data)
    {
        // Delivers data to the JS handler registered under msg; a NullPointerException is thrown
        // if init has not created nativeAndroid.
        nativeAndroid.callExternalInterface(msg, data);
    }

    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(EGRET_ACTIVITY_NAME, "Get message: " + message);
                // Echoes every sendToNative message back to the page under sendToJS with a prefix,
                // so the JS side can see what arrived.
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(EGRET_ACTIVITY_NAME, "Get @onState: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(EGRET_ACTIVITY_NAME, "Get @onError: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(EGRET_ACTIVITY_NAME, "Get @onJSError: " + message);
            }
        });

        nativeAndroid.setExternalInterface(EgretMsg.TON_LOGIN, message -> TapSdkMgr.getInst().login());
        nativeAndroid.setExternalInterface(EgretMsg.TON_LAUNCH_FCM, message -> TapSdkMgr.getInst().launchFCM());
        nativeAndroid.setExternalInterface(EgretMsg.TON_LOGOUT, message -> TapSdkMgr.getInst().logout());
        // The incoming message is ignored. With a current user, the reply is
        // {"code":"1","userId":…,"avatar":…,"nickName":…}, with nickName read from the user's
        // "nickname" field; without one, the reply is only {"code":"0"}.
        nativeAndroid.setExternalInterface(EgretMsg.TON_IS_LOGINED, message -> {
            TDSUser user = TDSUser.currentUser();
            boolean isLogined = (user != null);
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("code", isLogined ? "1" : "0");
            if (isLogined) {
                jsonMap.put("userId", user.getObjectId());
                jsonMap.put("avatar", (String) user.get("avatar"));
                jsonMap.put("nickName", (String) user.get("nickname"));
            }
            getInst().sendMsgToEgret(EgretMsg.TOE_IS_LOGINED, JSON.toJSONString(jsonMap));
        });
    }

    public EgretNativeAndroid getNativeAndroid()
    {
        return this.nativeAndroid;
    }
}
