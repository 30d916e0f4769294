/*
 * Fetches the category list for one location and hands the result to a view listener. The
 * constructor takes the category service from ApiUtils once. receiveHandle stores the listener and
 * then starts an asynchronous Retrofit call. The callback reads that stored listener when the
 * reply arrives, so a reply reaches whichever listener was stored last. Each outcome ends in a
 * listener call: success with the response data, or failure with a message.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetCategories.Model.SOAnswersResponse_Category;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCategories_Presenter {
    private SOService.GetCategories mService;
    private IGetCategories_ViewListenner iGetCategories_viewListenner;

    public GetCategories_Presenter() {
        this.mService = ApiUtils.getSOServiceCategories();
    }

    /**
     * The listener must be stored before postData runs, because the asynchronous callback reads
     * the field rather than a captured parameter.
     */
    public void receiveHandle(IGetCategories_ViewListenner viewListenner, String access_token, String locationId){
        this.iGetCategories_viewListenner = viewListenner;
        postData(access_token, locationId);
    }

    private void postData(String access_token, String locationId){
        // enqueue returns at once; Retrofit runs the request in the background and, on Android,
        // calls back on the main thread.
        mService.getAnswers(access_token, locationId).enqueue(new Callback<SOAnswersResponse_Category>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_Category> call, @NonNull Response<SOAnswersResponse_Category> response) {
                try{
                    if(response.isSuccessful()){
                        // A null body or a null success flag throws here and is caught below,
                        // ending as the generic "Error!" failure.
                        if (response.body().getIsSuccess() == true){
                            iGetCategories_viewListenner.onSuccess_GetCategories(response.body().getData());
                        }else {
                            // Only the first server message key is reported; an empty list falls
                            // back to "Error!".
                            if (response.body().getMessageKey().size() != 0){
                                iGetCategories_viewListenner.onFailed_GetCategories(response.body().getMessageKey().get(0));
                            }else {
                                iGetCategories_viewListenner.onFailed_GetCategories("Error!");
                            }
                        }
                    }else {
                        iGetCategories_viewListenner.onFailed_GetCategories("Error!");
                    }
                }catch (Exception e){
                    iGetCategories_viewListenner.onFailed_GetCategories("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_Category> call, @NonNull Throwable t) {
                // Network or conversion failures pass on the throwable's message, which can be
                // null.
                iGetCategories_viewListenner.onFailed_GetCategories(t.getMessage());
            }
        });
    }
}
