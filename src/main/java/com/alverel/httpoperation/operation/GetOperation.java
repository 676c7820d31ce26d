/*
 * Sends one HTTP GET to an ApiRequest's URL, using its pack id as the operation id, and turns a
 * 200 reply into an OperationResult through a ResponseParser made from parserClass. The parser's
 * content type decides whether the body is read as a string or passed on as a stream. The result
 * goes to the listener, or into the cache under tag when no listener is attached. Replies other
 * than 200 become failures, and every exception is rethrown unchanged.
 */
package com.alverel.httpoperation.operation;

import com.alverel.httpoperation.NotImplementedException;
import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.ResponseParser;
import com.alverel.httpoperation.UrlOperation;
import com.fendanex.acorn.device.Logger;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class GetOperation extends UrlOperation {

	private DefaultHttpClient httpClient;
	private ApiRequest request;

	public GetOperation(ApiRequest request, Class<? extends ResponseParser> parserClass, OperationListener listener) {
		super(request.getPackId(), request.getRequestUrl(), parserClass, listener);
		this.request = request;
	}

	@Override
	protected void doRequest() {
		try {
			String content = null;
			InputStream stream = null;
			// Created with default parameters on the first run unless one was given through
			// setHttpClient, then reused by later runs.
			if (httpClient == null) {
				httpClient = new DefaultHttpClient();
			}

			HttpGet get = new HttpGet(url);

			if (headers != null && headers.size() > 0) {
				for (BasicNameValuePair item : headers) {
					get.addHeader(item.getName(), item.getValue());
				}
			}
			HttpResponse response = httpClient.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				// newInstance needs an accessible no-argument constructor on the parser class.
				ResponseParser parser = parserClass.newInstance();
				if (parser.getContentType() == ResponseParser.TYPE_STRING) {
					content = EntityUtils.toString(response.getEntity());
				} else if (parser.getContentType() == ResponseParser.TYPE_STREAM) {
					// The live stream is closed in the finally block after handleResponse returns,
					// so it can be read only during handling.
					stream = response.getEntity().getContent();
				} else if (parser.getContentType() == 3) {
					// TODO: handle it
					throw new NotImplementedException();
				}
				try {
					// With no listener, the reply is parsed and cached only when both tag and
					// options are set. Otherwise it is dropped.
					if(getListener() == null){
						Logger.LogD("GetOperation", "activity null");
						if(tag != null && options != null){
							OperationResult result = handleResponse(content, stream, request);
							options.cache(tag, result);
						}
					}else{
						OperationResult result = handleResponse(content, stream, request);
						deliverResult(result);
					}
				} finally {
					if (stream != null) {
						stream.close();
					}
				}
			} else {
					// The failure carries the status code and the raw body text, and is reported
					// only when a listener exists.
					if (getListener() != null) {
						notifyFailure(statusCode, EntityUtils.toString(response.getEntity()));
					}
			}
		} catch (Exception e) {
			// Every failure propagates as its original exception type.
			throw GetOperation.<RuntimeException>sneakyThrow(e);
		}
	}

	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	@Override
	public String toString() {
		return "GetOperation []" + url;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
	
}
