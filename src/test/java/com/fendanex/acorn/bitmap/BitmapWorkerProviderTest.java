/*
 * Checks images loaded through the worker from BitmapWorkerProvider, once Home has come up against
 * the backend returned by TvHost.prepare. The backend records every image path asked for, so the
 * tests read the size parameters the provider adds, while getBitmapFromMemory shows what the
 * memory cache holds and ImageAccessStatusRepository the timing saved for each download. The
 * second test also loads images by hand into new ImageViews to follow the placeholder, failure and
 * cache-hit paths.
 */
package com.fendanex.acorn.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elroren.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.db.ImageAccessStatusRepository;
import com.fendanex.acorn.entity.ImageAccessStatus;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.ScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StandInBackend;

/** Job 13: images through the bitmap worker as Home and the designer grid load them. */
@RunWith(RobolectricTestRunner.class)
public class BitmapWorkerProviderTest {
    private final TvHost host = new TvHost();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TvHost.prepare();
    }

    @Test
    public void homeLoadsImagesAtTheConfiguredSizeWithRoundAvatarsAndTimesEachDownload() {
        host.toHome();
        // The first case's frame pager is tagged vp_0; its avatar view is the one checked.
        ImageView avatar = (ImageView) host.cases().findViewWithTag("vp_0").findViewById(R.id.iv_avatar);
        // An AsyncDrawable is the placeholder a pending load puts in the view, so waiting until it
        // is gone waits for the load to finish.
        host.waitFor("the avatar", () -> avatar.getDrawable() != null
                && !(avatar.getDrawable() instanceof BitmapWorker.AsyncDrawable), 20000);
        // The size in the request differs by kind: the room image is asked for at 320x320 and the
        // avatar at 80x80.
        host.waitFor("the room image", () -> backend.imageRequests.contains("/room1.png?imageView2/1/w/320/h/320/q/80"), 20000);
        assertTrue(backend.imageRequests.contains("/avatar1.png?imageView2/1/w/80/h/80/q/80"));
        assertNotNull(BitmapWorkerProvider.getBitmapFromMemory("avatar1.png", BitmapWorkerProvider.getAvatarBitmapConfig()));
        // The view shows the very bitmap held in the memory cache under the avatar config, not a
        // second decoded copy.
        assertSame(((BitmapDrawable) avatar.getDrawable()).getBitmap(),
                BitmapWorkerProvider.getBitmapFromMemory("avatar1.png", BitmapWorkerProvider.getAvatarBitmapConfig()));
        List<ImageAccessStatus> timings = new ImageAccessStatusRepository().findAll();
        // At least the avatar and room downloads are timed, and the first saved timing is a
        // success.
        assertTrue(timings.size() >= 2);
        assertTrue(timings.get(0).isSuccess());
    }

    @Test
    public void aMissingImageShowsLoadingThenFailureAndALoadedOneComesFromMemory() {
        host.toHome();
        BitmapWorker worker = BitmapWorkerProvider.initBitmapWorker();
        ImageView missing = new ImageView(host.front());
        worker.loadImage(missing, "photo_missing.png", null);
        // The placeholder is set during the loadImage call itself, before any download completes.
        assertTrue(missing.getDrawable() instanceof BitmapWorker.AsyncDrawable);
        host.waitFor("the failure placeholder", () -> !(missing.getDrawable() instanceof BitmapWorker.AsyncDrawable), 20000);
        // After the failed download the view holds the same failure drawable instance as the
        // default display config.
        assertSame(BitmapWorkerProvider.getDefaultBitmapDisplayConfig().getLoadfailDrawable(), missing.getDrawable());
        for (ImageAccessStatus timing : new ImageAccessStatusRepository().findAll()) {
            // The URL is the assertion message; a timing is a failure exactly when its URL names
            // the missing photo.
            assertEquals(timing.getUrl(), !timing.getUrl().contains("photo_missing"), timing.isSuccess());
        }

        host.waitFor("the room image", () -> BitmapWorkerProvider.getBitmapFromMemory("room1.png", null) != null, 20000);
        // The request count taken now must still hold 500 ms after the second load, which proves
        // it was served from memory.
        int requests = backend.imageRequests.size();
        ImageView again = new ImageView(host.front());
        worker.loadImage(again, "room1.png", null);
        assertSame(BitmapWorkerProvider.getBitmapFromMemory("room1.png", null), ((BitmapDrawable) again.getDrawable()).getBitmap());
        host.pass(500);
        assertEquals(requests, backend.imageRequests.size());

        ScaleImageView placeholder = new ScaleImageView(host.front(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/pic_default").build());
        // A ScaleImageView given its image through the src attribute shows it fully opaque, alpha
        // 255.
        assertEquals(255, placeholder.getDrawable().getAlpha());
    }
}
