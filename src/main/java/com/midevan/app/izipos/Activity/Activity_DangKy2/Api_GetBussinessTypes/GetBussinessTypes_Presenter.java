/*
 * Fetches the list of business types with a parameterless request and reports it through
 * IGetBussinessTypes_ViewListenner. receiveHandle stores the listener and starts the call. The
 * asynchronous callback then reads the stored listener and delivers either the response's data
 * list or a failure message. The branching mirrors DangKy_Presenter and differs only in handing
 * the data on when the request succeeds.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model.SOAnswersResponse_BussinessType;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBussinessTypes_Presenter {
    private SOService.GetBussinessTypes mService;
    private IGetBussinessTypes_ViewListenner iGetBussinessTypes_viewListenner;

    public GetBussinessTypes_Presenter() {
        mService = ApiUtils.getSOServiceBussinessTypes();
    }

    public void receiveHandle(IGetBussinessTypes_ViewListenner iGetBussinessTypes_viewListenner) {
        // This is assigned before the request starts, because the callback reads this field when
        // the reply arrives.
        this.iGetBussinessTypes_viewListenner = iGetBussinessTypes_viewListenner;
        getData();
    }

    private void getData() {
        mService.getAnswers().enqueue(new Callback<SOAnswersResponse_BussinessType>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_BussinessType> call, @NonNull Response<SOAnswersResponse_BussinessType> response) {
                try {
                    if (response.isSuccessful()) {
                        // On success the list is forwarded as returned, with no null or empty
                        // check. When the flag is false, the first message key is reported, or
                        // "Error!" when the list is empty.
                        if (response.body().getIsSuccess()){
                            iGetBussinessTypes_viewListenner.onSuccess_GetBussinessTypes(response.body().getData());
                        } else if (response.body().getMessageKey().size() != 0){
                            iGetBussinessTypes_viewListenner.onFailed_GetBussinessTypes(response.body().getMessageKey().get(0));
                        } else iGetBussinessTypes_viewListenner.onFailed_GetBussinessTypes("Error!");
                    } else {
                        iGetBussinessTypes_viewListenner.onFailed_GetBussinessTypes("Error!");
                    }
                } catch (Exception e) {
                    // Catches exceptions raised while reading the body, such as one from a null
                    // body, and reports the generic "Error!".
                    iGetBussinessTypes_viewListenner.onFailed_GetBussinessTypes("Error!");
                }
            }
            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_BussinessType> call, @NonNull Throwable t) {
                // This is reached when no HTTP response was obtained, and it passes on the
                // throwable's message.
                iGetBussinessTypes_viewListenner.onFailed_GetBussinessTypes(t.getMessage());
            }
        });
    }
}
