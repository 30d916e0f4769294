/*
 * Fetches revenue chart data for a location and date range from a remote HTTP endpoint and
 * delivers it as a BaoCaoDoanhThu_Model to an IGetBaoCaoDoanhThu listener. receiveHandle stores
 * the listener and starts an AsyncTask. Its doInBackground posts the dates as a JSON body, sends
 * the authorization and location ID as headers, and returns the raw response text. onPostExecute,
 * on the main thread, parses the data object into an overall total, profit and total series,
 * labels and a date range; otherwise it reports a message key or "Error!". A ParseException while
 * reading the response cancels the task, so onCancelled reports instead.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu;

import android.content.Context;
import android.os.AsyncTask;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model.BaoCaoDoanhThu_Model;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model.LabelDateRange;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model.OverallTotal;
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

public class GetBaoCaoDoanhThu_Presenter {
    /**
     * Checked when the task finishes; if it is null, the parsed result is dropped and no listener
     * method is called.
     */
    private Context mContext;
    private JSONParser jsonParser;
    /**
     * Holds the listener for the latest request. Each receiveHandle call overwrites it, and the
     * task reads it only when it finishes, so overlapping requests report to the listener passed
     * last.
     */
    private IGetBaoCaoDoanhThu iGetBaoCaoDoanhThu;

    public GetBaoCaoDoanhThu_Presenter(Context context) {
        this.mContext = context;
        jsonParser = new JSONParser();
    }

    /**
     * doInBackground reads the arguments by position: 0 authorization, 1 location ID, 2 start
     * date, 3 end date. The execute call below must keep that order.
     */
    public void receiveHandle(IGetBaoCaoDoanhThu iGetBaoCaoDoanhThu, String authorization, String locationID, String startDate, String endDate) {
        this.iGetBaoCaoDoanhThu = iGetBaoCaoDoanhThu;
        GetBaoCaoDoanhThuServer getBaoCaoDoanhThuServer = new GetBaoCaoDoanhThuServer();
        // A fresh task is needed per call because an AsyncTask can be executed only once. This
        // method returns immediately, and results arrive later through the listener.
        getBaoCaoDoanhThuServer.execute(authorization, locationID, startDate, endDate);
    }

    /**
     * Performs the revenue request on a background thread and converts the response text into a
     * listener callback on the main thread.
     */
    private class GetBaoCaoDoanhThuServer extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // strings -> GetBaoCaoDoanhThuServer(authorization, locationID, startDate, endDate)
            String sReturn = null;
            try {
                HttpClient client = Utilities.getClient();
                String urlapi = "https://pos-api.example:8080/api/home/revenuechart";
                HttpPost request = new HttpPost(urlapi);

                // The body holds only startDate and endDate, for example {"startDate": <start>,
                // "endDate": <end>}. Authorization and location go in headers below.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("startDate", strings[2]);
                jsonObject.put("endDate", strings[3]);

                StringEntity s = new StringEntity(jsonObject.toString(), "UTF8");
                request.setEntity(s);
                request.addHeader("Content-Type", "application/json");
                request.addHeader("authorization", strings[0]);
                request.addHeader("locationId", strings[1]);
                // Waits for the server on this background thread. The body is read whatever the
                // HTTP status code; only the isSuccess field in the JSON decides success.
                HttpResponse response = client.execute(request);
                HttpEntity entity = response.getEntity();
                sReturn = EntityUtils.toString(entity);
            } catch (ParseException e) {
                e.printStackTrace();
                // Cancelling from inside doInBackground means the null returned below is discarded
                // and onCancelled, not onPostExecute, informs the listener.
                cancel(true);
            } catch (Exception e) {
                // Network or other errors leave sReturn null, so onPostExecute reports "Error!".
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

            // Expected shape: {"isSuccess": true, "data": {"overall_total": {...}, "profits":
            // [...], "label": [...], "label_date_range": {...}, "totals": [...]}}.
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // isNull treats a missing key and a JSON null alike, so both lead to "Error!".
                    if (!jsonObject.isNull("isSuccess")) {
                        boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        if (isSuccess) {
                            if (!jsonObject.isNull("data")) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                // Every part of data is optional. Each part that is absent still
                                // gets set on the model as an empty object or empty list, so the
                                // listener never receives null for these parts.
                                BaoCaoDoanhThu_Model baoCaoDoanhThu_model = new BaoCaoDoanhThu_Model();

                                // overall_total (Object)
                                OverallTotal overallTotal = new OverallTotal();
                                // If overall_total is missing, or total or profit inside it is
                                // missing, those OverallTotal fields keep whatever the no-argument
                                // constructor gives them.
                                if (!data.isNull("overall_total")) {
                                    JSONObject overall_total = data.getJSONObject("overall_total");
                                    if (!overall_total.isNull("total")) {
                                        // A non-numeric total makes getDouble throw, and the outer
                                        // catch reports "Error!" for the whole response.
                                        double total = overall_total.getDouble("total");
                                        overallTotal.setTotal(total);
                                    }
                                    if (!overall_total.isNull("profit")) {
                                        double profit = overall_total.getDouble("profit");
                                        overallTotal.setProfit(profit);
                                    }
                                }
                                baoCaoDoanhThu_model.setOverallTotal(overallTotal);

                                // profits (Array)
                                List<Double> profits = new ArrayList<>();
                                // A missing profits array gives an empty list; [1200.5, 300]
                                // becomes [1200.5, 300.0].
                                if (!data.isNull("profits")) {
                                    JSONArray jsonArray = data.getJSONArray("profits");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Double profit = jsonArray.getDouble(i);
                                        profits.add(profit);
                                    }
                                }
                                baoCaoDoanhThu_model.setProfits(profits);

                                // label (Array)
                                List<String> labels = new ArrayList<>();
                                // The key here is the singular "label"; its strings are copied in
                                // order without conversion.
                                if (!data.isNull("label")) {
                                    JSONArray jsonArray = data.getJSONArray("label");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String label = jsonArray.getString(i);
                                        labels.add(label);
                                    }
                                }
                                baoCaoDoanhThu_model.setLabel(labels);

                                // label_date_range (Object)
                                LabelDateRange labelDateRange = new LabelDateRange();
                                // end_date and start_date are kept as raw strings, not parsed into
                                // dates. A missing key leaves that LabelDateRange field unset.
                                if (!data.isNull("label_date_range")) {
                                    JSONObject label_date_range = data.getJSONObject("label_date_range");
                                    if (!label_date_range.isNull("end_date")) {
                                        String end_date = label_date_range.getString("end_date");
                                        labelDateRange.setEndDate(end_date);
                                    }
                                    if (!label_date_range.isNull("start_date")) {
                                        String start_date = label_date_range.getString("start_date");
                                        labelDateRange.setStartDate(start_date);
                                    }
                                }
                                baoCaoDoanhThu_model.setLabelDateRange(labelDateRange);

                                // totals (Array)
                                List<Double> totals = new ArrayList<>();
                                // profits, label and totals are filled independently, so nothing
                                // checks that they have equal lengths for charting.
                                if (!data.isNull("totals")) {
                                    JSONArray jsonArray = data.getJSONArray("totals");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Double total = jsonArray.getDouble(i);
                                        totals.add(total);
                                    }
                                }
                                baoCaoDoanhThu_model.setTotals(totals);

                                // This call is inside the try, so an exception thrown by the
                                // listener's success handler leads to a second callback, onFailed
                                // with "Error!".
                                iGetBaoCaoDoanhThu.onSuccess_GetBaoCaoDoanhThu(baoCaoDoanhThu_model);
                            } else {
                                iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
                            }
                        } else {
                            // Only the first message key is forwarded: ["KEY_A"] passes "KEY_A". A
                            // missing or empty array gives "Error!".
                            if (!jsonObject.isNull("messageKey")) {
                                JSONArray jsonArrayMessageKey = jsonObject.getJSONArray("messageKey");
                                if (jsonArrayMessageKey.length() != 0) {
                                    String messageKey0 = jsonArrayMessageKey.getString(0);
                                    iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu(messageKey0);
                                } else {
                                    iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
                                }
                            } else {
                                iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
                            }
                        }
                    } else {
                        iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
                    }
                } catch (Exception e) {
                    // Any JSON parsing or type error in the response ends here and becomes
                    // "Error!", discarding the partly built model.
                    e.printStackTrace();
                    iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
                }
            } else {
                iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
            }
            super.onPostExecute(s);
        }

        /**
         * Runs on the main thread after cancel(true) in doInBackground; for a cancelled run this
         * is the only listener call.
         */
        @Override
        protected void onCancelled() {
            // Reading the response failed and cancelled the task, which skips onPostExecute.
            iGetBaoCaoDoanhThu.onFailed_GetBaoCaoDoanhThu("Error!");
        }
    }
}
