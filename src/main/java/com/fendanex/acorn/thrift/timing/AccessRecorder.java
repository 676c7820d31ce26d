/*
 * Records how long each API call or image load took, tagged with the current network type. Both
 * public record methods follow the same path: classify the active network, write a log line, then
 * wrap the values in an entity and save it through a repository.
 */
package com.fendanex.acorn.thrift.timing;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.db.ApiAccessStatusRepository;
import com.fendanex.acorn.db.ImageAccessStatusRepository;
import com.fendanex.acorn.entity.ApiAccessStatus;
import com.fendanex.acorn.entity.ImageAccessStatus;

/**
 * 网络访问耗时记录器
 *
 */
public class AccessRecorder {
    /**
     * Returns "UNKNOWN" when there is no active network or it is not connected, "WIFI" for Wi-Fi,
     * and the mobile subtype name for cellular; any other connected type also stays "UNKNOWN".
     */
    private static String getNetworkType() {
        String networkType = "UNKNOWN";
        NetworkInfo networkInfo = MLApplication.getActiveNetwork();
        if(networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WIFI";
            } else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = networkInfo.getSubtypeName();
            }
        }

        return networkType;
    }

    private static void saveApiAccessStatus(ApiAccessStatus ... statuses) {
        // A new repository is built for every save, so the recorder keeps no state between calls.
        new ApiAccessStatusRepository().save(statuses);
    }

    private static void saveImageAccessStatus(ImageAccessStatus... statuses) {
        new ImageAccessStatusRepository().save(statuses);
    }

    public static void recordApiAccessStatus(String methodName, long startTime, int costTime, boolean succeed) {
        String networkType = getNetworkType();
        // Logged at error level with the fixed tag, in the form name:networkType:costMillis.
        Log.e("TimeConsumingRecorder", methodName + ":" + networkType + ":" + costTime);
        saveApiAccessStatus(new ApiAccessStatus(methodName, startTime, costTime, networkType, succeed));
    }

    public static void recordImageAccessStatus(String url, long startTime, int costTime, boolean succeed) {
        String networkType = getNetworkType();
        Log.e("TimeConsumingRecorder", url + ":" + networkType + ":" + costTime);
        saveImageAccessStatus(new ImageAccessStatus(url, startTime, costTime, networkType, succeed));
    }
}
