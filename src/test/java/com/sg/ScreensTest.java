/*
 * Robolectric tests for the screens before the game. A boot screen finishes at once and opens
 * either the consent screen or, once consent is stored, the splash. The consent screen has two
 * agreement links plus agree and disagree buttons. An agreement viewer shows the linked page, and
 * the splash fades the logo and then opens the game. The static helpers start whichever activity
 * the previous screen launched, and GameTest reuses them to reach the game screen. Consent is read
 * from the shared preferences file "is" under BootActivity's key.
 */
package com.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalteno.threekindoms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Loads the activity class named in the intent's component and runs it through setup with that
     * intent. An intent with no component makes getComponent() return null, so this line throws.
     */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Takes the intent that from started most recently, which removes it from the shadow's queue.
     * If from started nothing, the null intent makes start throw.
     */
    static ActivityController<? extends Activity> next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Starts the app the way the launcher does, from the package's launch intent.
     */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("is", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchOpensConsent() throws Exception {
        Activity boot = launch();
        // Without stored consent, the boot screen finishes and hands over to the consent screen.
        assertTrue(boot.isFinishing());
        assertTrue(next(boot).get() instanceof PivacyActivity);
    }

    @Test
    public void launchWithConsentOpensSplash() throws Exception {
        prefs().edit().putBoolean(BootActivity.HAS_ACCEPT_PIVACY_SHARED_KEY, true).commit();
        assertTrue(next(launch()).get() instanceof LogoActivity);
    }

    @Test
    public void consentLinksOpenAgreement() throws Exception {
        Activity consent = next(launch()).get();
        TextView text = consent.findViewById(R.id.content_text_view);
        Spanned spanned = (Spanned) text.getText();
        List<String> words = new ArrayList<>();
        // Each clickable span's text is recorded and the span is clicked. Every click must open
        // the agreement viewer, and next consumes that intent before the next link is clicked. The
        // spans must be exactly the user agreement and privacy policy titles, in that order.
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            words.add(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
            link.onClick(text);
            assertTrue(next(consent).get() instanceof PivacyDetailActivity);
        }
        assertEquals(Arrays.asList("《用户协议》", "《隐私政策》"), words);
    }

    @Test
    public void agreeStoresConsentAndOpensSplash() throws Exception {
        Activity consent = next(launch()).get();
        // Agreeing must store the flag as true, finish the consent screen and open the splash.
        consent.findViewById(R.id.btn_y).performClick();
        assertTrue(prefs().getBoolean(BootActivity.HAS_ACCEPT_PIVACY_SHARED_KEY, false));
        assertTrue(consent.isFinishing());
        assertTrue(next(consent).get() instanceof LogoActivity);
    }

    @Test
    public void disagreeClosesAndStoresNothing() throws Exception {
        Activity consent = next(launch()).get();
        // Disagreeing must finish the consent screen without writing the key or starting another
        // screen.
        consent.findViewById(R.id.btn_n).performClick();
        assertTrue(consent.isFinishing());
        assertFalse(prefs().contains(BootActivity.HAS_ACCEPT_PIVACY_SHARED_KEY));
        assertNull(shadowOf(consent).getNextStartedActivity());
    }

    @Test
    public void agreementLoadsInPlaceAndReturns() throws Exception {
        Activity consent = next(launch()).get();
        TextView text = consent.findViewById(R.id.content_text_view);
        ((Spanned) text.getText()).getSpans(0, 99, ClickableSpan.class)[0].onClick(text);
        // The first span found up to offset 99, the user agreement link, was clicked, so this
        // opens the viewer for that page.
        Activity detail = next(consent).get();
        WebView web = detail.findViewById(R.id.web2);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().supportZoom());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://docs.example/user-agreement"));
        // The client must return true and load the new address in the same WebView itself, which
        // makes it the last loaded URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://docs.example/more"));
        assertEquals("https://docs.example/more", shadowOf(web).getLastLoadedUrl());
        // The viewer's agree button must simply close the viewer.
        detail.findViewById(R.id.btn_y).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void splashFadesThenOpensGame() throws Exception {
        prefs().edit().putBoolean(BootActivity.HAS_ACCEPT_PIVACY_SHARED_KEY, true).commit();
        Activity boot = launch();
        // The time is read before the splash is built. Idling until created + 2900 ms therefore
        // leaves the splash open, with the logo animation's 2000 ms start offset already in place.
        long created = SystemClock.uptimeMillis();
        Activity splash = next(boot).get();
        ShadowLooper.idleMainLooper(created + 2900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(2000, ((ImageView) splash.findViewById(R.id.logo)).getAnimation().getStartOffset());
        assertFalse(splash.isFinishing());
        // 200 ms more, about 3100 ms after creation, the splash must have finished and started
        // EgretActivity.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(EgretActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
