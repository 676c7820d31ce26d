/*
 * Sends an HTTP POST of URL-encoded form pairs collected before the run, then parses a 200 reply
 * through a ResponseParser made from parserClass. A string content type reads the whole body. A
 * stream type passes the live entity stream to handleResponse and closes it afterwards. Any other
 * content type is rejected. The result goes to the listener, or into the cache under tag when no
 * listener is attached. Replies other than 200 become failures, and every exception is rethrown
 * unchanged.
 */
package com.alverel.httpoperation.operation;

import com.alverel.httpoperation.NotImplementedException;
import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.ResponseParser;
import com.alverel.httpoperation.UrlOperation;
import com.fendanex.acorn.device.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class PostOperation extends UrlOperation {

	/**
	 * Holds pairs in the order they were added. setParamList swaps in the caller's own list, which
	 * later add calls then change.
	 */
	private List<NameValuePair> paramList = new ArrayList<NameValuePair>();

	private DefaultHttpClient httpClient;

	public PostOperation(int id, String url, Class<? extends ResponseParser> parserClass, OperationListener listener) {
		super(id, url, parserClass, listener);
	}

	/**
	 * Post可以添加多种多样的键值对
	 * @param nameValuePair
	 */
	public void addNameValuePair(NameValuePair nameValuePair){
		paramList.add(nameValuePair);
	}
	
	public void addBasicNameValuePairs(String key, String value) {
		paramList.add(new BasicNameValuePair(key, value));
	}

	public void addNameValuePairs(Collection<NameValuePair> values){
		paramList.addAll(values);
	}

	@Override
	protected void doRequest() {
		try {
			String content = null;
			InputStream stream = null;
			if (httpClient == null) {
				// Built once per instance with 10 second connect and socket timeouts. A client
				// given earlier through setHttpClient keeps its own settings.
				HttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, 10000);
				HttpConnectionParams.setSoTimeout(params, 10000);
				httpClient = new DefaultHttpClient(params);
			}
			HttpPost post = new HttpPost(url);
			// Encoded with the base class's charset. An empty list gives an empty form body.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramList, charset);

			if (headers != null && headers.size() > 0) {
				for (BasicNameValuePair item : headers) {
					post.addHeader(item.getName(), item.getValue());
				}
			}
			post.setEntity(entity);
			HttpResponse response = httpClient.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				ResponseParser parser = parserClass.newInstance();
				if (parser.getContentType() == ResponseParser.TYPE_STRING) {
					content = EntityUtils.toString(response.getEntity());
				} else if (parser.getContentType() == ResponseParser.TYPE_STREAM) {
					stream = response.getEntity().getContent();
				} else {
					// Also reached when the content type is 3, which GetOperation rejects the same
					// way.
					throw new NotImplementedException("");
				}
				try {
					if(getListener() == null){
						Logger.LogD("PostOperation", "activity null");
						if(tag != null && options != null){
							// handleResponse gets null for the request argument, where
							// GetOperation passes its ApiRequest.
							OperationResult result = handleResponse(content, stream, null);
							options.cache(tag, result);
						}
					}else{
						OperationResult result = handleResponse(content, stream, null);
						deliverResult(result);
					}
				} finally {
					if (stream != null) {
						stream.close();
					}
				}
			} else {
				// The failure carries the status code and the raw body. Nothing is reported when
				// no listener is attached.
				if (getListener() != null) {
					// 返回HTTP ERROR
					notifyFailure(statusCode, EntityUtils.toString(response.getEntity()));
				}
			}
		} catch (Exception e) {
			// Every failure propagates as its original exception type.
			throw PostOperation.<RuntimeException>sneakyThrow(e);
		}
	}

	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public void setParamList(List<NameValuePair> paramList) {
		this.paramList = paramList;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
