/*
 * Receives the statistics request outcome: the data object on success, otherwise a server message
 * key or exception text.
 */
package com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.DataThongKeSanPham_Model;

public interface IGetThongKeSanPham_ViewListenner {
    void onSuccess_GetThongKeSanPham(DataThongKeSanPham_Model thongKeSanPham_model);
    void onFailed_GetThongKeSanPham(String message);
}
