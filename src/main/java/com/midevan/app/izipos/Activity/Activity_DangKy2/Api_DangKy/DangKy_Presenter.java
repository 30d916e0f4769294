/*
 * Sends one registration request and turns its outcome into a listener call. receiveHandle stores
 * the listener in a field and then calls getData. getData packs the eleven arguments into a
 * DangKy_Model and enqueues an asynchronous call on the service obtained once in the constructor.
 * When the reply arrives, the callback reads the stored listener, and every path through it ends
 * in onSuccess_DangKy or onFailed_DangKy.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.Model.DangKy_Model;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.Model.SOAnswersResponse_DangKy;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DangKy_Presenter {
    private SOService.DangKy mService;
    private IDangKy_ViewListenner iDangKy_viewListenner;

    public DangKy_Presenter() {
        mService = ApiUtils.postSOServiceDangKy();
    }

    public void receiveHandle(IDangKy_ViewListenner iDangKy_viewListenner, String address, String businessName, String bussinessField, String clientHostname,
                              String email, String initializedPassword, int isGeneratedData, String location, String memberName, String phoneNo, String repName) {
        // This must be assigned before getData enqueues the call, because the callback reads the
        // field, not the parameter. A second receiveHandle before the first reply arrives replaces
        // the listener that both pending callbacks report to.
        this.iDangKy_viewListenner = iDangKy_viewListenner;
        getData(address, businessName, bussinessField, clientHostname, email, initializedPassword, isGeneratedData, location, memberName, phoneNo, repName);
    }

    private void getData(String address, String businessName, String bussinessField, String clientHostname, String email, String initializedPassword, int isGeneratedData, String location, String memberName, String phoneNo, String repName) {
        DangKy_Model dangKy_model = new DangKy_Model(address,businessName,bussinessField,clientHostname, email,initializedPassword,isGeneratedData,location, memberName,phoneNo,repName);
        // enqueue returns at once, so the outcome reaches the view only through this callback.
        mService.getAnswers(dangKy_model).enqueue(new Callback<SOAnswersResponse_DangKy>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_DangKy> call, @NonNull Response<SOAnswersResponse_DangKy> response) {
                try {
                    if (response.isSuccessful()) {
                        // Even on an HTTP 2xx, the server's own success flag decides the outcome.
                        // When the flag is false, the first message key is reported, so a list
                        // [k1, k2] yields k1, and an empty list yields "Error!". A null body
                        // throws here and ends in the catch below.
                        if (response.body().getIsSuccess()){
                            iDangKy_viewListenner.onSuccess_DangKy();
                        } else if (response.body().getMessageKey().size() != 0){
                            iDangKy_viewListenner.onFailed_DangKy(response.body().getMessageKey().get(0));
                        } else iDangKy_viewListenner.onFailed_DangKy("Error!");
                    } else {
                        // On a non-2xx status the body is not examined.
                        iDangKy_viewListenner.onFailed_DangKy("Error!");
                    }
                } catch (Exception e) {
                    // Any exception raised while reading the body is turned into the generic
                    // "Error!" failure.
                    iDangKy_viewListenner.onFailed_DangKy("Error!");
                }
            }
            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_DangKy> call, @NonNull Throwable t) {
                // This is reached when no HTTP response was obtained, and it passes on the
                // throwable's own message.
                iDangKy_viewListenner.onFailed_DangKy(t.getMessage());
            }
        });
    }
}
