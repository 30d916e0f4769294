/*
 * Mutable holder for one Authorization string, set either through the one-argument constructor or
 * later through the setter.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

public class Common_Model {

    private String Authorization;

    public Common_Model() {
    }

    public Common_Model(String authorization) {
        Authorization = authorization;
    }

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }
}
