/*
 * Callbacks that receive a presenter's parsed sales-diary list, or a failure message taken from
 * messageKey or "Error!".
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.Model.NhatKy_Model;

import java.util.List;

public interface IGetNhatKy {
    void onSuccess_GetNhatKy(List<NhatKy_Model> nhatKy_models);
    void onFailed_GetNhatKy(String message);
}
