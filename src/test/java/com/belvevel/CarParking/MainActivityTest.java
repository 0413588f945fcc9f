/*
 * Robolectric tests for the Cordova main activity: each test builds a fresh activity, finds its
 * web view by id, and calls the plugin registered as "MyPlugins" through run. Anything the plugin
 * sends back lands in the shared result field. Window flags are read only after the main looper is
 * idled.
 */
package com.belvevel.CarParking;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import org.apache.cordova.*;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    SystemWebView view = activity.findViewById(100);
    PluginResult result;

    /**
     * Runs the action on a common-pool thread and blocks for its boolean return. The anonymous
     * callback stores any result the plugin sends, so result stays null if nothing is sent.
     */
    boolean run(String action, String arg) throws Exception {
        return java.util.concurrent.ForkJoinPool.commonPool().submit(() -> view.getCordovaWebView().getPluginManager().getPlugin("MyPlugins").execute(action, new JSONArray().put(arg),
                new CallbackContext("1", null) {
                    @Override public void sendPluginResult(PluginResult r) { result = r; }
                })).get();
    }

    int flags() {
        // Drains tasks queued on the main looper so flag changes posted by the plugin take effect
        // before the flags are read.
        ShadowLooper.idleMainLooper();
        return activity.getWindow().getAttributes().flags;
    }

    @Test public void start() throws Exception {
        assertEquals(FLAG_FULLSCREEN, flags() & FLAG_FULLSCREEN);
        assertEquals("https://localhost/index.html", shadowOf(view).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("www/index.html"));
    }

    @Test public void exitApp() throws Exception {
        run("exitApp", null);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test public void socketApp() throws Exception {
        run("socketApp", null);
        assertEquals("http://game-server.example", result.getStrMessage());
    }

    @Test public void appStorePage() throws Exception {
        assertTrue(run("appStorePage", "market://x"));
        assertEquals("market://x", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
        // With activity checking on, an intent that no activity resolves fails to start, so the
        // second call returns false and reports an error status.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(run("appStorePage", "market://x"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
    }

    @Test public void resolvePackage() throws Exception {
        // No activity resolves the intent yet, so the message is "0"; once a ResolveInfo is
        // registered for it, the message becomes "1".
        run("resolvePackage", "fb://x");
        assertEquals("0", result.getMessage());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://x")), new ResolveInfo());
        run("resolvePackage", "fb://x");
        assertEquals("1", result.getMessage());
    }

    @Test public void screenOnEnableAndDisable() throws Exception {
        assertTrue(run("screenOnEnable", null));
        assertEquals(FLAG_KEEP_SCREEN_ON, flags() & FLAG_KEEP_SCREEN_ON);
        assertTrue(run("screenOnDisable", null));
        assertEquals(0, flags() & FLAG_KEEP_SCREEN_ON);
    }

    @Test public void unknownAction() throws Exception {
        // An unknown action still returns true but never sends a result, so result remains null.
        assertTrue(run("other", null));
        assertNull(result);
    }
}
