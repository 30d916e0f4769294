/*
 * Fetches top-selling item figures for a location and date range from a remote HTTP endpoint and
 * hands the parsed result to a caller-supplied IGetTop10SanPham listener. receiveHandle stores the
 * listener in a field and starts an AsyncTask. Its doInBackground posts the two dates as a JSON
 * body, sends the authorization and location ID as headers, and returns the raw response text.
 * onPostExecute then parses that text on the main thread into a Top10SanPham_Model, or passes a
 * failure message to the listener. A ParseException while reading the response instead cancels the
 * task, so onCancelled does the reporting.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham;

import android.content.Context;
import android.os.AsyncTask;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.API_GetTop10SanPham.Model.Top10SanPham_Model;
import com.midevan.app.izipos.Util.JSONParser;
import com.midevan.app.izipos.Util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetTop10SanPham_Presenter {
    /**
     * Checked when the task finishes; if it is null, the result is dropped and no listener method
     * runs.
     */
    private Context mContext;
    private JSONParser jsonParser;
    /**
     * Holds the listener for the latest request. receiveHandle replaces it on every call, and the
     * task reads it only when it finishes, so overlapping requests all report to the listener
     * passed last.
     */
    private IGetTop10SanPham iGetTop10SanPham;

    public GetTop10SanPham_Presenter(Context context) {
        this.mContext = context;
        jsonParser = new JSONParser();
    }

    /**
     * The task reads its arguments by index: 0 is authorization, 1 is location ID, 2 is start date
     * and 3 is end date. The order in the execute call below must match those indexes.
     */
    public void receiveHandle(IGetTop10SanPham iGetTop10SanPham, String authorization, String locationID, String startDate, String endDate) {
        this.iGetTop10SanPham = iGetTop10SanPham;
        GetTop10SanPhamServer getTop10SanPhamServer = new GetTop10SanPhamServer();
        // Each call creates a new task because an AsyncTask instance can run only once. execute
        // returns at once, and the listener is called later on the main thread.
        getTop10SanPhamServer.execute(authorization, locationID, startDate, endDate);
    }

    /**
     * Runs the HTTP call off the main thread and turns its String result into a listener callback.
     */
    private class GetTop10SanPhamServer extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // strings -> GetTop10SanPhamServer(authorization, locationID, startDate, endDate)
            String sReturn = null;
            try {
                HttpClient client = Utilities.getClient();
                String urlapi = "https://pos-api.example:8080/api/home/topsaleitems";
                HttpPost request = new HttpPost(urlapi);

                // The request body carries only the two dates, as in {"startDate": <start>,
                // "endDate": <end>}; the location travels in a header instead.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("startDate", strings[2]);
                jsonObject.put("endDate", strings[3]);

                StringEntity s = new StringEntity(jsonObject.toString(), "UTF8");
                request.setEntity(s);
                request.addHeader("Content-Type", "application/json");
                request.addHeader("authorization", strings[0]);
                request.addHeader("locationId", strings[1]);
                // Blocks this background thread until the server replies. The body is returned as
                // text whatever the status code, and success is decided later only from the
                // isSuccess field.
                HttpResponse response = client.execute(request);
                HttpEntity entity = response.getEntity();
                sReturn = EntityUtils.toString(entity);
            } catch (ParseException e) {
                e.printStackTrace();
                // cancel(true) is called from inside doInBackground, so the null value still
                // returned below is ignored and only onCancelled reaches the listener.
                cancel(true);
            } catch (Exception e) {
                // Other failures, such as I/O errors from client.execute, leave sReturn null,
                // which onPostExecute reports as "Error!".
                e.printStackTrace();
            }
            return sReturn;
        }

        @Override
        protected void onPostExecute(String s) {
            // s -> doInBackground(...)
            if (mContext == null) {
                return;
            }

            // Null text means the request did not complete. Any text is parsed as an object shaped
            // like {"isSuccess": true, "data": {"quantities": [...], "label_item_names": [...]}}.
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // falls to the generic "Error!" branch.
                    if (!jsonObject.isNull("isSuccess")) {
                        boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        if (isSuccess) {
                            if (!jsonObject.isNull("data")) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                // Each list starts empty, so a missing array reaches the listener
                                // as an empty list, not null. For example, quantities [5, 3] and
                                // label_item_names ["A", "B"] become [5.0, 3.0] and ["A", "B"].
                                // The two lists are not checked for equal length.
                                List<Double> quantities = new ArrayList<>();
                                if (!data.isNull("quantities")) {
                                    JSONArray jsonArray = data.getJSONArray("quantities");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A non-numeric element makes getDouble throw, and the
                                        // outer catch turns that into "Error!", dropping the whole
                                        // result.
                                        Double quantity = jsonArray.getDouble(i);
                                        quantities.add(quantity);
                                    }
                                }

                                List<String> label_item_names = new ArrayList<>();
                                if (!data.isNull("label_item_names")) {
                                    JSONArray jsonArray = data.getJSONArray("label_item_names");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String label_item_name = jsonArray.getString(i);
                                        label_item_names.add(label_item_name);
                                    }
                                }

                                Top10SanPham_Model top10SanPham_model = new Top10SanPham_Model();
                                top10SanPham_model.setQuantities(quantities);
                                top10SanPham_model.setLabelItemNames(label_item_names);

                                // This call sits inside the try, so an exception thrown by the
                                // listener's success handler is caught and followed by onFailed
                                // with "Error!".
                                iGetTop10SanPham.onSuccess_GetTop10SanPham(top10SanPham_model);
                            } else {
                                iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
                            }
                        } else {
                            // When isSuccess is false, only the first messageKey entry is passed
                            // on: ["KEY_A", "KEY_B"] yields "KEY_A". A missing or empty array
                            // gives "Error!".
                            if (!jsonObject.isNull("messageKey")) {
                                JSONArray jsonArrayMessageKey = jsonObject.getJSONArray("messageKey");
                                if (jsonArrayMessageKey.length() != 0) {
                                    String messageKey0 = jsonArrayMessageKey.getString(0);
                                    iGetTop10SanPham.onFailed_GetTop10SanPham(messageKey0);
                                } else {
                                    iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
                                }
                            } else {
                                iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
                            }
                        }
                    } else {
                        iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
                    }
                } catch (Exception e) {
                    // Catches JSON errors such as malformed text or fields of the wrong type, and
                    // reports "Error!" instead of letting them propagate.
                    e.printStackTrace();
                    iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
                }
            } else {
                iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
            }
            super.onPostExecute(s);
        }

        @Override
        protected void onCancelled() {
            // Reading the response failed and cancelled the task, which skips onPostExecute.
            iGetTop10SanPham.onFailed_GetTop10SanPham("Error!");
        }
    }
}
