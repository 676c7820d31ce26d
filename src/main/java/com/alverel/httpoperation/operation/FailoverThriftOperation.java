/*
 * Runs a sequence of ThriftCall objects in order against one Thrift facade endpoint over HTTP, and
 * delivers each call's result separately. doRequest sets currentCall and operationId for each call
 * and hands it to callWithFallback. If the transport fails with an unknown host or a socket
 * timeout, the root URL is fetched again from a service registry and the call is retried once. The
 * root URL is shared by the whole class, refreshed under lock and saved in shared preferences
 * under "root_url".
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
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;
import org.json.JSONObject;

public class FailoverThriftOperation extends UrlOperation {

	/**
	 * Makes registry refreshes from all instances run one at a time.
	 */
	private static Object lock = new Object();
	private static SharedPreferences prefs = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
	/**
	 * Starts from the value a previous refresh saved, or from the built-in default endpoint if
	 * none was saved.
	 */
	private static String rootUrl = prefs.getString("root_url", "http://mapi.service.example/v4/facade");

	/**
	 * Built lazily in invokeCall and reused by later calls. Cleared after a URL switch so that the
	 * next invocation connects to the new endpoint.
	 */
	private FacadeService.Client facadeClient = null;
	private ThriftCall[] calls = null;
	/**
	 * The call now running. notifyFailureWithExtras sends codes other than 9001 to this call.
	 */
	private ThriftCall currentCall = null;
	private int retryCount = 0;

	public FailoverThriftOperation(OperationListener listener, ThriftCall... calls) {
		// The id given here is fixed. doRequest replaces operationId with each call's action id
		// before running it.
		super(-100L, getRootUrl(), null, listener);
		this.calls = calls;
	}

	private void invokeCall(ThriftCall call) throws TException, TTransportException {
		THttpClient httpClient = null;
		try {
			if (facadeClient == null) {
				// Transport with 10 second read and connect timeouts. It is built only when no
				// client exists, so the finally block closes it only in the invocation that
				// created it.
				httpClient = new THttpClient(url);
				httpClient.setReadTimeout(10000);
				httpClient.setConnectTimeout(10000);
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
			// cause is non-null here only after the InvalidOperation break, and that skips
			// deliverError.
			if (null == cause) {
				deliverError(e);
			}
		} finally {

			if (null != httpClient) {
				httpClient.close();
			}
		}
	}

	private static void refreshRootUrl(String url) {
		synchronized (FailoverThriftOperation.lock) {
			// A caller whose URL no longer matches the root skips the fetch, because another
			// thread already refreshed it.
			if (url.equals(FailoverThriftOperation.getRootUrl())) {
				DefaultHttpClient client = new DefaultHttpClient();

				HttpGet request = new HttpGet("http://a1.service.example/serviceRegistry/endPoint?app=ACORN&version=4");
				try {
					HttpResponse response = client.execute(request);
					JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity()));
					// The "url" field of the JSON reply becomes the new root and is saved for
					// later class loads. Any failure, checked or not, is rethrown as its original
					// type and reaches doRequest's catch clauses.
					rootUrl = json.getString("url");
					FailoverThriftOperation.prefs.edit().putString("root_url", rootUrl).commit();
				} catch (Exception e) {
					throw FailoverThriftOperation.<RuntimeException>sneakyThrow(e);
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}
	}

	/**
	 * Makes at most two attempts. Only a transport failure caused by UnknownHostException or
	 * SocketTimeoutException triggers the refresh. Every other failure, and any failure of the
	 * second attempt, goes to doRequest.
	 */
	private void callWithFallback() throws TException, TTransportException, IOException {
		try {
			invokeCall(currentCall);
		} catch (TTransportException e) {
			e.printStackTrace();
			Throwable cause = e.getCause();
			if (cause instanceof UnknownHostException || cause instanceof SocketTimeoutException) {
				refreshRootUrl(url);
				// The root is re-read even when this thread did not fetch it. Dropping
				// facadeClient forces a new transport on the new URL.
				url = getRootUrl();
				facadeClient = null;
				invokeCall(currentCall);
			} else {
				throw e;
			}
		}
	}

	public static String getRootUrl() {
		return rootUrl;
	}

	/**
	 * For code 9001, each call in turn becomes currentCall and gets its own handleNetException.
	 * Every null result falls back to the base handling, and currentCall is left on the last call.
	 * Any other code goes only to the call that was running.
	 */
	@Override
	protected void notifyFailureWithExtras(int errorCode, String reason, Bundle extras) {

		if (errorCode == 9001) {
			for (int i = 0; i < calls.length; i++) {
				currentCall = calls[i];
				OperationResult result = currentCall.handleNetException(errorCode, reason, extras);
				if (result != null) {
					deliverResult(result);
				} else {
					// 其他错误、仅显示提示
					super.notifyFailureWithExtras(errorCode, reason, extras);
				}
			}
		} else {
			OperationResult result = currentCall.handleNetException(errorCode, reason, extras);
			if (result != null) {
				deliverResult(result);
			} else {
				// 其他错误、仅显示提示
				super.notifyFailureWithExtras(errorCode, reason, extras);
			}
		}
	}

	/**
	 * A failing call is reported and the loop goes on to the next one. Subclass catches must stay
	 * ahead of IOException. 9002 means a socket timeout, 9003 other socket errors or connect
	 * timeouts, and 9004 any remaining transport error.
	 */
	@Override
	protected void doRequest() {
		for (int i = 0; i < calls.length; i++) {
			currentCall = calls[i];
			operationId = currentCall.getActionId();

			try {
				callWithFallback();
			} catch (SocketTimeoutException ste) {
				ste.printStackTrace();
				notifyFailureWithExtras(9002, "请求超时", extras);
			} catch (SocketException se) {
				se.printStackTrace();
				notifyFailureWithExtras(9003, "请求超时", extras);
			} catch (ConnectTimeoutException cte) {
				cte.printStackTrace();
				notifyFailureWithExtras(9003, "请求超时", extras);
			} catch (TTransportException te) {
				te.printStackTrace();
				notifyFailureWithExtras(9004, "服务器异常", extras);
			} catch (IOException ie) {
				ie.printStackTrace();
				deliverIoError(ie);
			} catch (Exception exp) {
				exp.printStackTrace();
				deliverError(exp);
			}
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
