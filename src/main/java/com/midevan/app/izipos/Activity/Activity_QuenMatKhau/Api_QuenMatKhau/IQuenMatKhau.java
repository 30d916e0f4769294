/*
 * Callback pair through which a presenter reports success, or failure with a message text.
 */
package com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau;

public interface IQuenMatKhau {
    void onSuccess_QuenMatKhau();
    void onFailed_QuenMatKhau(String message);
}
