/*
 * Gson envelope of the profile update call; data is parsed into the UserInfo class from the
 * Activity_TrangChu common-data package.
 */
package com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.UserInfo;

import java.util.List;

public class SOAnswersResponse_CapNhatThongTin {
    /**
     * Boxed: null when isSuccess is missing, so read it with Boolean.TRUE.equals.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Shares UserInfo with any other parse of that class, so adding or renaming a field there
     * changes this response too; null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private UserInfo data;

    public SOAnswersResponse_CapNhatThongTin() {
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<String> getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(List<String> messageKey) {
        this.messageKey = messageKey;
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
