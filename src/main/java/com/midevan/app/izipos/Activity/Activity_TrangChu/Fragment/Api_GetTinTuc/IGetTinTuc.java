/*
 * Callbacks that receive a presenter's parsed news feed, or a failure message taken from
 * messageKey or "Error!".
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model.TinTuc_Model;

public interface IGetTinTuc {
    void onSuccess_GetTinTuc(TinTuc_Model tinTuc_model);
    void onFailed_GetTinTuc(String message);
}
