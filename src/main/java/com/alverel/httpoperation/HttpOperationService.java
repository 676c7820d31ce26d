/*
 * Android Service that owns a thread pool for operations handed over by OperationDispatcher and
 * stops itself when the work runs out. onCreate registers with the dispatcher, which flushes its
 * pending queue into runOperation; each operation is counted active on handover and uncounted by
 * endOperation when its run finishes. At zero the service stops at once if a stop was requested,
 * otherwise after an idle delay that any new operation cancels.
 */
package com.alverel.httpoperation;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.fendanex.acorn.device.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpOperationService extends Service {

    protected int startId = -1;
    /**
     * Created with the service, so stopRunnable runs on the main thread's looper.
     */
    private Handler handler = new Handler();
    private OperationDispatcher dispatcher;
    private ExecutorService executor;
    private int activeCount = 0;
    private int idleTimeoutMinutes = 30; // default timeout is 30 minutes
    private boolean stopPending = false;

    /**
     * With the dispatcher's default sizes (4 core, 20 maximum) and the 10-slot queue, when all
     * threads stay busy the first 4 tasks take core threads, the next 10 queue, the next 16 start
     * extra threads, and the 31st lands here with a thread of its own.
     */
    private RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable,
                ThreadPoolExecutor executor) {
            // rejected operations run on a separate thread
            new Thread(runnable).start();
            Logger.LogE("HttpOperationService",
                    "operation Rejected running in new Thread!\n"
                            + runnable.toString());
        }
    };

    private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(
            10);

    /**
     * Stops right away when nothing is running; otherwise stopPending makes the endOperation that
     * brings the count to zero stop the service.
     */
    void scheduleStop() {
        if (getActiveCount() <= 0) {
            handler.post(stopRunnable);
        }
        stopPending = true;
    }

    void runOperation(BaseOperation operation) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(dispatcher.corePoolSize,
                    dispatcher.maximumPoolSize, dispatcher.keepAliveSeconds,
                    TimeUnit.SECONDS, taskQueue, rejectHandler);
        }
        // A new operation cancels any idle stop that endOperation has posted. It counts as active
        // from here, so a stop asked for before its thread begins waits for it.
        handler.removeCallbacks(stopRunnable);
        beginOperation();
        operation.attach(this, dispatcher.handler);
        executor.execute(operation);
    }

    void stopNow() {
        stopService();
    }

    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopService();
        }
    };

    /**
     * Synchronized because beginOperation runs on the dispatching thread while endOperation runs
     * on pool threads.
     */
    synchronized void beginOperation() {
        activeCount++;
    }

    synchronized void endOperation() {
        activeCount--;
        Logger.LogI("HttpOperation", "counter:" + activeCount);
        if (activeCount <= 0) {
            if (stopPending) {
                stopService();
            } else if (idleTimeoutMinutes != -1) {
                // With the default 30 minutes the delay is 30 * 60 * 1000 = 1,800,000 ms; a
                // timeout of -1 disables the idle stop.
                handler.postDelayed(stopRunnable, idleTimeoutMinutes * 60
                        * 1000);
            }
        }
    }

    synchronized int getActiveCount() {
        return activeCount;
    }

    protected void stopService() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        dispatcher = OperationDispatcher.getInstance();
        dispatcher.onServiceConnected(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdownNow();
        }
        Logger.LogD("HttpOperation", "shutting down");
    }

    /**
     * START_NOT_STICKY: the system does not recreate the service after its process is killed;
     * operations reach it through the dispatcher, not the intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }
}
