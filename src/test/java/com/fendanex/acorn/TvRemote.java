/*
 * Runs the app in-process under Robolectric with native graphics and plays a list of remote keys
 * against it, one screen record per step. run clears old pictures, calls launch once, then turns
 * each entry of the keys property into either a relaunch, a pause or a key press followed by a
 * pause. After every step show prints the front activity, the visible texts and the last toast,
 * and paints the window plus any showing dialog into a numbered PNG. One TvHost instance carries
 * the app across all steps, and the shot counter numbers pictures across relaunches.
 */
package com.fendanex.acorn;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start here (not a test): runs the app from its launcher activity against the
 * stand-in backend, presses the remote keys given in -Dkeys (DOWN, UP, LEFT, RIGHT, CENTER,
 * ENTER, MENU, BACK, WAIT=seconds, and LAUNCH to start the app again once it has closed), and
 * after each prints what the screen shows and saves it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TvRemote {
    private final TvHost host = new TvHost();
    /**
     * Starts at 0 for each run and goes up once per saved picture, so file names sort in the order
     * of the steps, e.g. 00-start.png, 01-home.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        if (TvHost.backend() == null) {
            System.out.println("port 80 is served already; using that backend");
        }
        TvHost.resetAppStatics();
        // listFiles returns null when the folder does not exist yet, so the null check sits in the
        // loop condition.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        launch();
        String keys = System.getProperty("keys", "");
        // An unset property gives one empty entry, and blanks such as "DOWN,,UP" give empty
        // entries too; the check below skips them.
        for (String key : keys.split(",")) {
            key = key.trim();
            if (key.isEmpty()) {
                continue;
            }
            if (key.equals("LAUNCH")) {
                launch();
                continue;
            }
            if (key.startsWith("WAIT=")) {
                // The seconds may be fractional: WAIT=1.5 passes 1500 ms of app time, and a
                // non-number throws and ends the run.
                host.pass((long) (Double.parseDouble(key.substring(5)) * 1000));
            } else {
                // CENTER becomes KEYCODE_DPAD_CENTER, the four arrows get the DPAD_ prefix, and
                // any other name such as MENU or BACK is used as written after KEYCODE_.
                host.press(KeyEvent.keyCodeFromString("KEYCODE_" + (key.equals("CENTER") ? "DPAD_CENTER" : key.matches("UP|DOWN|LEFT|RIGHT") ? "DPAD_" + key : key)));
                // Gives the app 2.5 s after each key so what the key started has run before the
                // screen is recorded.
                host.pass(2500);
            }
            show(key);
        }
    }

    /** Starts the app from its launcher activity, in this process and on its data, and waits for Home. */
    private void launch() throws Exception {
        host.launch();
        show("start");
        // The picture before this records the launch screen; this waits up to 60 s for Home, then
        // lets it settle 1.5 s.
        host.waitFor("the home screen", () -> host.front() instanceof com.fendanex.acorn.page.HomeActivity, 60000);
        host.pass(1500);
        show("home");
    }

    private void show(String step) throws Exception {
        Activity front = host.front();
        System.out.println("== " + step + ": " + (front == null ? "(no activity)" : front.getClass().getSimpleName()));
        System.out.println("   screen: " + host.texts());
        System.out.println("   toast: " + TvHost.lastToast());
        if (front == null) {
            return;
        }
        View root = front.getWindow().getDecorView();
        // A window not yet laid out has zero width or height, and createBitmap refuses a zero
        // size, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // The dialog is drawn centred over the activity: a 1920x1080 window with an 800x400
            // dialog shifts it by 560 and 340.
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Characters other than letters and digits become underscores, so step "WAIT=2" as the
        // fourth picture is saved as 03-WAIT_2.png.
        File file = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]", "_")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
