/*
 * Fetches the common data for a session token through a Retrofit service and reports the outcome
 * to a view listener. The constructor obtains the service once. receiveHandle stores the listener
 * and starts an asynchronous call. When the call ends, onResponse or onFailure calls exactly one
 * listener method, with either the parsed data or an error text. The listener is a shared field
 * that each receiveHandle call overwrites, so a request still pending reports to whichever
 * listener was stored last.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.SOAnswersResponse_Common;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCommon_Presenter {

    private SOService.GetCommon mService;

    private IGetCommon_ViewListenner iGetCommon_viewListenner;

    public GetCommon_Presenter() {
        mService = ApiUtils.getSOServiceCommon();
    }

    /**
     * Stores the listener before starting the call, because the callbacks read the field and not a
     * captured value.
     */
    public void receiveHandle(IGetCommon_ViewListenner iGetCommon_viewListenner, String token) {
        this.iGetCommon_viewListenner = iGetCommon_viewListenner;
        getData(token);
    }

    //////////////////////////////////////////////////
    //             get dữ liệu trên api         //
    //////////////////////////////////////////////////

    private void getData(String token) {
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        mService.getAnswers(token).enqueue(new Callback<SOAnswersResponse_Common>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_Common> call, @NonNull Response<SOAnswersResponse_Common> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or a null isSuccess flag throws here, and the catch below
                        // turns that into "Error!".
                        if (response.body().getIsSuccess()) {
                            //Thành công
                            iGetCommon_viewListenner.onSuccess_GetCommon(response.body().getData());
                        } else {
                            // Only the first message key is passed on. An empty list falls back to
                            // "Error!", and a null list throws into the catch.
                            if (response.body().getMessageKey().size() != 0) {
                                //Lay messageKey
                                String messageKey = response.body().getMessageKey().get(0);
                                iGetCommon_viewListenner.onFailed_GetCommon(messageKey);
                            }else {
                                iGetCommon_viewListenner.onFailed_GetCommon("Error!");
                            }

                        }
                    } else {
                        iGetCommon_viewListenner.onFailed_GetCommon("Error!");
                    }

                } catch (Exception e) {
                    // This also catches exceptions thrown inside the listener's own
                    // onSuccess_GetCommon, which then receives a failure as well.
                    iGetCommon_viewListenner.onFailed_GetCommon("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_Common> call, @NonNull Throwable t) {
                // Transport or conversion failure; Throwable.getMessage() may be null, so the
                // listener can receive null here.
                iGetCommon_viewListenner.onFailed_GetCommon(t.getMessage());
            }
        });
    }
    //////////////////////////////////////////////////
    //               kết thúc get dữ liệu     //
    //////////////////////////////////////////////////

}
