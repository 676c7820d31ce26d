/*
 * Looks up the server's root URL from a registry endpoint, trying a primary host and then a
 * fallback host. On success it saves the URL under the "root_url" preference key and sets it as
 * the root for later Thrift operations. The application's one-time URL migration writes the same
 * preference key.
 */
package com.fendanex.acorn.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.alverel.httpoperation.UrlOperation;
import com.alverel.httpoperation.operation.ThriftOperation;
import com.fendanex.acorn.MLApplication;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RootUrlAction extends UrlOperation {

    public RootUrlAction() {
        super(99L, null, null, null);
    }

    @Override
    protected void doRequest() {
        try {
            // Any exception from the first host, including checked ones rethrown by fetchRootUrl,
            // triggers the second host. A failure there propagates out of doRequest.
            fetchRootUrl("http://a1.homedeco.example/serviceRegistry/endPoint?app=ACORN&version=4");
        } catch (Exception e) {
            fetchRootUrl("http://a.homedeco.example/serviceRegistry/endPoint?app=ACORN&version=4");
        }
    }


    private void fetchRootUrl(String url) {
        HttpClient client = null;
        try
        {
            HttpParams params = new BasicHttpParams();
            // Connection attempts give up after 1000 ms and reads after 3000 ms, which bounds each
            // host attempt.
            HttpConnectionParams.setConnectionTimeout(params, 1000);
            HttpConnectionParams.setSoTimeout(params, 3000);
            client = new DefaultHttpClient(params);
            HttpGet request = new HttpGet(url);
            HttpResponse response = client.execute(request);
            JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity()));
            String rootUrl = json.getString("url");
            SharedPreferences preferences = MLApplication.getInstance()
                    .getSharedPreferences("shared", Context.MODE_PRIVATE);
            //保存url到本地
            preferences.edit().putString("root_url",rootUrl).commit();
            ThriftOperation.setRootUrl(rootUrl);
        }
        catch(Throwable t)
        {
            // rethrow unwrapped so that doRequest can fall back to the second host
            throw sneakyThrow(t);
        }
        finally
        {
            // The client's connection manager is shut down on both success and failure.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave a method with no throws
     * clause for it, unchanged and unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
