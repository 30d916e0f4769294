package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The id object of a role entry; the app reads none of it.
 */
public class Id {
    @SerializedName("membersId")
    @Expose
    private Long membersId;
    @SerializedName("roleId")
    @Expose
    private Long roleId;

    public Id() {
    }

    public Long getMembersId() {
        return membersId;
    }

    public void setMembersId(Long membersId) {
        this.membersId = membersId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }
}
