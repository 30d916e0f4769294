/*
 * Receives the invoice fetch result: the decoded sales data on success, or an error text or
 * message key.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.Data_BanHang;

public interface IGetHoaDonBanHang_ViewListenner {
    void onSuccess_GetHoaDonBanHang(Data_BanHang banHang);
    void onFailed_GetHoaDonBanHang(String err);
}
