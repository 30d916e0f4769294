/*
 * Gson envelope of the access-name check, whose data is a single Boolean rather than an object or
 * list.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * data is true when a shop with that access name already exists.
 */
public class SOAnswersResponse_CheckMemberName {
    /**
     * Null when isSuccess is missing; read it with Boolean.TRUE.equals instead of unboxing.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("messageKey")
    @Expose
    private List<String> messageKey = null;
    /**
     * Boxed too: null when data is absent or JSON null, so if (getData()) would throw
     * NullPointerException, while Boolean.TRUE.equals(getData()) reads null as false.
     */
    @SerializedName("data")
    @Expose
    private Boolean data;

    public SOAnswersResponse_CheckMemberName() {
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

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
