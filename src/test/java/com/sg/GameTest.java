/*
 * Robolectric tests that take the app through consent and splash to the game screen, then check
 * how the game activity sets up the Egret engine and answers the game page. Each test starts
 * signed out, with GL ES 2.0 reported by the device. The engine and TapTap classes used here log
 * what reaches them, so the tests read those logs. System properties decide which account sign-in
 * returns. answer sends a message as the page would, then returns the payload of the reply that
 * was logged last.
 */
package com.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalteno.threekindoms.R;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private ActivityController<? extends Activity> game;
    private EgretNativeAndroid engine;

    /**
     * Sets the GL ES version that the shadowed ActivityManager reports. The major version sits in
     * the high 16 bits and the minor in the low, so 0x20000 is 2.0 and 0x10001 is 1.1.
     */
    private static void setGlEsVersion(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @Before
    public void openGameScreen() throws Exception {
        // The current user is kept in a static field and the account comes from system properties,
        // so both are reset before each test.
        TDSUser.logOut();
        System.clearProperty("taptap.user.id");
        setGlEsVersion(0x20000);
        // First launch goes to consent, the agree button is clicked, and then the splash runs.
        // Idling four seconds covers the splash's delayed start of the game, which ScreensTest
        // times at between 2.9 and 3.1 seconds.
        Activity consent = ScreensTest.next(ScreensTest.launch()).get();
        consent.findViewById(R.id.btn_y).performClick();
        Activity splash = ScreensTest.next(consent).get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        game = ScreensTest.next(splash);
        engine = Egret.getInst().getNativeAndroid();
    }

    /**
     * Returns the newest message logged under tag. If nothing was logged there, logs.size() - 1 is
     * -1 and get throws.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * The reply is what the game activity last passed to callExternalInterface, logged as "toGame
     * <name> <value>", so the prefix is checked and then cut off. Example: "toGame X {"code":"0"}"
     * with answerName X returns {"code":"0"}.
     */
    private String answer(String message, String answerName) {
        engine.callNativeInterface(message, "");
        String sent = lastLog("EgretNative");
        assertTrue(sent, sent.startsWith("toGame " + answerName + " "));
        return sent.substring(("toGame " + answerName + " ").length());
    }

    /**
     * Supplies the account that sign-in will return, then asks the game to log in and returns the
     * login JSON.
     */
    private String signIn(String id) {
        System.setProperty("taptap.user.id", id);
        System.setProperty("taptap.user.nickname", "Nick");
        System.setProperty("taptap.user.avatar", "https://avatar.example/" + id);
        return answer(EgretMsg.TON_LOGIN, EgretMsg.TOE_ON_LOGIN_DONE);
    }

    @Test
    public void gameScreenStarts() {
        assertTrue(engine.config.disableNativeRender && engine.config.immersiveMode && engine.config.useCutout);
        String page = ShadowLog.getLogsForTag("EgretNative").get(0).msg;
        // The first engine log is the page URL, which must carry a v query value of the form 0.
        // followed by digits, for example ?v=0.42.
        assertTrue(page, page.matches("initialize https://portal\\.example/indexTaptapNormal\\.html\\?v=0\\.\\d+.*"));
        ViewGroup content = game.get().findViewById(android.R.id.content);
        // The engine's root view must be the first child of the activity's content frame.
        assertSame(engine.getRootFrameLayout(), content.getChildAt(0));
    }

    @Test
    public void recreatedGameScreenShowsEngine() {
        // The check reads the engine from the singleton again after recreation, so it finds
        // whichever engine the new activity instance set up.
        game.recreate();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        assertSame(Egret.getInst().getNativeAndroid().getRootFrameLayout(), content.getChildAt(0));
    }

    @Test
    public void deviceWithoutGlEs2GetsToastAndNoGame() {
        // 0x10001 is below the 2.0 the engine requires, so the new game activity must show the
        // toast and leave its engine's root view unset (null).
        setGlEsVersion(0x10001);
        Robolectric.buildActivity(EgretActivity.class).setup();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(Egret.getInst().getNativeAndroid().getRootFrameLayout());
    }

    @Test
    public void lifecycleReachesEngineAndBackExits() {
        // Each lifecycle step must reach the engine, which shows as the engine's newest log line.
        game.pause();
        assertEquals("pause", lastLog("EgretNative"));
        game.resume();
        assertEquals("resume", lastLog("EgretNative"));
        // Back is sent as a full down and up pair. Afterward the engine must have been told to
        // exit and the activity must be finishing.
        game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("exitGame", lastLog("EgretNative"));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void gameMessagesAreAnsweredAndLogged() {
        // sendToNative is answered with sendToJS echoing the message. The three @ events only
        // produce a log line under the EgretActivity tag.
        engine.callNativeInterface("sendToNative", "hi");
        assertEquals("toGame sendToJS Get message: hi", lastLog("EgretNative"));
        for (String event : new String[] {"@onState", "@onError", "@onJSError"}) {
            engine.callNativeInterface(event, "x");
            assertEquals("Get " + event + ": x", lastLog("EgretActivity"));
        }
    }

    @Test
    public void loginAnswersWithSuppliedAccountOrError() {
        // With no taptap.user.id set, sign-in fails and the exception's message is forwarded as
        // the error reply.
        assertEquals("No TapTap account to sign in", answer(EgretMsg.TON_LOGIN, EgretMsg.TOE_ON_LOGIN_ERROR));
        JSONObject user = JSON.parseObject(signIn("u7"));
        assertEquals("1", user.getString("code"));
        assertEquals("u7", user.getString("userId"));
        assertEquals("Nick", user.getString("nickName"));
        assertEquals("https://avatar.example/u7", user.getString("avatar"));
    }

    @Test
    public void isLoginedAnswersSignedInUser() {
        // When signed out the reply holds only code "0"; when signed in it must equal the login
        // payload field for field.
        assertEquals("{\"code\":\"0\"}", answer(EgretMsg.TON_IS_LOGINED, EgretMsg.TOE_IS_LOGINED));
        JSONObject user = JSON.parseObject(signIn("u8"));
        assertEquals(user, JSON.parseObject(answer(EgretMsg.TON_IS_LOGINED, EgretMsg.TOE_IS_LOGINED)));
    }

    @Test
    public void logoutSignsOut() {
        signIn("u9");
        answer(EgretMsg.TON_LOGOUT, EgretMsg.TOE_ON_LOGOUT);
        // After logout, isLogined is back to code "0", which shows that the signed-in user was
        // cleared.
        assertEquals("{\"code\":\"0\"}", answer(EgretMsg.TON_IS_LOGINED, EgretMsg.TOE_IS_LOGINED));
    }

    @Test
    public void fcmAnswersPlayOnlyWhenSignedIn() {
        // The state is sent as the code's decimal string: NEED_LOGIN without a user, LOGIN_SUCCESS
        // once one is signed in.
        assertEquals(String.valueOf(AntiAddictionUIKit.NEED_LOGIN), answer(EgretMsg.TON_LAUNCH_FCM, EgretMsg.TOE_FCM_STATE));
        signIn("u10");
        assertEquals(String.valueOf(AntiAddictionUIKit.LOGIN_SUCCESS), answer(EgretMsg.TON_LAUNCH_FCM, EgretMsg.TOE_FCM_STATE));
    }

    @Test
    public void gameScreenStartInitializesAds() {
        // The ad SDK logs the simple class name of the activity it gets, so this shows that it was
        // started with EgretActivity.
        assertEquals("init for EgretActivity", lastLog("TapAd"));
    }
}
