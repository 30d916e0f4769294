/*
 * Sends a login request built from the user id, password and store access address, and reports the
 * result to a view listener. receiveHandle stores the listener and then starts the asynchronous
 * call. The Retrofit callback reads that field when the response arrives, so it reaches whichever
 * listener the latest receiveHandle set. Each outcome ends in exactly one listener call: success
 * passes the response data, a server refusal with message keys passes the marker "404", and other
 * failures pass "Error!" or the transport message.
 */
package com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.DangNhap_Model;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.SOAnswersResponse_DangNhap;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DangNhap_Presenter {

    private SOService.DangNhap mService;
    private IDangNhap_ViewListenner iDangNhap_viewListenner;

    public DangNhap_Presenter() {
        // The service comes from ApiUtils once per presenter and is reused for every login.
        this.mService = ApiUtils.postSOServiceDangNhap();
    }

    public void receiveHandle(IDangNhap_ViewListenner iDangNhap_viewListenner, String id_DangNhap, String matKhau, String diaChiTruyCapPOS) {
        this.iDangNhap_viewListenner = iDangNhap_viewListenner;
        getData(id_DangNhap, matKhau, diaChiTruyCapPOS);
    }

    private void getData(String id_DangNhap, String matKhau, String diaChiTruyCapPOS) {
        DangNhap_Model dangNhap_model = new DangNhap_Model(id_DangNhap, matKhau, diaChiTruyCapPOS);

        mService.getAnswers(dangNhap_model).enqueue(new Callback<SOAnswersResponse_DangNhap>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_DangNhap> call,
                                   @NonNull Response<SOAnswersResponse_DangNhap> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or a null message key list throws here and is caught below,
                        // which reports "Error!".
                        if (response.body().getIsSuccess()) {
                            iDangNhap_viewListenner.onSuccess_DangNhap(response.body().getData());
                        } else if (response.body().getMessageKey().size() != 0) {
                            iDangNhap_viewListenner.onFailed_DangNhap("404");
                        } else {
                            iDangNhap_viewListenner.onFailed_DangNhap("Error!");
                        }
                    } else {
                        iDangNhap_viewListenner.onFailed_DangNhap("Error!");
                    }
                } catch (Exception e) {
                    iDangNhap_viewListenner.onFailed_DangNhap("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_DangNhap> call, @NonNull Throwable t) {
                iDangNhap_viewListenner.onFailed_DangNhap(t.getMessage());
            }
        });
    }
}
