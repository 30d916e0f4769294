/*
 * Sends a member name to the remote check-member-name service and turns the reply into one of
 * three listener callbacks. receiveHandle stores the listener and then calls getData, which wraps
 * the name in a request model and queues the call asynchronously with Retrofit. The reply or a
 * network failure is routed to onCheckTrue, onCheckFalse or onCheckFailed.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.Model.CheckMemberName_Model;
import com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.Model.SOAnswersResponse_CheckMemberName;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckMemberName_Presenter {
    private SOService.CheckMemberName mService;
    /**
     * Replaced on each receiveHandle call, so callbacks for a request still pending go to
     * whichever listener was stored last.
     */
    private ICheckMemberName_ViewListenner iCheckMemberName;



    public CheckMemberName_Presenter(){
        mService = ApiUtils.postSOServiceCheckMemberName();
    }

    /**
     * The listener must be stored before getData runs, because the asynchronous callbacks read it
     * from this field.
     */
    public void receiveHandle(ICheckMemberName_ViewListenner iCheckMemberName, String memberName){
        this.iCheckMemberName = iCheckMemberName;
        getData(memberName);
    }

    private void getData(String memberName){


        CheckMemberName_Model checkMemberName_model = new CheckMemberName_Model(memberName);
        mService.getAnswers(checkMemberName_model).enqueue(new Callback<SOAnswersResponse_CheckMemberName>(){
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_CheckMemberName> call, @NonNull Response<SOAnswersResponse_CheckMemberName> response) {
                // A null body or a null message-key list throws inside this block; the catch below
                // turns that into the generic "Error!" failure.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess()) {
                            // Once the envelope reports success, its boolean data picks the
                            // outcome: true calls onCheckTrue and false calls onCheckFalse.
                            if (response.body().getData()) {
                                iCheckMemberName.onCheckTrue();
                            } else {
                                iCheckMemberName.onCheckFalse();
                            }
                        } else {
                            // The first server message key is passed on; an empty list falls back
                            // to the generic text.
                            if(response.body().getMessageKey().size() != 0){
                                iCheckMemberName.onCheckFailed(response.body().getMessageKey().get(0));
                            } else {
                                iCheckMemberName.onCheckFailed("Error!");
                            }
                        }
                    } else {
                        iCheckMemberName.onCheckFailed("Error!");
                    }
                } catch (Exception e){
                    iCheckMemberName.onCheckFailed("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_CheckMemberName> call, @NonNull Throwable t) {
                iCheckMemberName.onCheckFailed(t.getMessage());
            }
        });
    }
}
