/*
 * Contract the update presenters use to return either the updated user info or a failure message.
 */
package com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.UserInfo;

public interface ICapNhatThongTin_ViewListenner {

    /*
     * success
     */
    void onSuccess_CapNhatThongTin(UserInfo userInfo);

    /*
     * fail
     */
    void onFailed_CapNhatThongTin(String message);

}
