/*
 * Callbacks the login presenter uses to report its result: the decoded login data, or an error
 * text.
 */
package com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap;

import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;

public interface IDangNhap_ViewListenner {
    void onSuccess_DangNhap(Data_DangNhap results);
    void onFailed_DangNhap(String err);
}
