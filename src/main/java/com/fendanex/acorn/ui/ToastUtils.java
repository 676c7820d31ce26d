/*
 * Shares one static Toast across all calls. showToast reuses it with new text and cancels it after
 * secondLength seconds through a Runnable posted on a static Handler. Any pending cancel is
 * removed first, so the latest call's timing wins. showLargeCenterToast gives the shared toast an
 * inflated, centred TextView and returns it without showing it.
 */
package com.fendanex.acorn.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Handler() binds to the looper of the thread that first loads this class, so that thread
     * needs a looper, normally the main one.
     */
    private static Handler handler = new Handler();
    private static Toast toast;

    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static Toast showLargeCenterToast(Context context, String msg, int length,
                                    int resId) {
        // Removing a pending hide stops an earlier showToast from cancelling this toast.
        handler.removeCallbacks(hideRunnable);
        if (toast == null) {
            // The first call's context is kept by the shared toast for later calls.
            toast = new Toast(context);
        }
        toast.setDuration(length);
        TextView textView = (TextView) LayoutInflater.from(context).inflate(resId,
                null);
        textView.setText(msg);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static void showToast(Context context, int resId, int secondLength) {
        showToast(context, context.getResources().getString(resId),
                secondLength);
    }

    public static void showToast(Context context, String content,
                                 int secondLength) {
        handler.removeCallbacks(hideRunnable);
        // A toast holding the inflated TextView is updated directly, because Toast.setText only
        // works on the view that makeText creates.
        if (toast != null && toast.getView() instanceof TextView) {
            // the shared toast has the large toast's own view
            ((TextView) toast.getView()).setText(content);
        } else if (toast != null) {
            toast.setText(content);
        } else {
            toast = Toast.makeText(context, content, secondLength);
        }
        // For example, a secondLength of 3 cancels the toast after 3000 ms.
        handler.postDelayed(hideRunnable, secondLength * 1000);
        toast.show();
    }
}
