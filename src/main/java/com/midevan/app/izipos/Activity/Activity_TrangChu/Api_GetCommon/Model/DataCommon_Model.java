/*
 * Gson-mapped payload of the common-data response. It carries user info, several image and logo
 * directory paths, and lists of app config entries, stock locations and roles. Each field is bound
 * to the JSON key in its @SerializedName. @Expose only has an effect when Gson is built to exclude
 * fields without it. The presenter passes this object to onSuccess_GetCommon as parsed.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCommon_Model {

    @SerializedName("userInfo")
    @Expose
    private UserInfo userInfo;
    /**
     * The mobile and non-mobile directory paths are separate JSON keys, and each getter returns
     * only its own key's value.
     */
    @SerializedName("mobileProfileAvatarDirPath")
    @Expose
    private String mobileProfileAvatarDirPath;
    @SerializedName("mobileCompanyLogoDirPath")
    @Expose
    private String mobileCompanyLogoDirPath;
    /**
     * The list fields start as null, so a response that lacks a key leaves its getter returning
     * null rather than an empty list; check before iterating.
     */
    @SerializedName("appConfig")
    @Expose
    private List<AppConfig> appConfig = null;
    @SerializedName("stockLocation")
    @Expose
    private List<StockLocation> stockLocation = null;
    @SerializedName("roles")
    @Expose
    private List<Role> roles = null;
    @SerializedName("companyLogoDirPath")
    @Expose
    private String companyLogoDirPath;
    @SerializedName("mobileItemImageDirPath")
    @Expose
    private String mobileItemImageDirPath;
    @SerializedName("profileAvatarDirPath")
    @Expose
    private String profileAvatarDirPath;
    @SerializedName("itemImageDirPath")
    @Expose
    private String itemImageDirPath;

    /**
     * Gson can build the object through this no-argument constructor and then fill the fields by
     * reflection, so keys missing from the JSON keep their initial values.
     */
    public DataCommon_Model() {
    }

    /**
     * The lists are stored by reference, so later changes made through the caller's list show up
     * here.
     */
    public DataCommon_Model(UserInfo userInfo, String mobileProfileAvatarDirPath, String mobileCompanyLogoDirPath, List<AppConfig> appConfig, List<StockLocation> stockLocation, List<Role> roles, String companyLogoDirPath, String mobileItemImageDirPath, String profileAvatarDirPath, String itemImageDirPath) {
        this.userInfo = userInfo;
        this.mobileProfileAvatarDirPath = mobileProfileAvatarDirPath;
        this.mobileCompanyLogoDirPath = mobileCompanyLogoDirPath;
        this.appConfig = appConfig;
        this.stockLocation = stockLocation;
        this.roles = roles;
        this.companyLogoDirPath = companyLogoDirPath;
        this.mobileItemImageDirPath = mobileItemImageDirPath;
        this.profileAvatarDirPath = profileAvatarDirPath;
        this.itemImageDirPath = itemImageDirPath;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getMobileProfileAvatarDirPath() {
        return mobileProfileAvatarDirPath;
    }

    public void setMobileProfileAvatarDirPath(String mobileProfileAvatarDirPath) {
        this.mobileProfileAvatarDirPath = mobileProfileAvatarDirPath;
    }

    public String getMobileCompanyLogoDirPath() {
        return mobileCompanyLogoDirPath;
    }

    public void setMobileCompanyLogoDirPath(String mobileCompanyLogoDirPath) {
        this.mobileCompanyLogoDirPath = mobileCompanyLogoDirPath;
    }

    /**
     * Returns the stored list itself and not a copy, so callers that modify it change this model.
     */
    public List<AppConfig> getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(List<AppConfig> appConfig) {
        this.appConfig = appConfig;
    }

    public List<StockLocation> getStockLocation() {
        return stockLocation;
    }

    public void setStockLocation(List<StockLocation> stockLocation) {
        this.stockLocation = stockLocation;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public String getCompanyLogoDirPath() {
        return companyLogoDirPath;
    }

    public void setCompanyLogoDirPath(String companyLogoDirPath) {
        this.companyLogoDirPath = companyLogoDirPath;
    }

    public String getMobileItemImageDirPath() {
        return mobileItemImageDirPath;
    }

    public void setMobileItemImageDirPath(String mobileItemImageDirPath) {
        this.mobileItemImageDirPath = mobileItemImageDirPath;
    }

    public String getProfileAvatarDirPath() {
        return profileAvatarDirPath;
    }

    public void setProfileAvatarDirPath(String profileAvatarDirPath) {
        this.profileAvatarDirPath = profileAvatarDirPath;
    }

    public String getItemImageDirPath() {
        return itemImageDirPath;
    }

    public void setItemImageDirPath(String itemImageDirPath) {
        this.itemImageDirPath = itemImageDirPath;
    }
}
