/*
 * Lazily creates one shared manager whose init passes the given activity to the TapTap ad SDK for
 * initialisation.
 */
package com.sg.tapSdk;

import android.app.Activity;

import com.tapsdk.tapad.TapAdSdk;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * TapTap广告
 */
public class TapAdMgr {

    private volatile static TapAdMgr INST = null;
    public static TapAdMgr getInst() {
        if(INST == null)
        {
            synchronized (TapAdMgr.class)
            {
                // The check is repeated under the lock so two threads that both saw null create
                // only one instance.
                if(INST == null)
                    INST = new TapAdMgr();
            }
        }
        return INST;
    }

    public void init(Activity activity, EgretNativeAndroid nativeAndroid)
    {
        TapAdSdk.init(activity);
    }
}
