/*
 * Runs operations on a private ThreadPoolExecutor when no service class is set, using the
 * dispatcher's pool sizes and a 10-slot queue. Operations are attached with a null service, so
 * nothing counts them and nothing stops when they finish.
 */
package com.alverel.httpoperation;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolDispatcher {

    private OperationDispatcher dispatcher;

    private ExecutorService executor;

    ThreadPoolDispatcher(OperationDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Work beyond the running threads and the 10 queued tasks runs on a new thread, without
     * logging.
     */
    private RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable,
                ThreadPoolExecutor executor) {
            new Thread(runnable).start();
        }
    };

    private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(
            10);

    /**
     * Interrupts running operations and drops queued ones; executor is kept, so a later dispatch
     * is rejected by the terminated pool and runs on a new thread through rejectHandler.
     */
    void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    void dispatch(BaseOperation operation) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(dispatcher.corePoolSize,
                    dispatcher.maximumPoolSize, dispatcher.keepAliveSeconds,
                    TimeUnit.SECONDS, taskQueue, rejectHandler);
        }

        operation.attach(null, dispatcher.handler);
        executor.execute(operation);
    }
}
