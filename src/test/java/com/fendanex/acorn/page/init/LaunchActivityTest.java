/*
 * Checks what the launch screen asks the backend for, what it stores, and when it moves on to
 * Home. host.launch starts the app from its launcher; the tests then read the shared preferences
 * named "shared", the style and room-type repositories, UserSession and what the backend recorded
 * in events and apiAccesses. Later-run tests first reach Home once, then change saved events, the
 * city or the token and launch again to see uploads, lookups and refusals.
 */
package com.fendanex.acorn.page.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alverel.httpoperation.operation.ThriftOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.db.ApiAccessStatusRepository;
import com.fendanex.acorn.db.CategoryStyleRepository;
import com.fendanex.acorn.db.RoomAreaTypeRepository;
import com.fendanex.acorn.db.UserEventRepository;
import com.fendanex.acorn.entity.ApiAccessStatus;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.UserEventEntity;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/** Job 2: the launch screen's requests, what it keeps, and when it hands over to Home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final TvHost host = new TvHost();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TvHost.prepare();
    }

    @Test
    public void firstRunRegistersSyncsAndGoesHomeAfterTwoSeconds() {
        long start = System.currentTimeMillis();
        host.launch();
        host.waitFor("Home", () -> host.front() instanceof HomeActivity, 30000);
        // Home never comes before two seconds of wall time since launch, however fast the backend
        // answers.
        assertTrue(System.currentTimeMillis() - start >= 2000);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared", 0);
        // The saved token is the one in MLApplication and contains the device id.
        assertEquals(MLApplication.token, prefs.getString("token", null));
        assertTrue(MLApplication.token.contains(MLApplication.deviceId));
        // The service, image, share and deposit settings from the backend's answers are stored
        // under these keys.
        assertEquals("http://mapi.homedeco.example/v4/facade", prefs.getString("root_url", null));
        assertEquals("http://cdn.example/{fileName}?imageView2/1/w/{width}/h/{height}/q/80", prefs.getString("ImageServerUrl", null));
        assertEquals("http://www.homedeco.example/case/{id}", prefs.getString("AcornCaseShareUrl", null));
        assertEquals("deposit-500", prefs.getString("KEY_DEPOSIT", null));
        List<String> styles = new ArrayList<>();
        for (CategoryStyleEntity style : CategoryStyleRepository.getAll()) {
            styles.add(style.getName());
        }
        // The backend's five styles replace the built-in list, kept in the order the backend gave
        // them.
        assertEquals("[简约, 美式, 中式, 北欧, 日式]", styles.toString());
        assertEquals(4, RoomAreaTypeRepository.getAll().size());
        assertEquals(221, UserSession.getInstance().getUser().getUserCityId());
        assertEquals("深圳市", UserSession.getInstance().getUser().getUserCityName());
        // The city from the lookup is set in the session and also saved in the preferences.
        assertEquals(221, prefs.getInt("user_city_id", -1));
    }

    @Test
    public void aRegistryAnswerWithoutAUrlKeepsTheServiceAddressAndStillGoesHome() {
        String registryUrl = backend.registryUrl;
        String serviceUrl = ThriftOperation.getRootUrl();
        // With no URL in the registry answer, the root URL set before launch must stay, and the
        // saved value must not change; the finally restores the URL.
        backend.registryUrl = null;
        try {
            host.launch();
            host.waitFor("Home", () -> host.front() instanceof HomeActivity, 30000);
        } finally {
            backend.registryUrl = registryUrl;
        }
        assertEquals(serviceUrl, ThriftOperation.getRootUrl());
        // The default makes this pass also when no root_url was saved at all.
        assertEquals(serviceUrl, RuntimeEnvironment.getApplication().getSharedPreferences("shared", 0).getString("root_url", serviceUrl));
    }

    @Test
    public void laterRunUploadsPendingEventsAndTimingsAndLooksUpAnUnknownCity() {
        host.toHome();
        // A pending event is saved locally, and resetting the city to -1 and empty makes the next
        // launch look it up again.
        new UserEventRepository().save(new UserEventEntity(MLApplication.token, UserEventType.ViewGoods, 7, -1));
        int eventsBefore = backend.events.size();
        int timingsBefore = backend.apiAccesses.size();
        UserSession.getInstance().getUser().setUserCityId(-1);
        UserSession.getInstance().getUser().setUserCityName("");

        host.launch();
        // Waits until the relaunched Home is not finishing and the backend has received at least
        // one more event.
        host.waitFor("Home again", () -> host.front() instanceof HomeActivity && !(host.front().isFinishing())
                && backend.events.size() > eventsBefore, 30000);
        host.waitFor("the timings", () -> backend.apiAccesses.size() > timingsBefore, 30000);
        assertEquals("ViewGoods", backend.events.get(backend.events.size() - 1).getEventType());
        // Events the backend accepted are removed from the local table.
        assertTrue(new UserEventRepository().findAll().isEmpty());
        boolean registration = false;
        // Only timings sent in this launch are scanned; registration must be among them, timed
        // with a start above 0 and a cost of 0 or more.
        for (com.fendanex.acorn.thrift.ApiAccess timing : backend.apiAccesses.subList(timingsBefore, backend.apiAccesses.size())) {
            registration |= timing.getMethodName().equals("regDeviceToken") && timing.isSuccess()
                    && timing.getStartTime() > 0 && timing.getCostTime() >= 0;
        }
        assertTrue(backend.apiAccesses.subList(timingsBefore, backend.apiAccesses.size()).toString(), registration);
        // No registration timing is left in the local table once the upload has run.
        for (ApiAccessStatus row : new ApiAccessStatusRepository().findAll()) {
            assertTrue(row.getMethodName(), !row.getMethodName().equals("regDeviceToken"));
        }
        assertEquals(221, UserSession.getInstance().getUser().getUserCityId());
    }

    @Test
    public void eventsStayWhenTheirUploadIsRefused() {
        host.toHome();
        new UserEventRepository().save(new UserEventEntity(MLApplication.token, UserEventType.ContactDesigner, 3, -1));
        // With the unknown token the upload is refused, so the saved event must stay.
        MLApplication.token = "unknown";
        int timingsBefore = backend.apiAccesses.size();
        host.launch();
        // A new timing reaching the backend shows the launch got as far as its uploads before the
        // count is checked.
        host.waitFor("Home again", () -> host.front() instanceof HomeActivity && backend.apiAccesses.size() > timingsBefore, 30000);
        assertEquals(1, new UserEventRepository().findAll().size());
    }
}
