/*
 * Sends a delete request for one sale at one location and reports the outcome to a view listener.
 * A caller passes the listener, a token, a location id and a sale id to receiveHandle, which
 * stores the listener and then enqueues the call. The result arrives later through Retrofit's
 * Callback and never as a return value. Each branch of onResponse and onFailure ends by calling
 * onSuccess_DeleteInVoice with the response data or onFailed_DeleteInVoice with a text.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.Model.SOAnswersResponse_DeleteInvoice;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteInvoice_Presenter {
    /**
     * Each receiveHandle call replaces this, and the callbacks read it only when a response
     * arrives, so a reply to an earlier request goes to the listener passed most recently.
     */
    private IDeleteInVoice_ViewListenner iDeleteInVoice_viewListenner;
    /**
     * Obtained once when the presenter is constructed and reused for every request it sends.
     */
    private SOService.DeleteInvoice mService = ApiUtils.deleteSOServiceInvoice();

    public void receiveHandle(IDeleteInVoice_ViewListenner iDeleteInVoice_viewListenner, String token, String locationId, String saleId) {
        this.iDeleteInVoice_viewListenner = iDeleteInVoice_viewListenner;
        postData(token, locationId, saleId);
    }

    private void postData(String token, String locationId, String saleId) {
        // enqueue returns at once; onResponse or onFailure runs later, after receiveHandle has
        // already returned.
        mService.getAnswers(token, locationId, saleId).enqueue(new Callback<SOAnswersResponse_DeleteInvoice>() {
            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_DeleteInvoice> call, @NonNull Response<SOAnswersResponse_DeleteInvoice> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess() == true) {
                            iDeleteInVoice_viewListenner.onSuccess_DeleteInVoice(response.body().getData());
                        } else {
                            // A refused delete gives the literal text "404" when the body lists
                            // any message key and "Error!" when the list is empty; a missing body
                            // or key list throws and the catch below reports "Error!".
                            if (response.body().getMessageKey().size() != 0) {
                                iDeleteInVoice_viewListenner.onFailed_DeleteInVoice("404");
                            } else {
                                iDeleteInVoice_viewListenner.onFailed_DeleteInVoice("Error!");
                            }
                        }
                    } else {
                        iDeleteInVoice_viewListenner.onFailed_DeleteInVoice("Error!");
                    }
                } catch (Exception e) {
                    // Reached by any exception in the branches above, including one thrown by the
                    // listener itself, so onFailed_DeleteInVoice can follow a call to
                    // onSuccess_DeleteInVoice.
                    iDeleteInVoice_viewListenner.onFailed_DeleteInVoice("Error!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_DeleteInvoice> call, @NonNull Throwable t) {
                // Network and response-conversion failures arrive here, and the text passed on is
                // the Throwable's own message, which can be null.
                iDeleteInVoice_viewListenner.onFailed_DeleteInVoice(t.getMessage());
            }
        });
    }

}
