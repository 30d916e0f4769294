package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A business type of the registration form. The spinner shows name; id is sent as the business
 * field.
 */
public class BussinessType_Model {
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;

    public BussinessType_Model() {
    }

    public BussinessType_Model(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
