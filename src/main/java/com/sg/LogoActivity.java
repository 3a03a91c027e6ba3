/*
 * Splash screen that fades the logo in, holds it, fades it out, then opens EgretActivity and
 * finishes itself. Timeline: the fade-in lasts 1000 ms. At 1000 ms the fade-out is started, but
 * its 2000 ms start offset delays the fade to 3000–4000 ms. The second post is queued for 1000 +
 * 3000 = 4000 ms.
 */
package com.sg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dalteno.threekindoms.R;

public class LogoActivity extends Activity {

    private ImageView logo;
    private final long DELAY_MILLIS = 2000;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        logo = findViewById(R.id.logo);
        AlphaAnimation enterAnim = new AlphaAnimation(0.0f, 1.0f);
        enterAnim.setDuration(1000);
        AlphaAnimation exitAnim = new AlphaAnimation(1.0f, 0.0f);
        exitAnim.setDuration(1000);
        exitAnim.setStartOffset(DELAY_MILLIS);
        // Keeps the logo fully transparent after the fade ends, until the screen switches.
        exitAnim.setFillAfter(true);
        logo.startAnimation(enterAnim);

        handler.postDelayed(()->{
            logo.startAnimation(exitAnim);

            // The delay of DELAY_MILLIS plus the exit duration matches the exit animation's offset
            // plus its length, so the switch happens just as the fade finishes.
            handler.postDelayed(()->{
                Intent intent = new Intent();
                intent.setClass(this, EgretActivity.class);
                LogoActivity.this.startActivity(intent);
                this.finish();
            }, DELAY_MILLIS + exitAnim.getDuration());
        }, enterAnim.getDuration());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending posts so that a destroyed splash does not go on to launch the game.
        handler.removeCallbacksAndMessages(null);
    }
}
