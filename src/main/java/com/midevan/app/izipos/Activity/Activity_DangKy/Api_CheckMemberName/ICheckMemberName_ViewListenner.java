/*
 * Callbacks through which the member-name check reports its outcome.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName;

public interface ICheckMemberName_ViewListenner {
    void onCheckTrue();
    void onCheckFalse();
    void onCheckFailed(String message);
}
