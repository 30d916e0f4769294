/*
 * Holds the eleven registration values that DangKy_Presenter sends as the sign-up request body.
 * The presenter builds it with the full constructor, while the no-arg constructor and setters
 * allow it to be filled field by field. The fields carry no serialization annotations, unlike
 * CategoryDK_Model. Their Java names, including the spelling of bussinessField, are therefore what
 * a name-based serializer would emit, and renaming one could change the request.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.Model;

public class DangKy_Model {
    private String address;
    private String businessName;
    private String bussinessField;
    private String clientHostname;
    private String email;
    private String initializedPassword;
    /**
     * This is stored as an int, not a boolean, and the value given to the constructor is kept
     * unchanged. The no-arg constructor leaves it at 0.
     */
    private int isGeneratedData;
    private String location;
    private String memberName;
    private String phoneNo;
    private String repName;

    /**
     * Leaves every String field null and isGeneratedData at 0 until the setters run.
     */
    public DangKy_Model() {

    }

    /**
     * The argument order must match the call in DangKy_Presenter.getData exactly. Ten of the
     * parameters are Strings, so swapping two of them still compiles but stores each value under
     * the wrong field.
     */
    public DangKy_Model(String address, String businessName, String bussinessField, String clientHostname, String email, String initializedPassword, int isGeneratedData, String location, String memberName, String phoneNo, String repName) {
        this.address = address;
        this.businessName = businessName;
        this.bussinessField = bussinessField;
        this.clientHostname = clientHostname;
        this.email = email;
        this.initializedPassword = initializedPassword;
        this.isGeneratedData = isGeneratedData;
        this.location = location;
        this.memberName = memberName;
        this.phoneNo = phoneNo;
        this.repName = repName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBussinessField() {
        return bussinessField;
    }

    public void setBussinessField(String bussinessField) {
        this.bussinessField = bussinessField;
    }

    public String getClientHostname() {
        return clientHostname;
    }

    public void setClientHostname(String clientHostname) {
        this.clientHostname = clientHostname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInitializedPassword() {
        return initializedPassword;
    }

    public void setInitializedPassword(String initializedPassword) {
        this.initializedPassword = initializedPassword;
    }

    /**
     * Named like a boolean accessor, but it returns the stored int as is.
     */
    public int isGeneratedData() {
        return isGeneratedData;
    }

    public void setGeneratedData(int generatedData) {
        isGeneratedData = generatedData;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getRepName() {
        return repName;
    }

    public void setRepName(String repName) {
        this.repName = repName;
    }
}
