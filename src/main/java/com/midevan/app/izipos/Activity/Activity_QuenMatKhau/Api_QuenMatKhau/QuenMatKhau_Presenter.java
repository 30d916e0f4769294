/*
 * Sends a member name and an email as one model to a Retrofit service and reports the outcome to a
 * listener supplied by the caller. receiveHandle stores the listener before posting, so the
 * asynchronous callbacks use whichever listener was passed most recently. A second call made
 * before the first answer arrives therefore routes the first answer to the new listener as well.
 * Success needs both an HTTP success and a true flag in the body. Otherwise the first message key,
 * a fixed text, or the network error's message goes to onFailed_QuenMatKhau.
 */
package com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.Model.QuenMatKhau_Model;
import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.Model.SOAnswersResponse_QuenMatKhau;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuenMatKhau_Presenter {
    private SOService.QuenMatKhau mService;
    private IQuenMatKhau iQuenMatKhau;

    public QuenMatKhau_Presenter() {
        this.mService = ApiUtils.postSOServiceQuenMatKhau();
    }

    /**
     * The listener must be assigned before postData runs, because both callbacks read the field
     * rather than a local copy.
     */
    public void receiveHandle(IQuenMatKhau iQuenMatKhau, String memberName, String email){
        this.iQuenMatKhau = iQuenMatKhau;
        postData(memberName, email);
    }

    private void postData(String memberName, String email){
        // Arguments go in as email, then member name, then a fixed value. This is the reverse of
        // this method's parameter order.
        QuenMatKhau_Model quenMatKhau_model = new QuenMatKhau_Model(email, memberName,"izipos.vn");
        mService.getAnswers(quenMatKhau_model).enqueue(new Callback<SOAnswersResponse_QuenMatKhau>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_QuenMatKhau> call, @NonNull Response<SOAnswersResponse_QuenMatKhau> response) {
                try {
                    if(response.isSuccessful()){
                        if(response.body().getIsSuccess()){
                            iQuenMatKhau.onSuccess_QuenMatKhau();
                        }else {
                            // An empty key list falls back to the fixed text, so the listener
                            // always receives some message.
                            if(response.body().getMessageKey().size() != 0){
                                iQuenMatKhau.onFailed_QuenMatKhau(response.body().getMessageKey().get(0));
                            }else {
                                iQuenMatKhau.onFailed_QuenMatKhau("Error!");
                            }
                        }
                    }else {
                        iQuenMatKhau.onFailed_QuenMatKhau("Error!");
                    }
                }catch (Exception e){
                    iQuenMatKhau.onFailed_QuenMatKhau("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_QuenMatKhau> call, @NonNull Throwable t) {
                // Throwable.getMessage() can be null, so the listener may receive null here.
                iQuenMatKhau.onFailed_QuenMatKhau(t.getMessage());
            }
        });
    }
}
