/*
 * Static helpers that build and show Android dialogs and toasts. Two static slots track the last
 * progress dialog and the last alert dialog made by showExitSystem, showNoteViewDialog or
 * showWarnDialog, so that closeProgressDialog can dismiss both later. Each new dialog of those
 * kinds overwrites its slot, and an earlier one is then no longer reachable from here.
 * showErrorDialog, showItemDialog and showNoteDialog show dialogs that are never tracked.
 */
package com.fendanex.acorn.device;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fendanex.acorn.tv.R;

public class DialogUtil {
    private static ProgressDialog progressDialog;
    private static AlertDialog currentDialog;

    /**
     * Each tracked dialog is dismissed and cleared only while it is showing. A dialog already
     * hidden keeps its slot until it is replaced.
     */
    public static void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * 添加 取消监听
     * 
     * @param listener
     */
    public static void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Only the progress dialog receives the listener. progressDialog is null before
        // showProgressDialog and after closeProgressDialog has cleared it, so this must run while
        // one is tracked.
        if (listener != null) {
            progressDialog.setOnCancelListener(listener);
        }
    }

    /**
     * 显示错误提示框.
     * 
     * @param context
     *            上下文
     * @param message
     *            提示信息
     */
    public static void showErrorDialog(Context context, String message) {
        // A negative button with a null listener just closes the dialog.
        new AlertDialog.Builder(context).setIcon(R.drawable.logo)
                .setTitle(R.string.app_name).setMessage(message)
                .setNegativeButton("确定", null).show();
    }

    /**
     * The layout must contain views with ids cancel and sure. cancel cancels the dialog, but sure
     * only runs the caller's listener, which then has to close the dialog, for example through
     * closeProgressDialog.
     */
    public static void showExitSystem(Context context, View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View exitView = LayoutInflater.from(context).inflate(
                R.layout.il_exit_dialog, null, false);
        // Assigning currentDialog lets closeProgressDialog reach this dialog.
        final AlertDialog exitDialog = builder.setView(exitView).show();
        currentDialog = exitDialog;
        exitView.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.cancel();
                    }
                });
        exitView.findViewById(R.id.sure).setOnClickListener(listener);
    }

    /**
     * The title is set only when it is non-empty, so the overload without a title passes null and
     * gets an untitled list.
     */
    public static void showItemDialog(Context context, String title,
            String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items,
                listener).create();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    public static void showItemDialog(Context context, String[] items,
            DialogInterface.OnClickListener listener) {
        DialogUtil.showItemDialog(context, null, items, listener);
    }

    public static void showNoNetWork(final Context context) {
    }

    /**
     * 提示用户
     */
    public static void showNoteDialog(Context context, String content,
            String btnString, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(R.string.app_name)
                .setMessage(content).setPositiveButton(btnString, listener)
                .show();
    }

    public static void showNoteViewDialog(Context context, String title,
            View view) {
        showNoteViewDialog(context, title, view, null, null, null, null, null);
    }

    public static void showNoteViewDialog(Context context, String title,
            View view, DialogInterface.OnCancelListener listener) {
        showNoteViewDialog(context, title, view, null, null, null, null,
                listener);
    }

    /**
     * A button is added only when its label is non-empty, so the shorter overloads, which pass
     * null labels, give a dialog with no buttons that the user closes with back or an outside
     * touch. Without a cancel listener, one that dismisses the dialog is installed.
     */
    public static void showNoteViewDialog(Context context, String title,
            View view, String positiveString,
            DialogInterface.OnClickListener positiveListener, String negativeString,
            DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positiveString)) {
            builder.setPositiveButton(positiveString, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeString)) {
            builder.setNegativeButton(negativeString, negativeListener);
        }
        builder.setView(view);
        if (cancelListener == null) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setOnCancelListener(cancelListener);
        }
        builder.setCancelable(true);
        currentDialog = builder.show();
    }

    /**
     * Replaces the tracked progress dialog without dismissing any earlier one. An empty or null
     * message falls back to a default loading text. An outside touch does not close it.
     */
    public static void showProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.app_name);
        if (TextUtils.isEmpty(message)) {
            progressDialog.setMessage("努力加载中,请稍等...");
        } else {
            progressDialog.setMessage(message);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void showToastTest(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses fixed confirm and cancel labels. Here the cancel button has a null listener, so it only
     * closes the dialog.
     */
    public static void showWarnDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        showWarnDialog(context, message, "确定", "取消", listener, null, null);
    }

    public static void showWarnDialog(Context context, String message,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        showWarnDialog(context, message, "确定", "取消", positiveListener,
                negativeListener, null);
    }

    public static void showWarnDialog(Context context, String message,
            String positive, String negative,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The cancel listener is set only when given. Otherwise back simply cancels the dialog.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        currentDialog = builder.setTitle(R.string.app_name).setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener).show();
    }
}
