/*
 * Plain data model holding a store name, user info text and an avatar directory path. Each getter
 * turns a null field into an empty string, so readers never see null, while the setters store
 * whatever they are given, including null. SessionAvatarUser saves and restores this model as
 * JSON.
 */
package com.midevan.app.izipos.Util;

public class AvatarUser_Model {
    private String nameStore;
    private String userInfo;
    private String mobileProfileAvatarDirPath;

    /**
     * All fields stay null here, and the getters then return empty strings.
     */
    public AvatarUser_Model() {
    }

    public AvatarUser_Model(String nameStore,
                            String userInfo, String mobileProfileAvatarDirPath) {
        this.nameStore = nameStore;
        this.userInfo = userInfo;
        this.mobileProfileAvatarDirPath = mobileProfileAvatarDirPath;
    }

    /**
     * Null maps to an empty string, so after the no-argument constructor getNameStore() returns ""
     * rather than null.
     */
    public String getNameStore() {
        if (nameStore == null)
            return "";
        return nameStore;
    }

    public void setNameStore(String nameStore) {
        this.nameStore = nameStore;
    }

    public String getUserInfo() {
        if (userInfo == null)
            return "";
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getMobileProfileAvatarDirPath() {
        if (mobileProfileAvatarDirPath == null)
            return "";
        return mobileProfileAvatarDirPath;
    }

    public void setMobileProfileAvatarDirPath(String mobileProfileAvatarDirPath) {
        this.mobileProfileAvatarDirPath = mobileProfileAvatarDirPath;
    }
}
