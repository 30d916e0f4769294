/*
 * Saves one UserInfo as JSON in its own private SharedPreferences file, separate from the
 * SessionAvatarUser file, with Gson handling conversion. The constructor opens the file and keeps
 * a single editor, so create replaces the saved value, clear empties the file, and get rebuilds
 * the object from the saved string.
 */
package com.midevan.app.izipos.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.UserInfo;

public class SessionUserInfo {
    private static final String USER = "SessionUserInfo";
    private static final String PREF_NAME = "SessionUserInfo";
    private Gson mGson;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mPref;
    private Context mContext;

    public SessionUserInfo(Context context) {
        this.mContext = context;
        this.mPref = this.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is reused, and each write method commits at once, so no pending edits carry
        // over between calls.
        this.mEditor = mPref.edit();
        this.mGson = new Gson();
    }

    /**
     * create session user info
     *
     * @param userInfo user info model
     */
    public void createSessionUserInfo(UserInfo userInfo) {
        String json = mGson.toJson(userInfo);
        mEditor.putString(USER, json);
        mEditor.commit();
    }

    /**
     * clear userinfo Storage
     */
    public void clearUserInfoStorage() {
        // Removes every key in this file, so the saved UserInfo is gone until
        // createSessionUserInfo runs again.
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * get session user info
     *
     * @return userInfo
     */
    public UserInfo getSessionUserInfo() {
        // With no saved value, json is null and Gson returns null, so callers must check for null.
        String json = mPref.getString(USER, null);
        UserInfo userInfo = mGson.fromJson(json, UserInfo.class);
        return userInfo;
    }
}
