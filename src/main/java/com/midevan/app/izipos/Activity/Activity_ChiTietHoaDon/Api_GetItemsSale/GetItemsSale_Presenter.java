/*
 * Fetches the line items of one sale at one location and passes either the list or a failure text
 * to a view listener. receiveHandle stores the listener and enqueues the request, and Retrofit
 * later calls onResponse or onFailure, which choose the listener method. When the server refuses
 * the request, the failure text is the server's first message key, not a fixed string.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.SOAnswersResponse_ItemsSale;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetItemsSale_Presenter {
    /**
     * Each receiveHandle call replaces this, and responses are delivered to whichever listener is
     * stored when they arrive, so every result goes to the listener passed most recently.
     */
    private IGetItemsSale_ViewListenner iGetItemsSale_viewListenner;
    private SOService.GetItemsSale mService = ApiUtils.getSOServiceItemsSale();

    public void receiveHandle(IGetItemsSale_ViewListenner iGetItemsSale_viewListenner, String token, String locationId, String saleId) {
        this.iGetItemsSale_viewListenner = iGetItemsSale_viewListenner;
        postData(token, locationId, saleId);
    }

    private void postData(String token, String locationId, String saleId) {
        mService.getAnswers(token, locationId, saleId).enqueue(new Callback<SOAnswersResponse_ItemsSale>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_ItemsSale> call, @NonNull Response<SOAnswersResponse_ItemsSale> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess()) {
                            iGetItemsSale_viewListenner.onSuccess_GetItemsSale(response.body().getData());
                        } else {
                            if (response.body().getMessageKey().size() != 0) {
                                // When message keys are present, the first one, get(0), becomes
                                // the failure text, and an empty list gives "Error!". A null body
                                // or null list throws, and the catch below turns that into
                                // "Error!".
                                iGetItemsSale_viewListenner.onFailed_GetItemsSale(response.body().getMessageKey().get(0));
                            } else {
                                iGetItemsSale_viewListenner.onFailed_GetItemsSale("Error!");
                            }
                        }
                    } else {
                        iGetItemsSale_viewListenner.onFailed_GetItemsSale("Error!");
                    }
                } catch (Exception e) {
                    // Any exception above ends here, including one thrown inside
                    // onSuccess_GetItemsSale, so the listener can receive a failure right after a
                    // success.
                    iGetItemsSale_viewListenner.onFailed_GetItemsSale("Error!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_ItemsSale> call, @NonNull Throwable t) {
                // Transport and parse failures arrive here, and getMessage() can be null.
                iGetItemsSale_viewListenner.onFailed_GetItemsSale(t.getMessage());
            }
        });
    }
}
