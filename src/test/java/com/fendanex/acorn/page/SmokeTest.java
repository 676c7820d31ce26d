package com.fendanex.acorn.page;

import static org.junit.Assert.assertTrue;

import com.fendanex.acorn.TvHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    private final TvHost host = new TvHost();

    @Before
    public void setUp() throws Exception {
        TvHost.backend();
        TvHost.resetAppStatics();
    }

    @Test
    public void launchReachesHome() {
        host.launch();
        host.waitFor("home", () -> host.front() instanceof HomeActivity, 30000);
        host.pass(2000);
        System.out.println(host.texts());
        System.out.println(TvHost.lastToast());
        assertTrue(host.front() instanceof HomeActivity);
    }
}
