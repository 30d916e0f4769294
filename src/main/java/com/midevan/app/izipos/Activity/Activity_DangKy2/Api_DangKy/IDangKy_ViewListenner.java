/*
 * Receives DangKy_Presenter's result: success, or failure with a message.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy;

public interface IDangKy_ViewListenner {
    void onSuccess_DangKy();
    void onFailed_DangKy(String message);
}
