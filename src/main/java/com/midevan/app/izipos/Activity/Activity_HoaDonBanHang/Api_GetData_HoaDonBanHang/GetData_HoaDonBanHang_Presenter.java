/*
 * Fetches a page of sales invoices for a store and passes the result to a view listener.
 * receiveHandle records the listener and starts the call. The filter and paging values go into a
 * request body, while the token and store id are passed to the service call as separate arguments.
 * The asynchronous Retrofit callback sends each outcome to exactly one listener method: the
 * response data on success, the server's first message key on a refusal, "Error!" for other
 * failures, or the transport error message.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.PostHoaDonBanHang_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SOAnswersResponse_HoaDonBanHang;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetData_HoaDonBanHang_Presenter {

    /**
     * Replaced on every receiveHandle; pending callbacks read it when they fire, so they report to
     * the latest listener.
     */
    private IGetHoaDonBanHang_ViewListenner iGetHoaDonBanHang;
    private SOService.PostHoaDonBanHang mService;

    public GetData_HoaDonBanHang_Presenter () {
        this.mService = ApiUtils.postSOServiceHoaDonBanHang();
    }

    /**
     * All eleven values are strings passed through unchanged, including page, size and the dates;
     * nothing is checked or converted here.
     */
    public void receiveHandle (IGetHoaDonBanHang_ViewListenner iGetHoaDonBanHang,
                               String token,
                               String idStore,
                               String cashierId,
                               String employeeId,
                               String startDate,
                               String endDate,
                               String invoiceSearch,
                               String page,
                               String saleStatus,
                               String searchCustomer,
                               String size
                               ) {
        this.iGetHoaDonBanHang = iGetHoaDonBanHang;
        getData(token, idStore, cashierId, employeeId, startDate, endDate, invoiceSearch, page, saleStatus, searchCustomer, size);
    }

    private void getData (String token,
                          String idStore,
                          String cashierId,
                          String employeeId,
                          String startDate,
                          String endDate,
                          String invoiceSearch,
                          String page,
                          String saleStatus,
                          String searchCustomer,
                          String size) {
        // The body takes the nine values other than token and idStore, in the same order as the
        // parameters.
        PostHoaDonBanHang_Model postHoaDonBanHang_model = new PostHoaDonBanHang_Model(cashierId, employeeId, startDate, endDate, invoiceSearch, page, saleStatus, searchCustomer, size);

        mService.getAnswers(token, idStore, postHoaDonBanHang_model).enqueue(new Callback<SOAnswersResponse_HoaDonBanHang>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_HoaDonBanHang> call, @NonNull Response<SOAnswersResponse_HoaDonBanHang> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess()) {
                            iGetHoaDonBanHang.onSuccess_GetHoaDonBanHang(response.body().getData());
                        } else if (response.body().getMessageKey().size() != 0) {
                            // Unlike the login presenter, the refusal text is the first message
                            // key itself, e.g. keys ["A","B"] report "A". A null body or key list
                            // throws and ends in the catch.
                            iGetHoaDonBanHang.onFailed_GetHoaDonBanHang(response.body().getMessageKey().get(0));
                        } else {
                            iGetHoaDonBanHang.onFailed_GetHoaDonBanHang("Error!");
                        }
                    } else {
                        iGetHoaDonBanHang.onFailed_GetHoaDonBanHang("Error!");
                    }
                } catch (Exception e) {
                    iGetHoaDonBanHang.onFailed_GetHoaDonBanHang("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_HoaDonBanHang> call, @NonNull Throwable t) {
                iGetHoaDonBanHang.onFailed_GetHoaDonBanHang(t.getMessage());
            }
        });
    }
}
