/*
 * Plain request object with no Gson annotations; each field is filled by the constructor or a
 * setter.
 */
package com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model;

/**
 * Request body of the login: user id, password and the shop's access name.
 */
public class DangNhap_Model {
    private String userName;
    private String password;
    private String memberName;

    public DangNhap_Model() {
    }

    /**
     * All three parameters are String, so a swapped user name and password still compile; keep the
     * order userName, password, memberName.
     */
    public DangNhap_Model(String userName, String password, String memberName) {
        this.userName = userName;
        this.password = password;
        this.memberName = memberName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
