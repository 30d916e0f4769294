package com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An employee of the shop. The no-argument constructor also makes the empty "all employees"
 * placeholder of the filter spinners.
 */
public class Employee_Model {
    @SerializedName("personId")
    @Expose
    private Long personId;
    @SerializedName("firstName")
    @Expose
    private String firstName;

    public Employee_Model() {
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
