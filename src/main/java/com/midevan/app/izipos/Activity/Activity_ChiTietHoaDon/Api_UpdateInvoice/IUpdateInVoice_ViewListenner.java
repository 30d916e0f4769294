/*
 * Callbacks the invoice-update presenter reports through: success with the returned sale data, or
 * failure with an error message.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.DataUpdateInvoice_Model;

public interface IUpdateInVoice_ViewListenner {

    public void onSuccess_UpdateInVoice(DataUpdateInvoice_Model dataUpdateInvoice_model);
    public void onFailed_UpdateInVoice(String error);

}
