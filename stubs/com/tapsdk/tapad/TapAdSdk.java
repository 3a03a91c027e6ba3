// Stand-in for TapTap's ad SDK, which is not rebuilt: it logs its initialization.
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Log;

public class TapAdSdk {

    public static void init(Activity activity) {
        Log.i("TapAd", "init for " + activity.getClass().getSimpleName());
    }
}
