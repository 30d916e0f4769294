package com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model;

/**
 * An entry of the configuration's appConfig list. The app reads none of its keys, so none is
 * mapped.
 */
public class AppConfig {

    public AppConfig() {
    }
}
