/*
 * Process-wide entry point that turns requests into operations and routes them to a thread pool.
 * Every request goes into pendingQueue first; dispatchPending then hands it to a
 * ThreadPoolDispatcher when no service class is set, straight to the connected
 * HttpOperationService, or starts that service and leaves it queued until the service's onCreate
 * calls onServiceConnected. init must run before getInstance, and the pool sizes and handler kept
 * here are read by both executors. It also lazily builds one thread-safe HTTP client for
 * operations to share.
 */
package com.alverel.httpoperation;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alverel.httpoperation.operation.ActionIdentified;
import com.alverel.httpoperation.operation.ActionOperator;
import com.alverel.httpoperation.operation.ApiRequest;
import com.alverel.httpoperation.operation.FailoverThriftOperation;
import com.alverel.httpoperation.operation.GetOperation;
import com.alverel.httpoperation.operation.OperationTask;
import com.alverel.httpoperation.operation.PostOperation;
import com.alverel.httpoperation.operation.ThriftCall;
import com.alverel.httpoperation.operation.ThriftOperation;
import com.fendanex.acorn.device.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class OperationDispatcher {

    private final String tag = "OperationDispatcher";
    /**
     * Set only by init; getInstance returns null before that.
     */
    private static OperationDispatcher instance;

    private WeakReference<HttpOperationService> serviceRef;
    /**
     * Created the first time a request is dispatched without a service class, then reused.
     */
    ThreadPoolDispatcher fallbackDispatcher;
    private Application application;
    private DefaultHttpClient httpClient;

    /**
     * Bound to the looper of the thread that calls init; every operation posts its listener
     * callbacks here.
     */
    Handler handler = new Handler();
    
    /**
     * Read only when the service or the fallback dispatcher first creates its executor, so later
     * changes do not resize a pool that already exists.
     */
    int corePoolSize = 4;
    int maximumPoolSize = 20;
    long keepAliveSeconds = 120;

    /**
     * Unbounded, so requests made while the service is starting all wait here.
     */
    BlockingQueue<BaseOperation> pendingQueue = new LinkedBlockingQueue<BaseOperation>();

    protected Class<? extends HttpOperationService> serviceClass;
    protected boolean serviceEnabled = true;

    private OperationDispatcher(Application application) {
        this.application = application;
    }

    /**
     * The first two branches drain the queue; the third only starts the service, and each further
     * request starts it again while the queue grows until onCreate connects it.
     */
    private void dispatchPending() {
        if (serviceClass == null) {
            Logger.LogI("OperationDispatcher", "OperationService not used");

            if (fallbackDispatcher == null) {
                fallbackDispatcher = new ThreadPoolDispatcher(this);
            }
            while (pendingQueue.peek() != null) {
                BaseOperation operation = pendingQueue.remove();
                fallbackDispatcher.dispatch(operation);
            }
        } else if (serviceRef != null && serviceRef.get() != null) {
            flushToService();
        } else {
            Intent intent = new Intent(application, serviceClass);
            application.startService(intent);
        }
    }

    private void flushToService() {
        // The service is looked up through the weak reference again for each operation.
        while (pendingQueue.peek() != null) {
            BaseOperation operation = pendingQueue.remove();
            serviceRef.get().runOperation(operation);
        }
    }

    public static OperationDispatcher getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier instance, dropping its queue, client and service reference.
     */
    public static void init(Application application) {
        instance = new OperationDispatcher(application);
    }

    /**
     * Called from the service's onCreate; flushes everything queued while the service was
     * starting.
     */
    void onServiceConnected(HttpOperationService service) {
        Log.i(tag, service.getClass().getSimpleName() + " connected");
        this.serviceRef = new WeakReference<HttpOperationService>(service);
        dispatchPending();
    }

    
    public Application getApplication() {
        return application;
    }

    /**
     * Synchronized so concurrent callers share one client. It uses HTTP/1.1 with Expect:
     * 100-continue, ISO-8859-1 as default content charset, and plain and SSL schemes on ports 80
     * and 443; the thread-safe connection manager lets pooled operations use it at once.
     */
    public synchronized DefaultHttpClient getThreadSafeDefaultHttpClient() {
        if (httpClient == null) {
            final HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
            HttpProtocolParams.setUseExpectContinue(params, true);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory
                    .getSocketFactory(), 443));
            ClientConnectionManager cm = new ThreadSafeClientConnManager(
                    params, schemeRegistry);

            httpClient = new DefaultHttpClient(cm, params);
        }
        return httpClient;
    }

    /**
     * ThriftCall is tested before ActionOperator, so an object that is both becomes a
     * ThriftOperation.
     */
    public void request(ActionIdentified identified,Bundle extras,OperationListener listener) {
        BaseOperation op = null;
        if(identified instanceof ThriftCall) {
            op=new ThriftOperation(listener,(ThriftCall)identified);
        }else if(identified instanceof ActionOperator) {
            op = new OperationTask((ActionOperator)identified,listener);
        }
        op.setExtras(extras);
        this.request(op);
    }
    
    public void request(ActionIdentified identified,OperationListener listener) {
        request(identified,null,listener);
    }
    
    /**
     * GET requests build a GetOperation from the whole request; otherwise a PostOperation gets the
     * pack id, URL and parameter pairs.
     */
    public void request(final ApiRequest request,Class<? extends ResponseParser> parserClass,final OperationListener listener) {
        UrlOperation op =null;
        if (request.isGetMethodUsed()) {
            op = new GetOperation(request, parserClass,listener);
        } else {
            op = new PostOperation(request.getPackId(),request.getRequestUrl(),parserClass,listener);
            ((PostOperation)op).addNameValuePairs(request.getParamPairs());
        }
        Logger.LogI(OperationDispatcher.class.getSimpleName(), "request url:" + op.url + "params:" + request.getParams());
        this.request(op);
    }
    
    /**
     * Every other request overload ends here, so queueing then dispatching is the single path to
     * execution.
     */
    public void request(BaseOperation operation) {
        pendingQueue.add(operation);
        dispatchPending();
    }
    
    /**
     * All calls go into one FailoverThriftOperation sharing a single listener.
     */
    public void request(ThriftCall[] operations,OperationListener listener) {
        this.request(new FailoverThriftOperation(listener,operations));
    }

    public void setOperationService(
            Class<? extends HttpOperationService> myOperationServiceClass) {
        this.serviceClass = myOperationServiceClass;
    }

    /**
     * Nulls the field so the next getThreadSafeDefaultHttpClient builds a fresh client.
     */
    public synchronized void shutdownHttpClient() {
        if (httpClient != null) {
            if (httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
                httpClient = null;
            }
        }
    }
    
    /**
     * Drops queued requests, interrupts the fallback pool and stops the service, whose onDestroy
     * interrupts the operations in its own executor.
     */
    public void shutdownNow() {
        pendingQueue.clear();
        if (fallbackDispatcher != null) {
            fallbackDispatcher.shutdown();
        }
        stopServiceNow();
    }

    /**
     * Affects only a connected service; the fallback dispatcher is left running.
     */
    public void stopAfterDone() {
        if (serviceRef != null && serviceRef.get() != null) {
            serviceRef.get().scheduleStop();
        }
    }

    public void stopServiceNow() {
        if (serviceRef != null && serviceRef.get() != null) {
            serviceRef.get().stopNow();
        }
    }
}
