/*
 * Runs the Android launcher's jobs under Robolectric. A level pass goes as a JSON POST to a local
 * mock server, and a dead server leads only to a logged error. The device id is created once in
 * the 'dev' preferences and then reused. AESCrypt decodes a fixed hex text and re-encodes it. The
 * posting tests point EventHelper's static url at the mock server before building the activity.
 */
package com.minelix.game.oneline;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.minelix.game.oneline.helper.DevHelper;
import com.minelix.game.oneline.helper.EventHelper;
import com.minelix.game.oneline.model.EventEnum;
import com.minelix.game.oneline.util.AESCrypt;
import com.minelix.game.oneline.util.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone start's jobs. MockWebServer on loopback stands in for the events server.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * Builds the activity without driving its lifecycle, so onCreate does not run; onEvent is
     * called directly with a null callback, which the LEVEL_PASSED branch never uses.
     */
    private static void publishLevelPassed(MockWebServer server) {
        // This must be set before the event, because the post goes to whatever this static field
        // holds.
        EventHelper.url = server.url("/zd/event/game").toString();
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        launcher.onEvent(launcher, EventEnum.LEVEL_PASSED, MapUtil.newMap("level", "3-7", "total", 12), null);
    }

    @Test
    public void levelPassedIsPostedToTheEventsServer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            publishLevelPassed(server);

            // The post is asynchronous, so the test waits up to ten seconds; a null request means
            // none arrived.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("POST", request.getMethod());
            assertEquals("/zd/event/game", request.getPath());
            JSONObject body = JSON.parseObject(request.getBody().readUtf8());
            assertEquals("一画到底", body.getString("app"));
            assertEquals("level_success", body.getString("key"));
            assertEquals("3-7", body.getJSONObject("val").getString("level"));
            assertEquals(12, body.getJSONObject("val").getIntValue("total"));
            // A count of exactly one shows that a pass is posted once.
            assertEquals(1, server.getRequestCount());
        }
    }

    @Test
    public void withTheServerDownPostingOnlyLogs() throws Exception {
        MockWebServer server = new MockWebServer();
        // Starting and then shutting down gives a real port that now refuses connections, so the
        // post fails.
        server.start();
        server.shutdown();
        publishLevelPassed(server);

        // The failure is logged from an okhttp thread, so the test polls every 20 ms for up to ten
        // seconds before it checks the first EventHelper message.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("EventHelper").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("upload event error!", ShadowLog.getLogsForTag("EventHelper").get(0).msg);
    }

    @Test
    public void deviceIdIsMadeOnceStoredAndReused() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences("dev", Context.MODE_PRIVATE);
        // Sets the version name the package manager reports, so the test can check that DevHelper
        // reads it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .versionName = "2.1";
        // Clears the static cache so getOrInitUuid must build both values again instead of keeping
        // those from an earlier test.
        DevHelper.versionName = null;
        DevHelper.uuid = null;
        DevHelper.getOrInitUuid(context, preferences);
        String stored = preferences.getString("uuid", "");
        // A new id is the prefix 'G-oneLine-d-' followed by 32 lower-case hex digits.
        assertTrue(stored, stored.matches("G-oneLine-d-[0-9a-f]{32}"));
        assertEquals(stored, DevHelper.uuid);
        assertEquals("2.1", DevHelper.versionName);

        DevHelper.uuid = null;
        // A stored id wins over making a new one: with the cache cleared and a different value in
        // the preferences, that value is read back unchanged.
        preferences.edit().putString("uuid", "G-oneLine-r-kept").apply();
        DevHelper.getOrInitUuid(context, preferences);
        assertEquals("G-oneLine-r-kept", DevHelper.uuid);
    }

    /** Android's providers ignore a SecureRandom seed; AESCrypt still reads what a desktop wrote. */
    @Test
    public void aesCryptReadsDesktopTextWithAndroidsProviders() {
        // Both directions must match this fixed text, so encrypt gives the same output for the
        // same text and key on every run.
        String secret = "caa230b4452f456b981c5babcdef2634f69d1424054c2d896816ac1a59e32e22";
        assertEquals("一画到底 level 7", AESCrypt.decrypt(secret, "key"));
        assertEquals(secret, AESCrypt.encrypt("一画到底 level 7", "key"));
    }
}
