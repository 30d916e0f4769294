/*
 * Callback contract for DeleteInvoice_Presenter: the returned data model on success, or a text
 * message on failure.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.Model.DataDeleteInvoce_Model;

public interface IDeleteInVoice_ViewListenner {
    void onSuccess_DeleteInVoice(DataDeleteInvoce_Model dataDeleteInvoce_model);
    void onFailed_DeleteInVoice(String message);
}
