/*
 * Requests categories for an authorization token and a location id. It passes the server's data
 * object, or a failure message, to IGetCategoriesDK_ViewListenner. receiveHandle records the
 * listener and calls postData, which enqueues the asynchronous request on the service built in the
 * constructor. The callback reads the listener field only when the reply arrives.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetCategoriesDK.Model.SOAnswersResponse_CategoryDK;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads categories for the given token and location and reports them to the listener.
 */
public class GetCategoriesDK_Presenter {
    private SOService.GetCategoriesDK mService;
    private IGetCategoriesDK_ViewListenner iGetCategories_viewListenner;

    public GetCategoriesDK_Presenter() {
        mService = ApiUtils.getSOServiceCategoriesDK();
    }

    public void receiveHandle(IGetCategoriesDK_ViewListenner iGetCategories_viewListenner, String token, String locationId) {
        // This is set before postData, so the callback, which reads the field and not the
        // parameter, has a listener to report to.
        this.iGetCategories_viewListenner = iGetCategories_viewListenner;
        postData(token, locationId);
    }

    private void postData(String token, String locationId) {
        // token and locationId go in the Authorization and locationId headers.
        mService.getAnswers(token, locationId).enqueue(new Callback<SOAnswersResponse_CategoryDK>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_CategoryDK> call, @NonNull Response<SOAnswersResponse_CategoryDK> response) {
                try {
                    if (response.isSuccessful()) {
                        // Success delivers a single DataCategoryDK_Model rather than a list, and
                        // its contents are not checked here.
                        if (response.body().getIsSuccess()) {
                            iGetCategories_viewListenner.onSuccess_GetCategories(response.body().getData());
                        } else if (response.body().getMessageKey().size() != 0){
                            // When the server flags failure, only the first message key is
                            // reported. An empty list falls through to "Error!".
                            iGetCategories_viewListenner.onFailed_GetCategories(response.body().getMessageKey().get(0));
                        } else iGetCategories_viewListenner.onFailed_GetCategories("Error!");
                    } else {
                        iGetCategories_viewListenner.onFailed_GetCategories("Error!");
                    }
                } catch (Exception e) {
                    // This is also reached if a listener method throws inside the try, so an
                    // exception from onSuccess_GetCategories leads to an onFailed_GetCategories
                    // call as well.
                    iGetCategories_viewListenner.onFailed_GetCategories("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_CategoryDK> call, @NonNull Throwable t) {
                // This is reached when no HTTP response was obtained, and it reports the
                // throwable's message.
                iGetCategories_viewListenner.onFailed_GetCategories(t.getMessage());
            }
        });
    }
}
