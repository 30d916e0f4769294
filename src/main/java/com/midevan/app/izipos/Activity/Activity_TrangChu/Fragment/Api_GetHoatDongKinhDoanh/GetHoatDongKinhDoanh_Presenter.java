/*
 * Posts a date range to the server and turns the JSON reply into a HoatDongKinhDoanh_Model for a
 * listener. receiveHandle stores the listener and starts an AsyncTask. doInBackground sends the
 * request off the main thread and returns the raw body or null. onPostExecute then parses that
 * body on the main thread and reports to the listener. A cancelled task goes to onCancelled
 * instead, and failures carry either the server's first messageKey entry or the text "Error!".
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh;

import android.content.Context;
import android.os.AsyncTask;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh.Model.HoatDongKinhDoanh_Model;
import com.midevan.app.izipos.Util.JSONParser;
import com.midevan.app.izipos.Util.Utilities;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetHoatDongKinhDoanh_Presenter {

    /**
     * Listener for the most recent receiveHandle call; each task reads this field only when it
     * finishes, so starting a second request before the first completes makes both report to the
     * newer listener.
     */
    private IGetHoatDongKinhDoanh iGetHoatDongKinhDoanh;
    private Context mContext;
    private JSONParser jsonParser;

    /**
     * Only whether the context is null matters to the code shown: onPostExecute drops the result
     * when it is.
     */
    public GetHoatDongKinhDoanh_Presenter(Context mContext) {
        this.mContext = mContext;
        jsonParser = new JSONParser();
    }

    /**
     * Arguments must come in this order because doInBackground reads them by index: 0 and 1 become
     * the authorization and locationId headers, 2 and 3 the startDate and endDate fields of the
     * JSON body. Returns at once; the outcome arrives later through the listener.
     */
    public void receiveHandle(IGetHoatDongKinhDoanh iGetHoatDongKinhDoanh, String authorization, String locationId, String startDate, String endDate) {
        this.iGetHoatDongKinhDoanh = iGetHoatDongKinhDoanh;
        new GetHoatDongKinhDoanhServer().execute(authorization, locationId, startDate, endDate);
    }


    private class GetHoatDongKinhDoanhServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String respone = null;
            try {
                //Thiết lập dữ liệu gửi lên server
                HttpClient httpClient = Utilities.getClient();
                HttpPost httpPost = new HttpPost("https://pos-api.example:8080/api/home/currentdatesales");
                JSONObject jsonObject = new JSONObject();
                // With startDate "a" and endDate "b" the body carries exactly those two keys with
                // those values; the authorization and location values travel only as headers.
                jsonObject.put("startDate", strings[2]);
                jsonObject.put("endDate", strings[3]);
                httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF8"));
                httpPost.addHeader("Content-Type", "application/json");
                httpPost.addHeader("authorization", strings[0]);
                httpPost.addHeader("locationId", strings[1]);
                //Gửi dữ liệu lên server
                HttpResponse httpResponse = httpClient.execute(httpPost);
                //Lấy phản hồi từ server
                respone = EntityUtils.toString(httpResponse.getEntity());
            } catch (ParseException e) {
                e.printStackTrace();
                // Cancelling makes AsyncTask skip onPostExecute once this method returns, so the
                // null response returned below is never parsed.
                cancel(true);
            } catch (Exception e) {
                // Any other error, such as a network failure, leaves the response null, and
                // onPostExecute then reports "Error!".
                e.printStackTrace();
            }
            return respone;
        }

        @Override
        protected void onPostExecute(String s) {
            // With no context the reply is dropped and the listener hears nothing at all.
            if (mContext == null) return;
            if (s != null) {//Phản hồi != null
                try {
                    JSONObject jsonObjectResponse = new JSONObject(s);
                    //Kiểm tra isSuccess == null
                    if (!jsonObjectResponse.isNull("isSuccess")) {//isSucess != null
                        //Kiểm tra isSuccess
                        if (jsonObjectResponse.getBoolean("isSuccess")) {//isSuccess
                            //Kiểm tra data == null
                            if (!jsonObjectResponse.isNull("data")) {//data != null
                                //Khởi tạo model
                                HoatDongKinhDoanh_Model hoatDongKinhDoanh_model = new HoatDongKinhDoanh_Model();
                                // data must be a JSON object, or getJSONObject throws into the
                                // catch below. Each of the eight keys is then copied only when
                                // present and not JSON null, so a missing value leaves that model
                                // field null, while a value that cannot be read as a number makes
                                // getDouble throw and ends in "Error!".
                                JSONObject jsonObjectData = jsonObjectResponse.getJSONObject("data");
                                //Kiểm tra giá trị finalCurrentDateProfit
                                if (!jsonObjectData.isNull("finalCurrentDateProfit")) {
                                    hoatDongKinhDoanh_model.setFinalCurrentDateProfit(jsonObjectData.getDouble("finalCurrentDateProfit"));
                                }
                                //Kiểm tra giá trị currentDatePurchaseRevenue
                                if (!jsonObjectData.isNull("currentDatePurchaseRevenue")) {
                                    hoatDongKinhDoanh_model.setCurrentDatePurchaseRevenue(jsonObjectData.getDouble("currentDatePurchaseRevenue"));
                                }
                                //Kiểm tra giá trị curentDateCompareToYesterdayRevenueRating
                                if (!jsonObjectData.isNull("curentDateCompareToYesterdayRevenueRating")) {
                                    hoatDongKinhDoanh_model.setCurentDateCompareToYesterdayRevenueRating(jsonObjectData.getDouble("curentDateCompareToYesterdayRevenueRating"));
                                }
                                //Kiểm tra giá trị finalCurrentDateRevenue
                                if (!jsonObjectData.isNull("finalCurrentDateRevenue")) {
                                    hoatDongKinhDoanh_model.setFinalCurrentDateRevenue(jsonObjectData.getDouble("finalCurrentDateRevenue"));
                                }
                                //Kiểm tra giá trị currentDateReturnRevenue
                                if (!jsonObjectData.isNull("currentDateReturnRevenue")) {
                                    hoatDongKinhDoanh_model.setCurrentDateReturnRevenue(jsonObjectData.getDouble("currentDateReturnRevenue"));
                                }
                                //Kiểm tra giá trị currentDateTotalPurchaseInvoices
                                if (!jsonObjectData.isNull("currentDateTotalPurchaseInvoices")) {
                                    hoatDongKinhDoanh_model.setCurrentDateTotalPurchaseInvoices(jsonObjectData.getDouble("currentDateTotalPurchaseInvoices"));
                                }
                                //Kiểm tra giá trị currentDateTotalReturnInvoices
                                if (!jsonObjectData.isNull("currentDateTotalReturnInvoices")) {
                                    hoatDongKinhDoanh_model.setCurrentDateTotalReturnInvoices(jsonObjectData.getDouble("currentDateTotalReturnInvoices"));
                                }
                                //Kiểm tra giá trị curentDateCompareToYesterdayProfitRating
                                if (!jsonObjectData.isNull("curentDateCompareToYesterdayProfitRating")) {
                                    hoatDongKinhDoanh_model.setCurentDateCompareToYesterdayProfitRating(jsonObjectData.getDouble("curentDateCompareToYesterdayProfitRating"));
                                }
                                //Trả về kết quả thành công
                                iGetHoatDongKinhDoanh.onSuccess_GetHoatDongKinhDoanh(hoatDongKinhDoanh_model);
                            } else iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
                        } else {//!isSucess
                            //Kiểm tra messageKey == null
                            if (!jsonObjectResponse.isNull("messageKey")) {//messageKey != null
                                //Lấy danh sách
                                JSONArray jsonArrayMessageKey = jsonObjectResponse.getJSONArray("messageKey");
                                //Kiểm tra danh sách có rỗng hay không
                                if (jsonArrayMessageKey.length() != 0) {
                                    // Only the first message key is passed on:
                                    // {"isSuccess":false,"messageKey":["A","B"]} reports "A". A
                                    // missing, null or empty list reports "Error!", and a
                                    // messageKey that is not an array throws into the catch below.
                                    String msg = jsonArrayMessageKey.getString(0);
                                    iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh(msg);
                                } else iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
                            } else iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
                        }
                    } else iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
                } catch (Exception e) {
                    // Invalid JSON, an isSuccess that is not a boolean, or a wrong-typed value all
                    // land here; an exception thrown from the listener's own onSuccess is caught
                    // too and followed by an onFailed call.
                    e.printStackTrace();
                    iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
                }
            } else iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
            super.onPostExecute(s);
        }

        @Override
        protected void onCancelled() {
            // Reading the response failed and cancelled the task, which skips onPostExecute.
            iGetHoatDongKinhDoanh.onFailed_GetHoatDongKinhDoanh("Error!");
        }
    }
}
