/*
 * Sends a form-encoded HTTP request through the client from Utilities.getClient and returns the
 * response body as a string. POST puts the parameters in the request body, and GET appends them to
 * the URL as a query string. Exceptions are printed and swallowed, so callers get null on failure
 * and also for any method other than exactly "POST" or "GET".
 */
package com.midevan.app.izipos.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.util.EntityUtils;

public class JSONParser {
    static String json = "";

    /**
     * The method match is case-sensitive, so "post" runs neither branch and returns null.
     */
    public String makeHttpRequest(String url, String method, List<NameValuePair> params) {
        String retHTML = null;
        try {
            if ("POST".equals(method)) {
                HttpPost request = new HttpPost(url);
                HttpClient httpClient = Utilities.getClient();
                // Parameters are UTF-8 form-encoded into the body, so a value "a b" is sent as
                // "a+b".
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");
                request.setEntity(entity);
                HttpResponse response = httpClient.execute(request);
                // The whole body is read regardless of status code, so error responses are
                // returned like normal ones.
                retHTML = EntityUtils.toString(response.getEntity());
            } else if ("GET".equals(method)) {
                HttpClient httpClient = Utilities.getClient();
                String paramString = URLEncodedUtils.format(params, "utf-8");
                // A '?' is appended even when params is empty, giving a URL that ends in '?'.
                url += "?" + paramString;
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = httpClient.execute(httpGet);
                retHTML = EntityUtils.toString(response.getEntity());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retHTML;
    }
}
