/*
 * Drives the filter screen opened by MENU from Home and checks what each choice sends back. press
 * sends keys in order, focused tells whether a view in the front activity holds focus, and
 * backHomeWith waits for Home together with the toast naming the choice, then passes 1 s for its
 * cases to arrive. The menu column runs from the selected item down through designer, style and
 * room type; RIGHT enters the focused item's grid and LEFT goes back.
 */
package com.fendanex.acorn.page.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.GridView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.page.HomeActivity;
import com.fendanex.acorn.page.collection.CaseVAdapter;
import com.fendanex.acorn.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 7 to 11: the filter screen and what each of its pages does to Home. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    private final TvHost host = new TvHost();

    @Before
    public void setUp() throws Exception {
        TvHost.prepare();
    }

    private void press(int... keys) {
        for (int key : keys) {
            host.press(key);
        }
    }

    private boolean focused(int id) {
        return host.front().findViewById(id).hasFocus();
    }

    private List<CaseEntity> shown() {
        return ((CaseVAdapter) host.cases().getAdapter()).getData();
    }

    private void backHomeWith(String toast) {
        // The choice's name is both the expected toast and part of the wait's label.
        host.waitFor("Home with " + toast, () -> host.front() instanceof HomeActivity && toast.equals(TvHost.lastToast()), 20000);
        host.pass(1000);
    }

    @Test
    public void menuOpensTheFilterAndTheKeysMoveBetweenMenuAndPages() {
        host.toHome();
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(host.front() instanceof FilterActivity);
        assertTrue(focused(R.id.filter_selected));
        assertTrue(host.texts().contains("按OK键查看全部精选案例"));
        // RIGHT on the selected item keeps focus there, since that item has no grid.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(focused(R.id.filter_selected));
        // Two DOWNs reach the style item, which swaps the hint for the style names.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(focused(R.id.filter_style));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("简约", "北欧")));
        assertFalse(host.texts().contains("按OK键查看全部精选案例"));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(focused(R.id.gv_style));
        // LEFT leaves the grid for its menu item, and UP from style reaches designer.
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(focused(R.id.filter_designer));
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(host.front() instanceof HomeActivity);
    }

    @Test
    public void pickingADesignerShowsTheirCasesUntilNoMore() {
        host.toHome();
        // MENU opens on selected, DOWN reaches designer and RIGHT enters its grid, which loads
        // eight designers.
        press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        GridView grid = (GridView) host.front().findViewById(R.id.gv_designer);
        host.waitFor("the designers", () -> grid.getCount() == 8, 20000);
        assertEquals(8, MLApplication.designers.size());
        // Two DOWNs from the grid's last row ask for more, and the backend answers with none,
        // leaving eight.
        press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        host.waitFor("no more designers", () -> "没有更多设计师了".equals(TvHost.lastToast()), 20000);
        assertEquals(8, grid.getCount());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        backHomeWith("陈子涵");
        host.waitFor("the designer's cases", () -> shown().size() == 4, 20000);
        for (CaseEntity c : shown()) {
            assertEquals(105, c.getDesignerId());
        }
        host.cases().setCurrentItem(3, false);
        // At index 3, the last of the designer's four cases, DOWN shows the no-more toast at once,
        // checked right after the press.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("没有更多案例了", TvHost.lastToast());
    }

    @Test
    public void pickingAStyleFiltersHomeOpensItsPageNextTimeAndSelectedClearsIt() {
        host.toHome();
        // Two DOWNs reach style, the first RIGHT enters its grid, two more move to the third
        // style, and CENTER picks it, leaving six cases of that style.
        press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        backHomeWith("中式");
        host.waitFor("the style's cases", () -> shown().size() == 6, 20000);
        for (CaseEntity c : shown()) {
            assertEquals("中式", c.getCategoryStyle());
        }
        press(KeyEvent.KEYCODE_MENU);
        // After a style was picked, MENU reopens on the style page with its next marker shown and
        // the grid focused.
        assertEquals(android.view.View.VISIBLE, host.front().findViewById(R.id.filter_style_next).getVisibility());
        assertTrue(focused(R.id.gv_style));

        // LEFT to the menu, two UPs to selected and CENTER clear the filter, so Home shows the
        // first 20 cases again.
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        backHomeWith("精选");
        host.waitFor("all cases", () -> shown().size() == 20, 20000);
    }

    @Test
    public void pickingARoomTypeFiltersHomeAlsoWhenTheNextPageFails() {
        host.toHome();
        // Three DOWNs reach room type and the second RIGHT moves to its second entry, which gives
        // the eight cases of room type 2.
        press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        backHomeWith("两居室");
        host.waitFor("the room type's cases", () -> shown().size() == 8, 20000);
        for (CaseEntity c : shown()) {
            assertEquals(2, c.getHouseTypeId());
        }

        // The adapter is kept to tell when it is replaced; with the unknown token the next page is
        // refused and Home swaps in saved cases.
        CaseVAdapter fromServer = (CaseVAdapter) host.cases().getAdapter();
        MLApplication.token = "unknown";
        host.cases().setCurrentItem(7, false);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        host.waitFor("the saved cases", () -> host.cases().getAdapter() != fromServer, 20000);
        // The saved cases that replace the server's still keep the room-type filter and the same
        // eight cases.
        assertEquals(8, shown().size());
        for (CaseEntity c : shown()) {
            assertEquals(2, c.getHouseTypeId());
        }
    }
}
