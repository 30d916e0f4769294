/*
 * Fetches the employee list for a location over Retrofit and reports the result to a view
 * listener. receiveHandle stores the listener and then starts an asynchronous request, and the
 * callback reads that stored field when the answer arrives, so the field has to be set before
 * getData runs. A logically successful answer delivers the data list; any other answer, or a
 * thrown exception or network failure, is sent to the failure method with a message.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.SOAnswersResponse_Employees;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployees_Presenter {
    private SOService.GetEmployees mService;
    private IGetEmployees_ViewListenner iGetEmployees_viewListenner;

    public GetEmployees_Presenter() {
        this.mService = ApiUtils.getSOServiceEmployees();
    }

    //  Khởi tạo dữ liệu
    public void receiveHandle(IGetEmployees_ViewListenner iGetEmployees_viewListenner, String token, String locationId) {
        // Callbacks read this field when the answer arrives, so a second call replaces it and an
        // earlier pending request also reports to the newest listener.
        this.iGetEmployees_viewListenner = iGetEmployees_viewListenner;
        getData(token, locationId);
    }

    //  Lấy dữ liệu từ Api
    private void getData(String token, String locationId) {
        mService.getAnswers(token, locationId).enqueue(new Callback<SOAnswersResponse_Employees>() {

            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_Employees> call, @NonNull Response<SOAnswersResponse_Employees> response) {
                // Turns unexpected answers, such as a null body or null message list, into the
                // generic "Error!" failure.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess()) {
                            iGetEmployees_viewListenner.onSuccess_GetEmployees(response.body().getData());
                        } else if (response.body().getMessageKey().size() != 0) {
                            iGetEmployees_viewListenner.onFailed_GetEmployees(response.body().getMessageKey().get(0));
                        } else {
                            iGetEmployees_viewListenner.onFailed_GetEmployees("Error!");
                        }
                    } else {
                        iGetEmployees_viewListenner.onFailed_GetEmployees("Error!");
                    }
                } catch (Exception exception) {
                    iGetEmployees_viewListenner.onFailed_GetEmployees("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_Employees> call, @NonNull Throwable t) {
                // Network or conversion failures pass the throwable's message, which can be null.
                iGetEmployees_viewListenner.onFailed_GetEmployees(t.getMessage());
            }
        });
    }
}
