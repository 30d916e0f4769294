/*
 * Request body that carries the member name to check; the presenter builds it with the
 * one-argument constructor, while the empty constructor and setter allow filling it later.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.Model;

public class CheckMemberName_Model {
    private String memberName;

    public CheckMemberName_Model(String memberName){
        this.memberName = memberName;
    }

    public CheckMemberName_Model(){

    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
