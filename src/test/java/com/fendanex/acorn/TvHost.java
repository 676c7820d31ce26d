/*
 * Drives the app under Robolectric the way a TV device would. Each test uses an instance that
 * keeps a stack of activity controllers and, beside it, the intents that started them. All tests
 * share one static backend on port 80. waitFor and pass both work through step: step first follows
 * activity starts and finishes, then idles the main looper, then advances the looper's clock by
 * the real time elapsed, so request threads and delayed posts keep pace. press sends remote keys
 * to the front window, and texts and lastToast read back what is shown.
 */
package com.fendanex.acorn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alverel.httpoperation.operation.FailoverThriftOperation;
import com.alverel.httpoperation.operation.ThriftOperation;
import com.fendanex.acorn.bitmap.BitmapWorkerProvider;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.db.CategoryStyleRepository;
import com.fendanex.acorn.db.DataBaseHelper;
import com.fendanex.acorn.db.RoomAreaTypeRepository;
import com.fendanex.acorn.device.ToastHelper;
import com.fendanex.acorn.page.HomeActivity;
import com.fendanex.acorn.page.init.LaunchActivity;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.viewpager.VerticalViewPager;
import com.fendanex.acorn.ui.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/**
 * Plays the device for the app under Robolectric: starts activities the app asks for, hands
 * results back when one finishes, lets the main looper's clock follow real time while requests
 * run on their threads, and delivers remote keys to the front activity.
 */
public class TvHost {
    /**
     * Static so that one server serves every test in the JVM. It stays null while port 80 is taken
     * by something else, and later calls probe again.
     */
    private static StandInBackend backend;

    /**
     * The two deques are pushed together so that each top intent is the one that started the top
     * activity; follow uses it when delivering a result back.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startedWith = new ArrayDeque<>();

    /**
     * The in-process stand-in backend on port 80, started on first use. Null when port 80 was
     * already served by something else.
     */
    public static synchronized StandInBackend backend() throws Exception {
        // The synchronized null check starts the server at most once. The probe socket is closed
        // by try-with-resources before the backend binds the same port.
        if (backend == null) {
            boolean free;
            try (ServerSocket probe = new ServerSocket(80)) {
                free = true;
            } catch (java.io.IOException e) {
                free = false;
            }
            if (free) {
                backend = new StandInBackend(new File("stubs/backend/data"));
                backend.start(80);
            }
        }
        return backend;
    }

    /** Before each test: the stand-in backend up, and the app's statics of earlier tests gone. */
    public static StandInBackend prepare() throws Exception {
        StandInBackend started = backend();
        resetAppStatics();
        return started;
    }

    /**
     * Robolectric gives each test a new application but keeps the classes, so the app's static
     * caches would still point at the previous test's application; they are emptied here.
     */
    public static void resetAppStatics() throws Exception {
        // Preferences come from this test's new application. The operation classes get its saved
        // root_url, or the default when none is saved.
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("shared", 0);
        set(DataBaseHelper.class, "instance", null);
        set(CategoryStyleRepository.class, "AllEntities", null);
        set(RoomAreaTypeRepository.class, "AllEntities", null);
        // Fields are set by name through reflection, so renaming one of them in the app makes this
        // throw NoSuchFieldException.
        for (String name : new String[] {"bitmapWorker", "defaultDisplayConfig", "avatarConfig", "designerConfig"}) {
            set(BitmapWorkerProvider.class, name, null);
        }
        set(MLApplication.class, "bitmapCache", null);
        set(ToastHelper.class, "toast", null);
        set(ToastUtils.class, "toast", null);
        set(ToastUtils.class, "handler", new android.os.Handler(Looper.getMainLooper()));
        for (Class<?> operation : new Class<?>[] {ThriftOperation.class, FailoverThriftOperation.class}) {
            set(operation, "prefs", prefs);
            set(operation, "rootUrl", prefs.getString("root_url", "http://mapi.service.example/v4/facade"));
        }
        set(UserSession.class, "instance", null);
        // A fresh session is reloaded from the new application's preferences.
        UserSession.getInstance().initFromSharedPreference();
        MLApplication.designers.clear();
        MLApplication.pageStart = 1;
    }

    /**
     * Only static fields can be set this way, since the target object is null.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Starts the manifest's launcher activity, as the TV's launcher does; a TV has no touch mode.
     * On a device the system has made the native graphics' first class lookups before any app
     * starts; they are not safe on several image loader threads at once, so one image is decoded
     * here first, on the main thread.
     */
    public LaunchActivity launch() {
        // The decoded bitmap is discarded; the call is made for its side effect. A missing image
        // file fails the launch with a RuntimeException.
        try (FileInputStream image = new FileInputStream("src/main/res/drawable-nodpi/pic_default.png")) {
            BitmapFactory.decodeFileDescriptor(image.getFD());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // The intent is pushed together with the controller, keeping the two deques aligned.
        startedWith.push(intent);
        stack.push(Robolectric.buildActivity(LaunchActivity.class, intent).setup());
        // Resets the clock reference so that the first step does not advance the looper by the
        // time since construction.
        last = System.currentTimeMillis();
        return (LaunchActivity) front();
    }

    /** Starts the app and waits for Home to show its first cases. */
    public HomeActivity toHome() {
        launch();
        waitFor("the home screen", () -> front() instanceof HomeActivity, 30000);
        // The second wait needs the home pager to exist; it follows the first wait, which makes
        // Home the front activity.
        waitFor("the first cases", () -> cases().getAdapter().getCount() > 0, 30000);
        return (HomeActivity) front();
    }

    /** Home's pager of cases. */
    public VerticalViewPager cases() {
        return (VerticalViewPager) front().findViewById(R.id.vp_case);
    }

    /** Runs the main looper, its clock following real time, until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition, long timeoutMillis) {
        // The deadline is checked only between steps, and each step sleeps about 10 ms, so a wait
        // can overrun by one step.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!step(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
        }
    }

    /** Lets the given time pass on the main looper's clock, with real time for the requests. */
    public void pass(long millis) {
        // The loop ends only when at least millis of looper time has been stepped and at least
        // max(300, millis / 10) real ms have passed. pass(2000) steps 20 times by 100 ms and runs
        // for at least 300 real ms; further iterations step by 0 while real time remains.
        long end = System.currentTimeMillis() + Math.max(300, millis / 10);
        long passed = 0;
        while (passed < millis || System.currentTimeMillis() < end) {
            long stepMillis = Math.min(100, Math.max(0, millis - passed));
            // The condition is always false, so the full step runs, including its sleep and its
            // real-time clock advance.
            step(() -> false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            passed += stepMillis;
            // Scroll animations are advanced after every step, so a pager keeps moving while time
            // passes.
            drawFrame();
        }
        // Picks up an activity started during the last idle.
        follow();
    }

    /**
     * Real time up to which the main looper's clock has been advanced.
     */
    private long last = System.currentTimeMillis();

    private boolean step(BooleanSupplier condition) {
        // Following first makes a newly asked-for activity exist before the looper runs its tasks.
        follow();
        shadowOf(Looper.getMainLooper()).idle();
        if (condition.getAsBoolean()) {
            return true;
        }
        try {
            // The sleep gives request threads time to post their answers.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        long now = System.currentTimeMillis();
        // Advancing by the real time elapsed since the last step makes delayed posts fire as
        // wall-clock time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
        last = now;
        return condition.getAsBoolean();
    }

    /** Lets scroll animations move on, as drawing a frame of the screen does. */
    private void drawFrame() {
        if (front() != null) {
            // Calls computeScroll on every view in the front window, as a frame's draw does;
            // without it a pager's Scroller would never move its page.
            computeScroll(front().getWindow().getDecorView());
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts what the front activity asked for, and returns from what has finished. */
    private void follow() {
        // Handles at most one started activity per call. The previous activity is paused before
        // the new one is built and stopped after it, in that order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            ActivityController<? extends Activity> previous = stack.peek();
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                previous.pause();
                stack.push(Robolectric.buildActivity(type, next).setup());
                startedWith.push(next);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            // An activity that called finish before starting the next one is destroyed and dropped
            // from the stack.
            if (previous.get().isFinishing()) {
                previous.stop().destroy();
                stack.remove(previous);
            } else {
                previous.stop();
            }
        }
        Activity top = front();
        // A finishing activity with another below it is destroyed, and its result code and intent
        // are delivered to the one below along with the intent that started it. The one below is
        // then restarted and resumed.
        if (top != null && top.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> finished = stack.pop();
            Intent intent = startedWith.pop();
            finished.pause().stop().destroy();
            ActivityController<? extends Activity> back = stack.peek();
            shadowOf(back.get()).receiveResult(intent, shadowOf(finished.get()).getResultCode(),
                    shadowOf(finished.get()).getResultIntent());
            back.restart().start().resume();
        } else if (top != null && top.isFinishing()) {
            // When the last activity finishes, it is destroyed and front becomes null.
            stack.pop().pause().stop().destroy();
        }
    }

    /**
     * Presses a key of the remote: down and up to the front window, out of touch mode; an arrow
     * that nothing takes moves the focus, as the system's input queue does.
     */
    public void press(int keyCode) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes the keys before the activity does.
        Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : front().getWindow();
        // Leaving touch mode makes the focus count, so the key goes to the focused view; the idle
        // runs whatever that change posts.
        window.getDecorView().getViewRootImpl().touchModeChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        boolean handled = window.getCallback().dispatchKeyEvent(down);
        window.getCallback().dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        // Only the four arrows map to a focus direction; every other key gets 0 and never moves
        // the focus.
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        View focused = window.getDecorView().findFocus();
        // The focus moves only when no view handled the key down and a view lies in that
        // direction.
        if (!handled && direction != 0 && focused != null && focused.focusSearch(direction) != null) {
            focused.focusSearch(direction).requestFocus(direction);
        }
        // Gives animations and posted work 300 ms of looper time after the key.
        pass(300);
    }

    /** The text of the last toast shown, or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom TextView view gives that view's text; any other toast gives the
        // text Robolectric recorded.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown on the front activity and on a showing dialog, top to bottom. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        // The front activity is walked first and a showing dialog second, each depth first, so the
        // texts come in view-tree order.
        if (front() != null) {
            collect(front().getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The whole subtree is skipped when a view is not shown, its alpha is below 0.5 or it has
        // no visible area on screen. The children of a hidden group are never reached.
        if (!view.isShown() || view.getAlpha() < 0.5f || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
