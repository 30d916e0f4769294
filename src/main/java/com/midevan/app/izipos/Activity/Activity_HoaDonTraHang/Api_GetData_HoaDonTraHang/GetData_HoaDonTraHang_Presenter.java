/*
 * Sends one filtered, paged search to the PostHoaDonTraHang service and reports the outcome to an
 * IGetHoaDonTraHang_ViewListenner. receiveHandle stores the listener and passes its strings to
 * getData, which packs them into a PostHoaDonTraHang_Model and enqueues the call with Retrofit.
 * The callback then calls onSuccess_GetHoaDonTraHang with the body's data or
 * onFailed_GetHoaDonTraHang with a message.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.PostHoaDonTraHang_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SOAnswersResponse_HoaDonTraHang;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetData_HoaDonTraHang_Presenter {
    private SOService.PostHoaDonTraHang mService;
    private IGetHoaDonTraHang_ViewListenner iGetHoaDonTraHang_viewListenner;

    public GetData_HoaDonTraHang_Presenter() {
        this.mService = ApiUtils.postSOServiceHoaDonTraHang();
    }

    /**
     * The listener field is replaced on each call and read only when a response arrives, so an
     * earlier request still pending reports to the newest listener.
     */
    public void receiveHandle(IGetHoaDonTraHang_ViewListenner iGetHoaDonTraHang_viewListenner,
                              String token, String locationId,
                              String cashierId, String employeeId,
                              String startDate, String endDate,
                              String invoiceSearch, String page, String saleStatus,
                              String searchCustomer, String size) {
        this.iGetHoaDonTraHang_viewListenner = iGetHoaDonTraHang_viewListenner;
        getData(token, locationId, cashierId, employeeId, startDate, endDate, invoiceSearch,
                page, saleStatus, searchCustomer, size);
    }

    private void getData(String token, String locationId, String cashierId, String employeeId, String startDate,
                         String endDate, String invoiceSearch, String page, String saleStatus,
                         String searchCustomer, String size) {
        PostHoaDonTraHang_Model model = new PostHoaDonTraHang_Model(cashierId, employeeId,
                startDate, endDate, invoiceSearch, page, saleStatus, searchCustomer, size);
        // enqueue runs the request asynchronously. The token and location id travel as separate
        // arguments, apart from the body model.
        mService.getAnswers(token, locationId, model).enqueue(new Callback<SOAnswersResponse_HoaDonTraHang>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_HoaDonTraHang> call, @NonNull Response<SOAnswersResponse_HoaDonTraHang> response) {
                try {
                    // Only an HTTP success whose body reports isSuccess delivers data. A false
                    // flag sends the first message key, or "Error!" when the key list is empty,
                    // and a non-success status sends "Error!".
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess()) {
                            iGetHoaDonTraHang_viewListenner.onSuccess_GetHoaDonTraHang(response.body().getData());
                        } else {
                            if (response.body().getMessageKey().size() != 0) {
                                iGetHoaDonTraHang_viewListenner.onFailed_GetHoaDonTraHang(response.body().getMessageKey().get(0));
                            } else {
                                iGetHoaDonTraHang_viewListenner.onFailed_GetHoaDonTraHang("Error!");
                            }
                        }
                    } else {
                        iGetHoaDonTraHang_viewListenner.onFailed_GetHoaDonTraHang("Error!");
                    }
                } catch (Exception ignored) {
                    // Any exception while handling the response, such as a null body or a null key
                    // list, ends in "Error!". An exception thrown by onSuccess_GetHoaDonTraHang is
                    // likewise followed by an onFailed call.
                    iGetHoaDonTraHang_viewListenner.onFailed_GetHoaDonTraHang("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_HoaDonTraHang> call, @NonNull Throwable t) {
                // Network or conversion failures pass the throwable's own message, which may be
                // null.
                iGetHoaDonTraHang_viewListenner.onFailed_GetHoaDonTraHang(t.getMessage());
            }
        });
    }
}
