/*
 * Stores one AvatarUser_Model as a JSON string under a single key in a private SharedPreferences
 * file, with Gson converting in both directions. The constructor opens the preferences and keeps
 * one editor for all writes. Create overwrites the stored value, clear wipes the whole file, and
 * get reads the model back.
 */
package com.midevan.app.izipos.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SessionAvatarUser {
    private static final String USER = "SessionAvatarUser";
    private static final String PREF_NAME = "SessionAvatarUser";
    private Gson mGson;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mPref;
    private Context mContext;

    public SessionAvatarUser(Context context) {
        this.mContext = context;
        this.mPref = this.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.mEditor = mPref.edit();
        this.mGson = new Gson();
    }

    /**
     * create session avatar user
     *
     * @param avatarUserModel avatar user model
     */
    public void createSessionAvatarUser(AvatarUser_Model avatarUserModel) {
        String json = mGson.toJson(avatarUserModel);
        mEditor.putString(USER, json);
        // commit writes synchronously and blocks until the value is saved.
        mEditor.commit();
    }

    /**
     * clear AvatarUser Storage
     */
    public void clearAvatarUserStorage() {
        // clear removes every key in this preferences file, not only USER.
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * get session avatar user
     *
     * @return avatarUserModel
     */
    public AvatarUser_Model getSessionAvatarUser() {
        // If nothing was saved, json is null and Gson returns null, so callers must handle a null
        // model.
        String json = mPref.getString(USER, null);
        AvatarUser_Model avatarUserModel = mGson.fromJson(json, AvatarUser_Model.class);
        return avatarUserModel;
    }

}
