/*
 * Fetches one page of sales-diary records from the shop API on a background thread and hands them
 * to an IGetNhatKy listener on the main thread. receiveHandle stores the listener and starts a
 * GetNhatKyServer task. doInBackground performs an authorized GET and returns the raw body, or
 * null. onPostExecute turns a successful JSON envelope into a list of NhatKy_Model objects. A
 * non-null context always ends in a listener callback, and a cancelled task reports through
 * onCancelled instead.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy;

import android.content.Context;
import android.os.AsyncTask;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.Model.NhatKy_Model;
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

public class GetNhatKy_Presenter {
    private JSONParser jsonParser;
    private Context mContext;
    /**
     * Holds the listener for the most recent call. Every task reads this one field, so calling
     * receiveHandle again before an earlier task finishes sends that earlier result to the new
     * listener.
     */
    private IGetNhatKy iGetNhatKy;

    public GetNhatKy_Presenter(Context mContext) {
        this.mContext = mContext;
        this.jsonParser = new JSONParser();
    }

    /**
     * The values reach the task in this order: authorization, locationId, page, size, and
     * doInBackground reads them by these indices.
     */
    public void receiveHandle(IGetNhatKy iGetNhatKy, String authorization, String locationId, String page, String size){
        this.iGetNhatKy = iGetNhatKy;
        new GetNhatKyServer().execute(authorization, locationId, page, size);
    }

    private class GetNhatKyServer extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            String responseData = null;
            String urlRequest;
            try {
                HttpClient client = Utilities.getClient();
                // The path puts size before page, the reverse of the argument order: page "2" with
                // size "20" gives a path ending in salesdairy/20/2.
                urlRequest = "https://shop-api.example:8080/api/home/salesdairy/" + strings[3] + "/" + strings[2];
                HttpGet request = new HttpGet(urlRequest);
                request.addHeader("Content-Type", "application/json");
                // The first two arguments travel as request headers, not in the path.
                request.addHeader("authorization", strings[0]);
                request.addHeader("locationId", strings[1]);
                HttpResponse response = client.execute(request);
                responseData = EntityUtils.toString(response.getEntity());
            } catch (ParseException e) {
                e.printStackTrace();
                this.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseData;
        }

        @Override
        protected void onPostExecute(String result) {
            // This is reached only when the constructor was given a null context, and then the
            // listener gets no callback at all.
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
                                List<NhatKy_Model> nhatKy_models = new ArrayList<>();
                                JSONArray data = jsonObj.getJSONArray("data");

                                // An empty data array still reaches onSuccess, with an empty list.
                                for (int i = 0; i < data.length(); i++) {
                                    NhatKy_Model nhatKy_model = new NhatKy_Model();

                                    JSONObject dataObj = data.getJSONObject(i);

                                    // Each field is optional: a missing or JSON-null key leaves
                                    // that boxed model field null rather than zero.
                                    if (!dataObj.isNull("mode")) {
                                        nhatKy_model.setMode(dataObj.getLong("mode"));
                                    }

                                    if (!dataObj.isNull("saleTime")) {
                                        nhatKy_model.setSaleTime(dataObj.getLong("saleTime"));
                                    }

                                    if (!dataObj.isNull("total")) {
                                        nhatKy_model.setTotal(dataObj.getDouble("total"));
                                    }

                                    if (!dataObj.isNull("invoiceNumber")) {
                                        nhatKy_model.setInvoiceNumber(dataObj.getString("invoiceNumber"));
                                    }

                                    if (!dataObj.isNull("employee")) {
                                        nhatKy_model.setEmployee(dataObj.getString("employee"));
                                    }

                                    nhatKy_models.add(nhatKy_model);
                                }
                                iGetNhatKy.onSuccess_GetNhatKy(nhatKy_models);
                            } else
                                iGetNhatKy.onFailed_GetNhatKy("Error!");
                        } else {
                            // When isSuccess is false, the first messageKey entry becomes the
                            // message. An absent or empty array falls back to "Error!".
                            if (!jsonObj.isNull("messageKey")) {
                                JSONArray messageKey = jsonObj.getJSONArray("messageKey");
                                if (messageKey.length() != 0) {
                                    String message = messageKey.getString(0);
                                    iGetNhatKy.onFailed_GetNhatKy(message);
                                } else
                                    iGetNhatKy.onFailed_GetNhatKy("Error!");
                            } else
                                iGetNhatKy.onFailed_GetNhatKy("Error!");
                        }
                    } else
                        iGetNhatKy.onFailed_GetNhatKy("Error!");
                } catch (Exception e) {
                    // Malformed JSON and wrongly typed fields land here, for example data that is
                    // not an array. The success callback also sits inside the try, so an exception
                    // thrown by the listener leads to onFailed after onSuccess.
                    e.printStackTrace();
                    iGetNhatKy.onFailed_GetNhatKy("Error!");
                }
            } else
                iGetNhatKy.onFailed_GetNhatKy("Error!");

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            // Reading the response failed and cancelled the task, which skips onPostExecute.
            iGetNhatKy.onFailed_GetNhatKy("Error!");
        }
    }
}
