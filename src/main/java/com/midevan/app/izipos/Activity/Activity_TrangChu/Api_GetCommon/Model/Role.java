/*
 * Gson-mapped entry of the roles list. It links a membersId to a roleId and carries an id of type
 * Id.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

    @SerializedName("id")
    @Expose
    private Id id;
    /**
     * Long wrappers stay null when the key is absent, and unboxing such a value to long throws a
     * NullPointerException.
     */
    @SerializedName("membersId")
    @Expose
    private Long membersId;
    @SerializedName("roleId")
    @Expose
    private Long roleId;

    public Role() {
    }

    public Role(Id id, Long membersId, Long roleId) {
        this.id = id;
        this.membersId = membersId;
        this.roleId = roleId;
    }

    public Id getId() {
        return id;
    }

    public void setId(Id id) {
        this.id = id;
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
