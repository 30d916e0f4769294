/*
 * Callback contract for the revenue chart request: success receives the filled model, failure a
 * server message key or "Error!".
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetBaoCaoDoanhThu.Model.BaoCaoDoanhThu_Model;

public interface IGetBaoCaoDoanhThu {
    void onSuccess_GetBaoCaoDoanhThu(BaoCaoDoanhThu_Model baoCaoDoanhThu_model);
    void onFailed_GetBaoCaoDoanhThu(String messageKey);
}
