/*
 * Robolectric tests drive the launcher activity, ApplyPermissions, through its permission flow and
 * check which activity it starts next. Helpers build it from the package's launch intent, advance
 * the main looper by set times and read the next activity the application was asked to start. Each
 * launch first clears earlier starts, so only later ones are seen. The tests cover SDK setup at
 * process start, which permissions get requested, the path below API 23, and how an answer is
 * judged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import com.umeng.commonsdk.UMConfigure;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * PHONE and STORAGE are the two permissions the answer test treats as deciding whether the
     * game opens.
     */
    private static final String P = "android.permission.", PHONE = P + "READ_PHONE_STATE", STORAGE = P + "WRITE_EXTERNAL_STORAGE";

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ApplyPermissions.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ApplyPermissions.class, intent).create().get();
        // Discards any start queued during create, so startedAfter only sees starts that happen
        // after this point.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    private Intent startedAfter(long millis) {
        // Runs main-looper tasks that fall due within the given time. Times add up across calls,
        // so 999 and then 1 reaches exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertHandsOverAfterOneSecond(Activity activity) {
        // Nothing at 999 ms but AppActivity at 1000 ms pins the hand-over delay to one second.
        assertNull(startedAfter(999));
        assertEquals(AppActivity.class.getName(), startedAfter(1).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void processStartHandsSetupToTheSdks() {
        // Application setup has already run before any test starts, so the analytics key and
        // channel and the logged vivo init are visible here.
        assertEquals("YOUR_UMENG_APP_KEY oppo", UMConfigure.sAppkey + " " + UMConfigure.sChannel);
        assertTrue(ShadowLog.getLogs().toString().contains("init YOUR_VIVO_APP_ID false"));
    }

    @Test
    public void launchAsksForWhatIsMissingOnly() {
        // With STORAGE and WRITE_CALENDAR already granted, the request must list only the other
        // three, in this order.
        shadowOf(app).grantPermissions(STORAGE, P + "WRITE_CALENDAR");
        Activity activity = launch();
        assertEquals(Arrays.asList(PHONE, P + "SYSTEM_ALERT_WINDOW", P + "ACCESS_FINE_LOCATION"),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // While the answer is pending, nothing starts even after five seconds.
        assertNull(startedAfter(5000));

        shadowOf(app).grantPermissions(PHONE, P + "SYSTEM_ALERT_WINDOW", P + "ACCESS_FINE_LOCATION");
        activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertHandsOverAfterOneSecond(activity);
    }

    @Test
    public void launchBelowSdk23AsksNothing() {
        // An SDK_INT of 22 takes the path without runtime permissions, so nothing is requested and
        // the one-second hand-over follows.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        Activity activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertHandsOverAfterOneSecond(activity);
    }

    @Test
    public void answerIsJudgedOnTheTwoRequiredOnes() {
        Activity activity = launch();
        shadowOf(app).grantPermissions(PHONE);
        // STORAGE is denied (-1), so the activity shows a toast, opens its app-details settings
        // page and finishes without ever starting AppActivity.
        activity.onRequestPermissionsResult(100, new String[] {PHONE, STORAGE}, new int[] {0, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少SDK"));
        assertEquals("package:org.cocos2dx.javascript#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end",
                startedAfter(0).toUri(0));
        assertTrue(activity.isFinishing());
        assertNull(startedAfter(5000));

        activity = launch();
        shadowOf(app).grantPermissions(STORAGE);
        // Both required permissions are granted, so the normal one-second hand-over follows.
        activity.onRequestPermissionsResult(100, new String[] {PHONE, STORAGE}, new int[] {0, 0});
        assertHandsOverAfterOneSecond(activity);
    }
}
