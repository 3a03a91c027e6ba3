/*
 * Decides the first screen on launch. It reads a boolean from the private preferences file "is":
 * if the privacy terms were accepted it opens the logo splash, otherwise the privacy prompt.
 * Either way this activity finishes itself, so pressing Back on the next screen does not come back
 * here.
 */
package com.sg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalteno.threekindoms.R;

public class BootActivity extends Activity {

    /**
     * PivacyActivity writes its own copy of this key string to the same "is" file, so the two
     * strings must stay equal or acceptance is never seen here.
     */
    public static String HAS_ACCEPT_PIVACY_SHARED_KEY = "HAS_ACCEPT_PIVACY_SHARED_KEY";

    SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);

        shared = getSharedPreferences("is", Activity.MODE_PRIVATE);
        // The default false means a fresh install, or cleared data, always shows the privacy
        // prompt.
        boolean hasAccept = shared.getBoolean(HAS_ACCEPT_PIVACY_SHARED_KEY, false);
        if(hasAccept)
        {
            enterLogo();
        }
        else
        {
            enterPivacy();
        }
    }

    private void enterPivacy()
    {
        Intent intent = new Intent();
        intent.setClass(this, PivacyActivity.class);
        BootActivity.this.startActivity(intent);
        this.finish();
    }

    private void enterLogo()
    {
        Intent intent = new Intent();
        intent.setClass(this, LogoActivity.class);
        BootActivity.this.startActivity(intent);
        this.finish();
    }
}
