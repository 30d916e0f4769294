/*
 * Plain request object without Gson annotations, built in one step by the three-argument
 * constructor or field by field with setters.
 */
package com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.Model;

/**
 * Request body of the forgotten-password call.
 */
public class QuenMatKhau_Model {
    private String email;
    private String memberName;
    private String clientHostname;

    public QuenMatKhau_Model() {
    }

    /**
     * All three parameters are String, so a swapped email and memberName still compile; keep the
     * order email, memberName, clientHostname.
     */
    public QuenMatKhau_Model(String email, String memberName, String clientHostname) {
        this.email = email;
        this.memberName = memberName;
        this.clientHostname = clientHostname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getClientHostname() {
        return clientHostname;
    }

    public void setClientHostname(String clientHostname) {
        this.clientHostname = clientHostname;
    }
}
