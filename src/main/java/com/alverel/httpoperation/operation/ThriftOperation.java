/*
 * Runs one ThriftCall against the Thrift facade endpoint over HTTP and delivers its result, with
 * the call's action id as the operation id. doRequest makes one attempt through callOnce. It
 * refreshes the root URL from a service registry and tries once more when the failure is caused by
 * I/O, is an HTTP 404 or a status above 500, or is an InvocationTargetException. The root URL is
 * shared by the whole class, guarded by lock and saved in shared preferences under "root_url". A
 * refresh tries a primary registry first, then a backup.
 */
package com.alverel.httpoperation.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.UrlOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.FacadeService;
import com.fendanex.acorn.thrift.InvalidOperation;
import com.fendanex.acorn.thrift.timing.TimingInvocationHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;
import org.json.JSONObject;

public class ThriftOperation extends UrlOperation {
    /**
     * Makes registry refreshes and setRootUrl run one at a time across instances.
     */
    private static Object lock = new Object();
    private static SharedPreferences prefs = MLApplication.getInstance().getSharedPreferences("shared",
        Context.MODE_PRIVATE);
    /**
     * Starts from the value a previous refresh saved, or from the built-in default endpoint if
     * none was saved.
     */
    private static String rootUrl = prefs.getString("root_url", "http://mapi.service.example/v4/facade");

    /**
     * Created lazily by callOnce and reused. doRequest clears it before a retry so that the retry
     * connects to the refreshed URL.
     */
    private FacadeService.Client facadeClient = null;
    private ThriftCall call = null;
    private int retries = 0;

    public ThriftOperation(OperationListener listener, ThriftCall call) {
        // The URL is taken once, at construction, and changes only when doRequest refreshes it.
        super(call.getActionId(), getRootUrl(), null, listener);
        this.call = call;
    }

    private static void refreshRootUrl(String url) {
        synchronized (ThriftOperation.lock) {
            // The fetch runs only while url still equals the current root. When several operations
            // fail against the same endpoint, only the first one refreshes and the others pick up
            // its result.
            if (url.equals(ThriftOperation.getRootUrl())) {
                try {
                    fetchRootUrl("http://a1.service.example/serviceRegistry/endPoint?app=ACORN&version=4");
                } catch (Exception exp) {
                    // Any failure of the primary registry leads to the backup. A failure of the
                    // backup leaves this method as its original exception.
                    fetchRootUrl("http://a.service.example/serviceRegistry/endPoint?app=ACORN&version=4");
                }
            }
        }
    }

    private static void fetchRootUrl(String url) {
        DefaultHttpClient client;
        HttpParams params = new BasicHttpParams();
        // A 1 second connect timeout and a 3 second read timeout limit how long a dead registry
        // can hold the lock.
        HttpConnectionParams.setConnectionTimeout(params, 1000);
        HttpConnectionParams.setSoTimeout(params, 3000);
        client = new DefaultHttpClient(params);

        HttpGet request = new HttpGet(url);
        try {
            HttpResponse response = client.execute(request);
            JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity()));
            // The "url" field of the JSON reply becomes the new root and is saved for the next
            // class load. This runs only under lock, because its only caller is refreshRootUrl.
            rootUrl = json.getString("url");
            ThriftOperation.prefs.edit().putString("root_url", rootUrl).commit();
        } catch (Exception e) {
            // Bad JSON or a missing field is rethrown as its original type, and that is what sends
            // refreshRootUrl to the backup registry.
            throw ThriftOperation.<RuntimeException>sneakyThrow(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    private void callOnce() throws TTransportException, TException, InvocationTargetException {
        THttpClient httpClient = null;
        try {
            if (facadeClient == null) {
                // Transport with 15 second read and connect timeouts. It is built only when no
                // client exists, so the finally block closes it only in the attempt that created
                // it.
                httpClient = new THttpClient(url);
                httpClient.setReadTimeout(15000);
                httpClient.setConnectTimeout(15000);
                TProtocol protocol = new TBinaryProtocol(httpClient);
                facadeClient = new FacadeService.Client(protocol);
            }

            // Every service method passes through a dynamic proxy over all interfaces the client
            // implements, with TimingInvocationHandler handling each invocation.
            FacadeService.Iface timedService = (FacadeService.Iface) Proxy.newProxyInstance(facadeClient.getClass()
                .getClassLoader(), facadeClient.getClass().getInterfaces(), new TimingInvocationHandler(facadeClient));

            OperationResult result = call.operate(timedService, extras);
            deliverResult(result);
        } catch (UndeclaredThrowableException e) {
            // A proxy wraps a checked exception in UndeclaredThrowableException when its handler
            // throws one the method does not declare. InvalidOperation is reported through
            // postNotOkay, TTransportException leaves callOnce for doRequest's retry logic, and a
            // chain with neither goes to deliverError.
            Throwable cause = e.getCause();
            while (null != cause) {
                if (cause instanceof InvalidOperation) {
                    InvalidOperation invalidOperation = (InvalidOperation) cause;
                    postNotOkay(getId(), getExtras(), invalidOperation.getWhat(), invalidOperation.getWhy());
                    break;
                }
                if (cause instanceof TTransportException) {
                    throw (TTransportException) cause;
                } else {
                    cause = cause.getCause();
                }
            }
            // cause is non-null here only after the InvalidOperation break.
            if (null == cause) {
                deliverError(e);
            }
        } catch (TTransportException e) {
            e.printStackTrace();
            notifyFailureWithExtras(9004, "服务器异常", extras);
        } finally {
            if (null != httpClient) {
                httpClient.close();
            }
        }
    }

    public static String getRootUrl() {
        return rootUrl;
    }

    public static void setRootUrl(String rootUrl) {
        // Writes share lock with refreshes, while getRootUrl reads without it.
        synchronized (lock) {
            ThriftOperation.rootUrl = rootUrl;
        }
    }

    /**
     * The call may turn the failure into a result. A null return falls back to the base class's
     * reporting.
     */
    @Override
    protected void notifyFailureWithExtras(int errorCode, String reason, Bundle extras) {

        OperationResult result = call.handleNetException(errorCode, reason, extras);
        if (result != null) {
            deliverResult(result);
        } else {
            // 其他错误、仅显示提示
            super.notifyFailureWithExtras(errorCode, reason, extras);
        }
    }

    /**
     * Makes at most two attempts. Each retry path refreshes the root, re-reads it in case another
     * thread changed it, and drops facadeClient so that a new transport is built.
     */
    @Override
    protected void doRequest() {
        try {
            try {
                callOnce();
            } catch (TTransportException e) {
                Throwable cause = e.getCause();
                // Unknown hosts, timeouts and other socket errors all arrive as IOException
                // causes.
                if (cause instanceof IOException) {
                    refreshRootUrl(url);
                    url = getRootUrl();
                    facadeClient = null;
                    // A failure of this retry is thrown from inside a catch clause, so it skips
                    // the sibling clauses and reaches the outer catch, which rethrows it
                    // unchanged.
                    callOnce();
                } else {
                    String message = e.getMessage();
                    String codePrefix = "HTTP Response code: ";
                    if (message.startsWith(codePrefix)) {
                        // For "HTTP Response code: 503" the substring is "503", and since 503 >
                        // 500 the root is refreshed and the call retried. 500 itself, like 401, is
                        // reported as 9004.
                        int code = Integer.parseInt(message.substring(codePrefix.length()));
                        if (code == 404 || code > 500) {
                            refreshRootUrl(url);
                            url = getRootUrl();
                            facadeClient = null;
                            callOnce();
                        } else {
                            notifyFailureWithExtras(9004, "服务器异常", extras);
                        }
                    } else {
                        e.printStackTrace();
                        notifyFailureWithExtras(9004, "服务器异常", extras);
                    }
                }
            } catch (InvocationTargetException exp) {
                refreshRootUrl(url);
                url = getRootUrl();
                facadeClient = null;
                callOnce();
            }
        } catch (TException | InvocationTargetException e) {
            // failures that are not handled above propagate unchanged
            throw ThriftOperation.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast disappears under erasure and T is inferred as RuntimeException, so a checked
        // exception leaves undeclared as its original type.
        throw (T) t;
    }
}
