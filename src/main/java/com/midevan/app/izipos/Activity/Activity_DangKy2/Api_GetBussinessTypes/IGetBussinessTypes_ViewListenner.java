/*
 * Receives the outcome of GetBussinessTypes_Presenter's request: the business type list on
 * success, or a failure message otherwise.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model.BussinessType_Model;

import java.util.List;

public interface IGetBussinessTypes_ViewListenner {
    void onSuccess_GetBussinessTypes(List<BussinessType_Model> bussinessType_models);
    void onFailed_GetBussinessTypes(String message);
}
