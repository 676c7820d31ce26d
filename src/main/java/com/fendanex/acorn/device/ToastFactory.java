/*
 * Builds toasts centred on screen. The large variants resolve a string resource when given an id
 * and pass it to ToastUtils.showLargeCenterToast with the ui_large_toast layout. getCenterToast
 * returns a plain toast with CENTER gravity and zero offsets, and showing it is left to the
 * caller.
 */
package com.fendanex.acorn.device;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.ToastUtils;

public class ToastFactory {
    /**
     * 获取屏幕中央的toast,自带背景消息文本信息
     */
    public static Toast getCenterLargeToast(Context context, int res, int duration) {
        return getCenterLargeToast(context, context.getString(res), duration);
    }

    /**
     * 获取屏幕中央的toast,自带背景消息文本信息
     */
    public static Toast getCenterLargeToast(Context context, String msg, int duration) {
        return ToastUtils.showLargeCenterToast(context, msg, duration, R.layout.ui_large_toast);
    }

    public static Toast getCenterToast(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
