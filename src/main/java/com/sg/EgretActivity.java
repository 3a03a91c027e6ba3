/*
 * Hosts the game. onCreate stores this activity in the static INST before Egret.init reads it. It
 * then starts the engine, calls TapSdkMgr.getInst only to create that singleton, and hands the
 * activity and engine to the ad manager. Pause and resume are forwarded to the engine. Back asks
 * the engine to exit the game and still passes the key to the default handling.
 */
package com.sg;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sg.tapSdk.TapAdMgr;
import com.sg.tapSdk.TapSdkMgr;

/**
 * Egret游戏主界面
 */
public class EgretActivity extends Activity {

    public static EgretActivity INST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        INST = this;
        Egret.getInst().init();
        TapSdkMgr.getInst();

        TapAdMgr.getInst().init(INST, Egret.getInst().getNativeAndroid());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Egret.getInst().getNativeAndroid().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Egret.getInst().getNativeAndroid().resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Egret.getInst().getNativeAndroid().exitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
