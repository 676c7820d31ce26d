/*
 * Sends the start-up requests, counts how many answers it still waits for, and opens HomeActivity
 * once every counted answer is in and a token is set. sendInitRequests raises pendingCount for
 * each counted request. handleResult, handleNotOkay and handleError each lower it for any id other
 * than 99, 2003 and 2014, and the step to zero calls proceedToHome. Two results are saved to the
 * shared preferences: the token and three server config values. Home is shown no sooner than two
 * seconds after init recorded startTime.
 */
package com.fendanex.acorn.page.init;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alverel.httpoperation.OperationResult;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.db.StyleCategoryRepository;
import com.fendanex.acorn.device.DeviceHelper;
import com.fendanex.acorn.page.HomeActivity;
import com.fendanex.acorn.page.base.BaseActivity;
import com.fendanex.acorn.request.AccessStatisticsUploadAction;
import com.fendanex.acorn.request.DeviceRegisterAction;
import com.fendanex.acorn.request.LocationCityAction;
import com.fendanex.acorn.request.RootUrlAction;
import com.fendanex.acorn.request.ServerConfigAction;
import com.fendanex.acorn.request.StyleSyncAction;
import com.fendanex.acorn.request.UserEventUploadAction;
import com.fendanex.acorn.tv.R;

import java.util.Map;

/**
 * launch界面，主要用来进行App初始化工作</br>
 * 获取所有初始化数据之后进入首页
 *
 */
public class LaunchActivity extends BaseActivity {

    // 需要收到的初始化返回数量
    private int pendingCount;

    /**
     * Set in init; proceedToHome measures the two-second minimum from this moment.
     */
    private long startTime;

    private SharedPreferences prefs;

    /**
     * Used to post goHomeTask with a delay and to cancel it in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Finishes the launch screen after starting Home, so pressing back does not return here.
     */
    private Runnable goHomeTask = new Runnable() {

        @Override
        public void run() {
            Intent i = new Intent();
            i.setClass(activity, HomeActivity.class);
            startActivity(i);
            finish();
        }
    };

    private LaunchCompletedListener launchListener;

    /**
     * 所有数据已经返回 并且 token有数据 则进入首页（至少停留2秒）
     */
    private void proceedToHome() {
        // Without a token nothing happens, even at a count of zero; handleResult sets the token
        // when the answer with id 1000 arrives.
        if (pendingCount <= 0 && !TextUtils.isEmpty(MLApplication.token)) {
            // 成功启动
            Log.e(MLApplication.getInstance().getPackageName(), "launch success");

            // The listener is told of completion before the two-second wait, not when Home opens.
            if (launchListener != null) {
                launchListener.launchCompleted();
            }

            // Example: an answer arriving 600 ms after start posts goHomeTask with a 1400 ms
            // delay; if it arrives at 2500 ms, goHomeTask runs at once.
            long time = System.currentTimeMillis() - startTime;

            if (time < 2000L) {
                handler.postDelayed(goHomeTask,
                        2000L - time);
            } else {
                goHomeTask.run();
            }
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle args, int code, String msg) {
        Log.e(MLApplication.getInstance().getPackageName(), "handleNotOkay:id:" + id);

        // Responses with ids 99, 2003 and 2014 never touch the counter, as those requests do not
        // raise it. Any other response counts as one, whether it is ok, not okay or an error. Only
        // the step to exactly zero tries to go home.
        if (id != 99L && id != 2003L && id != 2014L) {
            pendingCount--;
            if (pendingCount == 0) {
                proceedToHome();
            }
        }
    }

    @Override
    protected void handleResult(long id, Bundle args, OperationResult result) {
        if (id == 1000L) {
            // The token is the result data as text. It is set on MLApplication before pendingCount
            // drops, so proceedToHome sees it when handling this same answer.
            String newToken = result.data.toString();
            MLApplication.token = newToken;
            // commit writes synchronously, so the token is stored before navigation can start.
            prefs.edit().putString("token", newToken).commit();
        } else if (id == 2013L) {
            // The result data for id 2013 is cast to a string map without a check; a key absent
            // from the map yields null.
            Map<String, String> model = (Map<String, String>) result.data;
            String caseShareUrl = model.get("AcornCaseShareUrl");
            String imageServerUrl = model.get("ImageServerUrl");
            String depositKey = model.get("KEY_DEPOSIT");

            prefs.edit().putString("AcornCaseShareUrl", caseShareUrl)
                    .putString("ImageServerUrl", imageServerUrl)
                    .putString("KEY_DEPOSIT", depositKey)
                    .commit();
        }
        if (id != 99L && id != 2003L && id != 2014L) {
            pendingCount--;
            if (pendingCount == 0) {
                proceedToHome();
            }
        }
    }

    @Override
    protected void handleError(long id, Bundle args, Exception e) {
        Log.e(MLApplication.getInstance().getPackageName(), "handleError:id:" + id);
        if (id != 99L && id != 2003L && id != 2014L) {
            pendingCount--;
            if (pendingCount == 0) {
                proceedToHome();
            }
        }
    }

    protected void sendInitRequests() {
        // 总共发了3个请求
        pendingCount = 0;

        //风格初始化一次，加上全部
        StyleCategoryRepository.initStyleCategoryJustContainAll();

        // 1.获取根url
        doRequest(new RootUrlAction());

        // 1.5 获取配置信息
        doRequest(new ServerConfigAction());
        pendingCount++;

        //获取全部分类信息
        doRequest(new StyleSyncAction());
        pendingCount++;

        // Example: no token gives a count of 3 (config, styles, register); a token with a known
        // city gives 2, and a token with a missing city gives 3. The two upload requests are never
        // counted.
        if (TextUtils.isEmpty(MLApplication.token)) {
            // 发送设备注册
            doRequest(new DeviceRegisterAction(DeviceHelper
                    .getDeviceInfo(activity)));
            // 登录请求算一个
            pendingCount++;
        } else {
            // 有token的话需要上传用户行为
            doRequest(new UserEventUploadAction());
            doRequest(new AccessStatisticsUploadAction());

            // 无效城市id
            if (UserSession.getInstance().getUser().getUserCityId() < 0
                    || TextUtils.isEmpty(UserSession.getInstance().getUser().getUserCityName())) {
                // 没有取得城市
                doRequest(new LocationCityAction());
                pendingCount++;
            }

        }
    }

    @Override
    public String getUmengPageName() {
        return "启动页";
    }

    @Override
    protected void init() {
        super.init();

        // Must be set before any response arrives: handleResult writes to prefs.
        this.prefs = this.activity.getSharedPreferences("shared",
                Context.MODE_PRIVATE);

        // 当前时间
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 发送必要的初始化请求
        sendInitRequests();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.il_launch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the launch screen before its 2 seconds are up opens no Home afterwards.
        handler.removeCallbacks(goHomeTask);
    }

    /**
     * Lets a caller hear launchCompleted; passing null clears it, since proceedToHome checks for
     * null.
     */
    public void setFragmentLaunchListener(LaunchCompletedListener listener) {
        launchListener = listener;
    }

}
