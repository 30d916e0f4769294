/*
 * Callback through which the presenter hands back either a filled HoatDongKinhDoanh_Model or a
 * failure message, on the main thread.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetHoatDongKinhDoanh.Model.HoatDongKinhDoanh_Model;

public interface IGetHoatDongKinhDoanh {

    void onSuccess_GetHoatDongKinhDoanh(HoatDongKinhDoanh_Model hoatDongKinhDoanh_model);

    void onFailed_GetHoatDongKinhDoanh(String msg);

}
