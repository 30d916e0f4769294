/*
 * Gson envelope of the employee list call; data is the list of Employee_Model entries itself, with
 * no content wrapper.
 */
package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SOAnswersResponse_Employees {
    /**
     * Boxed: null when isSuccess is missing, so test it with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Null when data is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Employee_Model> data;

    public SOAnswersResponse_Employees() {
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

    public List<Employee_Model> getData() {
        return data;
    }

    public void setData(List<Employee_Model> data) {
        this.data = data;
    }
}
