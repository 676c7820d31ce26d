/*
 * Drives Home with remote keys after TvHost.prepare and host.toHome, passing app time with
 * host.pass and reading the cases in the adapter through shown. The backend serves 30 cases in
 * pages of 20, each case with four frames and an end page. Some tests set MLApplication's static
 * token, designers and pageStart directly to force a refused search or to see what leaving clears,
 * then relaunch with host.launch and wait for Home and a toast.
 */
package com.fendanex.acorn.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.db.CaseRepository;
import com.fendanex.acorn.db.DesignerRepository;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.page.collection.CaseVAdapter;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.viewpager.ScrollViewPager;
import com.fendanex.acorn.ui.viewpager.VerticalViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.StandInBackend;

/** Jobs 3 to 6 and 15: Home's cases, the remote's keys, auto play and what happens when the search fails. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final TvHost host = new TvHost();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TvHost.prepare();
    }

    private List<CaseEntity> shown() {
        // Reads the adapter's list, so it counts cases added by later pages too, not only views
        // built so far.
        return ((CaseVAdapter) host.cases().getAdapter()).getData();
    }

    @Test
    public void homeShowsTheFirstTwentyCasesWithTheirPagesTipAndWatermark() {
        HomeActivity home = host.toHome();
        assertEquals(20, shown().size());
        assertEquals("简约一居室·案例1", shown().get(0).getTitle());
        assertEquals(20, new CaseRepository().queryAllDescRank().size());
        assertEquals("王思远", new DesignerRepository().getById(101).getName());
        // A case opens on its first of four frames, hence the 1/4 counter, with the key tip and
        // watermark showing.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("简约一居室·案例1", "王思远", "木言设计", "13800138000", "1/4")));
        assertNotNull(home.findViewById(R.id.operator_tip));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_watermark).getVisibility());
        assertEquals("主页", com.analytics.tracking.page.PageTracker.currentPage);

        ScrollViewPager frames = (ScrollViewPager) host.cases().findViewWithTag("vp_0");
        frames.setCurrentItem(1);
        // Three seconds let the page change finish and the caption and counter update; the key tip
        // is gone once the frame moved.
        host.pass(3000);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("卧室：简约风格的卧室，采光与收纳兼顾。", "2/4")));
        assertNull(home.findViewById(R.id.operator_tip));
        // Index 4 is the page after the four frames: it shows the end text and hides the counter.
        frames.setCurrentItem(4);
        host.pass(3000);
        assertTrue(host.texts().contains("本案例结束，继续浏览下一个案例"));
        assertEquals(View.GONE, home.findViewById(R.id.tv_page).getVisibility());

        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The watermark shows only on the first case and is hidden after DOWN moves on.
        host.pass(3500);
        assertEquals(View.GONE, home.findViewById(R.id.iv_watermark).getVisibility());
    }

    @Test
    public void downAndUpMoveBetweenCasesAndDownAtTheLastLoadsTheNextPage() {
        host.toHome();
        VerticalViewPager cases = host.cases();
        host.press(KeyEvent.KEYCODE_DPAD_UP);
        // UP at the first case does not move and only shows a toast.
        assertEquals("已经是第一个案例", TvHost.lastToast());
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, cases.getCurrentItem());
        assertEquals("下一个案例", TvHost.lastToast());
        host.press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, cases.getCurrentItem());
        assertEquals("上一个案例", TvHost.lastToast());

        // Index 19 is the last case of the first page; without animation the jump is immediate,
        // and DOWN there fetches the next page.
        cases.setCurrentItem(19, false);
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        host.waitFor("the next page", () -> shown().size() > 20, 20000);
        Set<Integer> ids = new HashSet<>();
        for (CaseEntity c : shown()) {
            ids.add(c.getId());
        }
        // 30 distinct ids over 30 entries shows the second page added no repeats.
        assertEquals(30, ids.size());
        assertEquals(30, shown().size());

        cases.setCurrentItem(29, false);
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // At index 29 the backend has no more, so a toast is shown and the list stays at 30.
        host.waitFor("no more", () -> "没有更多案例了".equals(TvHost.lastToast()), 20000);
        assertEquals(30, shown().size());
    }

    @Test
    public void centerPlaysAFrameEveryEightSecondsThenTheNextCaseAndCenterStops() {
        HomeActivity home = host.toHome();
        VerticalViewPager cases = host.cases();
        ScrollViewPager frames = (ScrollViewPager) cases.findViewWithTag("vp_0");
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_play).getVisibility());
        // The first step comes after 4 s, then one every 8 s: frame 1 at 4 s, 2 at 12 s, the end
        // page 4 at 28 s, and the next case at 36 s.
        host.pass(4000);
        assertEquals(1, frames.getCurrentItem());
        host.pass(8000);
        assertEquals(2, frames.getCurrentItem());
        host.pass(16000);
        assertEquals(4, frames.getCurrentItem());
        host.pass(8000);
        assertEquals(1, cases.getCurrentItem());
        // The toast from auto play starts with a newline, unlike the one from DOWN.
        assertEquals("\n下一个案例", TvHost.lastToast());

        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_stop).getVisibility());
        ScrollViewPager next = (ScrollViewPager) cases.findViewWithTag("vp_1");
        // After CENTER stops play, the next case's frame must stay where it is for 16 s.
        int at = next.getCurrentItem();
        host.pass(16000);
        assertEquals(at, next.getCurrentItem());
        assertEquals(1, cases.getCurrentItem());
    }

    @Test
    public void refusedOrUnreachableSearchShowsTheSavedCasesAndSaysWhy() throws Exception {
        host.toHome();
        // An unknown token makes the backend refuse the search; the relaunch then shows the 20
        // cases saved earlier with the login toast.
        MLApplication.token = "unknown";
        host.launch();
        host.waitFor("Home again", () -> host.front() instanceof HomeActivity
                && "登录已失效，请重新启动应用".equals(TvHost.lastToast()), 30000);
        host.waitFor("the saved cases", () -> host.cases().getAdapter().getCount() == 20, 30000);
        assertEquals("简约一居室·案例1", shown().get(0).getTitle());

        // With the backend stopped the search times out, and the app still shows the saved cases
        // without finishing.
        backend.stop();
        try {
            host.launch();
            host.waitFor("Home once more", () -> host.front() instanceof HomeActivity
                    && "请求超时".equals(TvHost.lastToast()), 60000);
            host.waitFor("the saved cases", () -> host.cases().getAdapter().getCount() == 20, 30000);
            assertFalse(host.front().isFinishing());
        } finally {
            // Restarted on port 80 whatever happens, so the backend is serving again afterwards.
            backend.start(80);
        }
    }

    @Test
    public void backAsksBeforeLeavingAndConfirmClearsTheDesignerCache() {
        HomeActivity home = host.toHome();
        // A fake designer and pageStart 3 make it visible that confirming the exit clears both.
        MLApplication.designers.add(new com.fendanex.acorn.entity.DesignerEntity());
        MLApplication.pageStart = 3;
        host.press(KeyEvent.KEYCODE_BACK);
        assertTrue(host.texts().contains("确定退出吗？"));
        // CENTER on the dialog's initially focused button only closes it; RIGHT first moves to the
        // one that leaves.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(host.texts().contains("确定退出吗？"));
        assertFalse(home.isFinishing());

        host.press(KeyEvent.KEYCODE_BACK);
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(home.isFinishing() || home.isDestroyed());
        assertTrue(MLApplication.designers.isEmpty());
        // Leaving resets pageStart to 1 and empties the designer list.
        assertEquals(1, MLApplication.pageStart);
    }
}
