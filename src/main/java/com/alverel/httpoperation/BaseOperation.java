/*
 * Runs one asynchronous operation as a Runnable and reports its outcome to a listener on a
 * Handler's thread. A dispatcher first calls attach to supply the handler and, for the service,
 * itself; run then calls execute, which calls the subclass's doRequest, and subclasses turn a
 * response into an OperationResult through handleResponse. Results and failures travel through the
 * deliver and post methods, which post to the handler and look the listener up again when the
 * posted code runs. The listener is held only weakly, so an operation never keeps it alive, and
 * without attach no callback is posted.
 */
package com.alverel.httpoperation;

import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseOperation implements Runnable {
    protected long operationId;
    private Handler handler;
    /**
     * Weak so that a pending operation does not keep the listener reachable; every callback reads
     * it again and skips delivery once it has been collected.
     */
    private WeakReference<OperationListener> listenerRef;
    private HttpOperationService service;
    protected Bundle extras;
    public String charset = "UTF-8";
    protected List<BasicNameValuePair> headers;
    protected Class<? extends ResponseParser> parserClass;
    public String tag;
    
    public OperationOptions options;
    
    public BaseOperation(long operationId,
                         Class<? extends ResponseParser> parserClass,
                         OperationListener listener) {
        this.operationId = operationId;
        this.parserClass = parserClass;
        this.listenerRef = new WeakReference<OperationListener>(listener);
    }
    
    /**
     * Creates a new parser on every call with Class.newInstance, so the parser class needs an
     * accessible no-argument constructor. The stream is preferred over the string and the string
     * over the object; with all three null the result is null. Any exception is printed and passed
     * to onError at once on the calling thread rather than posted, and null is returned.
     */
    protected OperationResult handleResponse(String content, InputStream inputStream, Object object) {
        OperationResult result = null;
        try {
            ResponseParser parser = parserClass.newInstance();
            if (parser != null) {
                if (inputStream != null) {
                    result = parser.handle(inputStream, extras, this);
                } else if (content != null) {
                    result = parser.handle(content, extras, this);
                }else if (object != null) {
                    result = parser.handle(object, extras, this);
                } 
            }
        }catch (Exception e) {
            e.printStackTrace();
            OperationListener listener = listenerRef.get();
            if(listener != null)
                listener.onError(operationId, extras, e);
        }
        
        return result;
    }
    
    protected  void execute() {
        try {
            doRequest();
        } catch (Exception e) {
            deliverError(e);
        }
    }
    
    protected abstract void doRequest() throws Exception;
    
    protected void notifyFailure(int errCode,String info) {
        postNotOkay(operationId, extras, errCode, info);
    }
    
    protected void postNotOkay(final long id, final Bundle bundle, final int errCode, final String info) {
        // Checked before posting so nothing is queued when there is no handler or the listener is
        // already gone; the posted code checks again because the listener may be collected in
        // between.
        if (listenerRef.get() != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads listenerRef when the posted code runs, so a listener set through
                    // setOperationListener after posting receives the callback.
                    OperationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onNotOkay(id, bundle, errCode, info);
                    }
                }
            });
        }
    }
    
    protected void postResult(final long id, final Bundle bundle, final OperationResult result) {
        if (listenerRef.get() != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OperationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onResult(id, bundle, result);
                    }
                }
            });
        }
    }
    
    protected void postIoError(final long id, final Bundle bundle, final IOException exception) {
        if (listenerRef.get() != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OperationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onError(id, bundle, exception);
                    }
                }
            });
        }
    }
    
    protected void postError(final long id, final Bundle bundle, final Exception exception) {
        // Unlike postIoError, this prints the stack trace on the worker thread before posting.
        exception.printStackTrace();
        if (listenerRef.get() != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OperationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onError(id, bundle, exception);
                    }
                }
            });
        }
    }
    
    /**
     * Called by a dispatcher before the operation reaches an executor; a null handler means the
     * post methods deliver nothing, and a null service means run decrements no count.
     */
    void attach(HttpOperationService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }
    
    protected void deliverResult(OperationResult result) {
        postResult(operationId, extras, result);
    }

    protected void deliverIoError(IOException e) {
        postIoError(operationId, extras, e);
    }

    protected void deliverError(Exception e) {
        postError(operationId, extras, e);
    }
    
    /**
     * Creates the list on first use; headers keep insertion order, and a repeated key adds a
     * second pair instead of replacing the first.
     */
    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedList<BasicNameValuePair>();
        }
        headers.add(new BasicNameValuePair(key, value));
    }
    
    protected OperationListener getListener() {
        return listenerRef.get();
    }
    
    /*
     * public api
     */
    
    public Bundle getExtras() {
        return extras;
    }

    /**
     * Narrows the long id to int, keeping only the low 32 bits: 4294967297L (2^32 + 1) comes back
     * as 1, while callbacks still receive the full operationId.
     */
    public int getId() {
        return (int) operationId;
    }
    
    @Override
    public void run() {
        // service is null for operations dispatched by ThreadPoolDispatcher, so they keep no
        // active count. The service counted this one when it was handed over.
        execute();
        // Runs after execute returns, so the count drops both when the request succeeded and when
        // execute caught and reported its exception.
        if (service != null) {
            service.endOperation();
        }
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
    
    public void setOperationListener(OperationListener listener) {
        listenerRef = new WeakReference<OperationListener>(listener);
    }
    
    /**
     * Lets a running operation report progress: code and info pass through unchanged with this
     * operation's id, posted the same way as results.
     */
    public void updateState(final int code, final Bundle bundle, final Object info) {
        if (listenerRef.get() != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OperationListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onStateChanged(operationId, bundle, code, info);
                    }
                }
            });
        }
    }
}
