package com.midevan.app.izipos.Util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Utilities {
    // Same limits as the Retrofit client (RetrofitClient), in milliseconds.
    private static final int TIMEOUT = 120 * 1000;

    /**
     * A new client for each request, with connect and read timeouts set.
     */
    public static HttpClient getClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        return new DefaultHttpClient(params);
    }
}
