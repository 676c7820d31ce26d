/*
 * Shows short centred messages through one large toast, created lazily on the application context
 * and reused for every message, and offers two connectivity checks. Both show methods cast the
 * toast's view to TextView, so they depend on the large toast's root view being a TextView. The
 * toastError overloads take either a string resource id or text, or map some error codes to fixed
 * texts.
 */
package com.fendanex.acorn.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.MLApplication;

public class ToastHelper {
    private static Toast toast;

    private static void showToastById(int value) {
        if(toast == null){
            toast = ToastFactory.getCenterLargeToast(MLApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
        TextView tv = (TextView) toast.getView();
        tv.setText(value);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void showToastText(String text) {
        if(toast == null){
            toast = ToastFactory.getCenterLargeToast(MLApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
        TextView tv = (TextView) toast.getView();
        tv.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
	 * 判断wifi连接状态
	 */
	public static boolean isWifiActive(Context ctx) {
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] infos = connectivity.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					String typeName = infos[i].getTypeName();
					boolean isConnected = infos[i].isConnected();
					// Compares each type name with the literal WIFI and returns true at the first
					// connected match. It returns false when there is no connectivity manager or
					// no network list.
					if (typeName.equals("WIFI") && isConnected) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	public static boolean scanNet() {
		Context context = MLApplication.getInstance();
		// A null application context or no usable active network gives false. Only the active
		// network is checked.
		if (context == null) {
			return false;
		}
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * errorCode is passed to TextView.setText(int), so it must be a string resource id, not a
     * numeric code.
     */
    public static void toastError(Context context, int errorCode){
        if (context != null) {
            showToastById(errorCode);
        }
    }

    /**
     * Nothing is shown unless errorString is non-empty, even for codes with a fixed text. Codes
     * 200 to 203 show a sold-out text, and 300 and 400 show an order-failed text. Any code above
     * 9000 shows errorString itself. Example: 9001 shows the server's text, while 500 shows
     * nothing.
     */
    public static void toastError(Context context, int errorCode, String errorString) {
        if (context != null && errorString != null && !TextUtils.isEmpty(errorString)) {
            switch (errorCode) {
                case 200:
                case 201:
                case 202:
                case 203:
                    showToastText("方案已售罄");
                    break;

                case 300:
                case 400:
                    showToastText("创建订单失败");
                    break;

                default:
                    break;
            }

            if (errorCode > 9000) {
                showToastText(errorString);
            }
        }
    }

    /**
     * Unlike the three-argument form, this one does not check errorString for null or emptiness.
     */
    public static void toastError(Context context, String errorString) {
        if (context != null) {
            showToastText(errorString);
        }
    }
}
