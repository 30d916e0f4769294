/*
 * Sends an invoice update to the server and reports the outcome to a view listener. The
 * constructor fetches the Retrofit service from ApiUtils. receiveHandle stores the listener and
 * calls postData, which builds an UpdateInvoice_Model from the string arguments and enqueues the
 * request with the header and store values. The callback then reports success with the response
 * data, or failure with the first server message key, a generic "Error!", or the network error
 * message.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice;

import android.support.annotation.NonNull;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.SOAnswersResponse_UpdateInvoice;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.UpdateInvoice_Model;
import com.midevan.app.izipos.Api.ApiUtils;
import com.midevan.app.izipos.Api.SOService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateInvoice_Presenter {

    private SOService.PostUpdateInvoice mService;
    /**
     * Read when the callback runs, so a response is delivered to whichever listener the latest
     * receiveHandle call stored.
     */
    private IUpdateInVoice_ViewListenner iUpdateInVoice_viewListenner;


    public UpdateInvoice_Presenter() {
        mService = ApiUtils.updateSOServiceInvoice();

    }

    public void receiveHandle(IUpdateInVoice_ViewListenner iUpdateInVoice_viewListenner, String header, String store, String invoiceId, String cashierId, String comment, String employeeId) {
        this.iUpdateInVoice_viewListenner = iUpdateInVoice_viewListenner;
        postData(header, store, invoiceId, cashierId, comment, employeeId);
    }

    private void postData(String header, String store, String invoiceId, String cashierId, String comment, String employeeId) {

        // The order here is cashierId, comment, employeeId, invoiceId, which differs from this
        // method's parameter order.
        UpdateInvoice_Model data = new UpdateInvoice_Model(cashierId, comment, employeeId, invoiceId);

        mService.getAnswers(header, store, data).enqueue(new Callback<SOAnswersResponse_UpdateInvoice>() {

            @Override
            public void onResponse(@NonNull Call<SOAnswersResponse_UpdateInvoice> call, @NonNull Response<SOAnswersResponse_UpdateInvoice> response) {

                // A null body or message list throws inside this block, and the catch turns it
                // into the generic failure.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess()) {
                            iUpdateInVoice_viewListenner.onSuccess_UpdateInVoice(response.body().getData());
                        } else {
                            // Only the first message key is reported; an empty list falls back to
                            // "Error!".
                            if (response.body().getMessageKey().size() != 0) {
                                iUpdateInVoice_viewListenner.onFailed_UpdateInVoice(response.body().getMessageKey().get(0));
                            } else {
                                iUpdateInVoice_viewListenner.onFailed_UpdateInVoice("Error!");
                            }
                        }
                    } else {
                        iUpdateInVoice_viewListenner.onFailed_UpdateInVoice("Error!");
                    }
                } catch (Exception e) {
                    iUpdateInVoice_viewListenner.onFailed_UpdateInVoice("Error!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SOAnswersResponse_UpdateInvoice> call, @NonNull Throwable t) {

                // Throwable.getMessage can return null, so the listener may receive a null error.
                iUpdateInVoice_viewListenner.onFailed_UpdateInVoice(t.getMessage());
            }
        });

    }
}
