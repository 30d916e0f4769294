/*
 * Callback contract for the common-data request: per response, exactly one method is called, with
 * the parsed data or with an error text (a message key, "Error!" or an exception message).
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.DataCommon_Model;

public interface IGetCommon_ViewListenner {
    void onSuccess_GetCommon(DataCommon_Model dataCommon_model);

    void onFailed_GetCommon(String err);
}
