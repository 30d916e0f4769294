/*
 * Loads the news feed from the shop API's rss endpoint on a background thread and delivers it to
 * an IGetTinTuc listener on the main thread. receiveHandle stores the listener and starts a
 * GetTinTucServer task with no arguments. doInBackground sends a plain GET and returns the body,
 * or null. onPostExecute builds one TinTuc_Model holding a list of Entry items from the JSON
 * envelope. Envelope and failure handling follow the sales-diary presenter: failures report the
 * first messageKey or "Error!", and a cancelled task reports through onCancelled.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc;

import android.content.Context;
import android.os.AsyncTask;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model.Entry;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model.TinTuc_Model;
import com.midevan.app.izipos.Util.JSONParser;
import com.midevan.app.izipos.Util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetTinTuc_Presenter {
    private JSONParser jsonParser;
    private Context mContext;
    /**
     * Holds the listener for the most recent call. Every task reads this one field, so calling
     * receiveHandle again before an earlier task finishes sends that earlier result to the new
     * listener.
     */
    private IGetTinTuc iGetTinTuc;

    public GetTinTuc_Presenter(Context mContext) {
        this.mContext = mContext;
        this.jsonParser = new JSONParser();
    }

    public void receiveHandle(IGetTinTuc iGetTinTuc){
        this.iGetTinTuc = iGetTinTuc;
        // execute() passes no parameters, so the strings array in doInBackground is empty and is
        // never read.
        new GetTinTucServer().execute();
    }

    private class GetTinTucServer extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            String responseData = null;
            String urlRequest;
            try {
                HttpClient client = Utilities.getClient();
                // Unlike the sales-diary request, this one sends no authorization, locationId or
                // Content-Type header.
                urlRequest = "https://shop-api.example:8080/rss";
                HttpGet request = new HttpGet(urlRequest);
                HttpResponse response = client.execute(request);
                responseData = EntityUtils.toString(response.getEntity());
            } catch (ParseException e) {
                e.printStackTrace();
                this.cancel(true);
            } catch (Exception e) {
                // Any network or I/O failure leaves responseData null, which onPostExecute reports
                // as the generic "Error!".
                e.printStackTrace();
            }

            return responseData;
        }

        @Override
        protected void onPostExecute(String result) {
            // This is reached only when the constructor was given a null context, and then the
            // listener gets no callback.
            if (mContext == null)
                return;

            if (result != null) {
                try {
                    JSONObject jsonObj = new JSONObject(result);

                    // A missing or null isSuccess reports "Error!", and so does isSuccess true
                    // without data.
                    if (!jsonObj.isNull("isSuccess")) {
                        boolean isSuccess = jsonObj.getBoolean("isSuccess");

                        if (isSuccess) {
                            if (!jsonObj.isNull("data")) {
                                TinTuc_Model tinTuc_model = new TinTuc_Model();
                                // Here data is a single object, not an array. Any other type
                                // throws and ends in the catch below.
                                JSONObject dataObj = jsonObj.getJSONObject("data");

                                // Feed-level fields are optional: a missing or JSON-null key
                                // leaves that model field unset.
                                if (!dataObj.isNull("title")) {
                                    tinTuc_model.setTitle(dataObj.getString("title"));
                                }

                                if (!dataObj.isNull("link")) {
                                    tinTuc_model.setLink(dataObj.getString("link"));
                                }

                                if (!dataObj.isNull("description")) {
                                    tinTuc_model.setDescription(dataObj.getString("description"));
                                }

                                if (!dataObj.isNull("language")) {
                                    tinTuc_model.setLanguage(dataObj.getString("language"));
                                }

                                if (!dataObj.isNull("copyright")) {
                                    tinTuc_model.setCopyright(dataObj.getString("copyright"));
                                }

                                if (!dataObj.isNull("pubDate")) {
                                    tinTuc_model.setPubDate(dataObj.getString("pubDate"));
                                }

                                // The list is created outside the check, so setEntries always
                                // receives a list: a missing or null entries key gives an empty
                                // list, not null.
                                List<Entry> entries = new ArrayList<>();
                                if (!dataObj.isNull("entries")) {
                                    JSONArray dataEntry = dataObj.getJSONArray("entries");

                                    for (int i = 0; i < dataEntry.length(); i++) {
                                        Entry entry = new Entry();

                                        // Every element must itself be an object. A bare string in
                                        // the array throws and fails the whole feed.
                                        JSONObject dataEntryObj = dataEntry.getJSONObject(i);

                                        // Each entry field is optional in the same way, the image
                                        // included.
                                        if (!dataEntryObj.isNull("title")) {
                                            entry.setTitle(dataEntryObj.getString("title"));
                                        }

                                        if (!dataEntryObj.isNull("description")) {
                                            entry.setDescription(dataEntryObj.getString("description"));
                                        }

                                        if (!dataEntryObj.isNull("link")) {
                                            entry.setLink(dataEntryObj.getString("link"));
                                        }

                                        if (!dataEntryObj.isNull("image")) {
                                            entry.setImage(dataEntryObj.getString("image"));
                                        }

                                        if (!dataEntryObj.isNull("pubDate")) {
                                            entry.setPubDate(dataEntryObj.getString("pubDate"));
                                        }

                                        entries.add(entry);
                                    }
                                }

                                tinTuc_model.setEntries(entries);
                                // The listener is called only after every entry has parsed, so a
                                // failure in any entry delivers no partial model.
                                iGetTinTuc.onSuccess_GetTinTuc(tinTuc_model);
                            } else
                                iGetTinTuc.onFailed_GetTinTuc("Error!");
                        } else {
                            // When isSuccess is false, the first messageKey entry becomes the
                            // message. An absent or empty array falls back to "Error!".
                            if (!jsonObj.isNull("messageKey")) {
                                JSONArray messageKey = jsonObj.getJSONArray("messageKey");
                                if (messageKey.length() != 0) {
                                    String message = messageKey.getString(0);
                                    iGetTinTuc.onFailed_GetTinTuc(message);
                                } else
                                    iGetTinTuc.onFailed_GetTinTuc("Error!");
                            } else
                                iGetTinTuc.onFailed_GetTinTuc("Error!");
                        }
                    } else
                        iGetTinTuc.onFailed_GetTinTuc("Error!");
                } catch (Exception e) {
                    // Malformed JSON and wrongly typed fields land here. The success callback also
                    // sits inside the try, so an exception thrown by the listener leads to
                    // onFailed after onSuccess.
                    e.printStackTrace();
                    iGetTinTuc.onFailed_GetTinTuc("Error!");
                }
            } else
                iGetTinTuc.onFailed_GetTinTuc("Error!");

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            // Reading the response failed and cancelled the task, which skips onPostExecute.
            iGetTinTuc.onFailed_GetTinTuc("Error!");
        }
    }
}
