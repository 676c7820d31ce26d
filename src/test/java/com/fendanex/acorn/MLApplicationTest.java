/*
 * Checks what MLApplication sets up when Robolectric creates it. On a first start with empty
 * "shared" preferences, the test checks the defaults it writes and the statics it fills. On a
 * later start, values already saved in those preferences must win. The second test runs onCreate a
 * second time on the same application.
 */
package com.fendanex.acorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alverel.httpoperation.OperationDispatcher;
import com.fendanex.acorn.cache.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: what the application sets up when the TV starts it. */
@RunWith(RobolectricTestRunner.class)
public class MLApplicationTest {

    @Test
    public void firstStartSetsUpAnalyticsDispatcherDeviceScreenAndChannel() {
        MLApplication app = (MLApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("shared", 0);
        assertEquals("xiaomi_tv", com.a.a.a.a_2.channel);
        assertNotNull(OperationDispatcher.getInstance());
        assertEquals(app, MLApplication.getInstance());
        assertFalse(MLApplication.deviceId.isEmpty());
        assertEquals("1.0", MLApplication.versionName);
        // The saved defaults include the server address and API version 4, and with no saved city
        // the session's city id is -1.
        assertEquals("", MLApplication.token);
        assertEquals("http://mapi.homedeco.example/v4/facade", prefs.getString("root_url", null));
        assertEquals(4, prefs.getInt("server_api_version", 0));
        // The screen sides are stored ordered, so the short side never exceeds the long one.
        assertTrue(MLApplication.shortSide > 0 && MLApplication.longSide >= MLApplication.shortSide);
        assertEquals(-1, UserSession.getInstance().getUser().getUserCityId());
        assertTrue(MLApplication.xiaomiChannel);
    }

    @Test
    public void laterStartKeepsTheSavedTokenSessionAndServerUrl() {
        MLApplication app = (MLApplication) RuntimeEnvironment.getApplication();
        String deviceId = MLApplication.deviceId;
        // commit writes synchronously, so the onCreate below reads the saved token, server address
        // and city.
        app.getSharedPreferences("shared", 0).edit().putString("token", "saved-token")
                .putString("root_url", "http://a.homedeco.example/v4/facade")
                .putInt("user_city_id", 221).putString("user_city_name", "深圳市").commit();
        app.onCreate();
        assertEquals("saved-token", MLApplication.token);
        // A later start keeps the device id made by the first one.
        assertEquals(deviceId, MLApplication.deviceId);
        assertEquals("http://a.homedeco.example/v4/facade", app.getSharedPreferences("shared", 0).getString("root_url", null));
        assertEquals(221, UserSession.getInstance().getUser().getUserCityId());
    }
}
