/*
 * Checks which error codes make ToastHelper show a toast and with what text. shown clears the
 * Robolectric toast record, calls toastError with a code and server text, and returns
 * TvHost.lastToast, where null means no toast appeared.
 */
package com.fendanex.acorn.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fendanex.acorn.TvHost;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: which refusals and failures reach the screen, and as what. */
@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TvHost.resetAppStatics();
        app = RuntimeEnvironment.getApplication();
    }

    private String shown(int code, String text) {
        ShadowToast.reset();
        ToastHelper.toastError(app, code, text);
        return TvHost.lastToast();
    }

    @Test
    public void refusalsShowTheirFixedTextOrTheServersTextAboveCode9000() {
        // 201 and 400 show fixed texts whatever the server sent; 500 and 9000 show nothing; above
        // 9000 the server's text shows unless it is empty or null.
        assertEquals("方案已售罄", shown(201, "sold"));
        assertEquals("创建订单失败", shown(400, "order"));
        assertNull(shown(500, "internal"));
        assertNull(shown(9000, "edge"));
        assertEquals("登录已失效", shown(9101, "登录已失效"));
        assertNull(shown(9101, ""));
        assertNull(shown(9101, null));
    }

    @Test
    public void aNetworkFailureShowsTheNetworkErrorTextAndTheSharedToastTakesAPlainText() {
        // This form takes a string resource id and shows that resource's text.
        ToastHelper.toastError(app, R.string.network_error);
        assertEquals("网络异常，请检查网络", TvHost.lastToast());
        // The shared toast shows the text as given; only its text is checked here.
        ToastUtils.showToast(app, "请求超时", 3);
        assertEquals("请求超时", TvHost.lastToast());
    }
}
