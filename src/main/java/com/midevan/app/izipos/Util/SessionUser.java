/*
 * Saves the login data as one Gson JSON string in a private SharedPreferences file and reads it
 * back, so the session outlasts restarts of the app. Clearing wipes every key in that file.
 */
package com.midevan.app.izipos.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;

public class SessionUser {
    /**
     * USER and PREF_NAME share the same text but name different things: one is the key, the other
     * is the file.
     */
    private static final String USER = "SessionUser";
    private static final String PREF_NAME = "SessionUser";
    private Gson mGson;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mPref;
    private Context mContext;

    public SessionUser(Context context) {
        this.mContext = context;
        this.mPref = this.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is created here and reused by every write.
        this.mEditor = mPref.edit();
        this.mGson = new Gson();
    }

    /**
     * create session user
     *
     * @param data_dangNhap login data (token, locationId, biznessField)
     */
    public void createSessionUser(Data_DangNhap data_dangNhap) {
        String json = mGson.toJson(data_dangNhap);
        // The whole object is stored under one key, so each call replaces any earlier session
        // rather than merging with it.
        mEditor.putString(USER, json);
        // commit writes synchronously on the calling thread.
        mEditor.commit();
    }

    /**
     * clear user Storage
     */
    public void clearUserStorage() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * get session user
     *
     * @return data_dangNhap, or null when nobody is logged in
     */
    public Data_DangNhap getSessionUser() {
        String json = mPref.getString(USER, null);
        // When the key is absent, json is null; Gson's fromJson returns null for a null string
        // rather than throwing.
        Data_DangNhap data_dangNhap = mGson.fromJson(json, Data_DangNhap.class);
        return data_dangNhap;
    }
}
