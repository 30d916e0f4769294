/*
 * Callback contract through which the presenter reports a request's result: the fetched
 * Data_TraHang on success, or a message string on failure.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang;

import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.Data_TraHang;

public interface IGetHoaDonTraHang_ViewListenner {
    void onSuccess_GetHoaDonTraHang(Data_TraHang data);

    void onFailed_GetHoaDonTraHang(String message);
}
