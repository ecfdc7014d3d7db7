/*
 * Holds update information that Gson parses from JSON keys named like the fields: versionName,
 * versionCode and requireUpdate. The version getters fill in a missing value from DeviceUlti.
 * requireUpdate is a primitive, so it reads false when its key is absent.
 */
package vn.telvetor.telvetor.model.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import vn.telvetor.telvetor.helper.DeviceUlti;

public class AppUpdate {
    public String versionName;
    public Integer versionCode;
    public boolean requireUpdate;

    /**
     * A null field, as when the JSON lacks the key, falls back to DeviceUlti.getVersionName(), so
     * callers get a value even when nothing was parsed.
     */
    public String getVersionName() {
        return versionName == null ? DeviceUlti.getVersionName() : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getVersionCode() {
        return versionCode == null ? DeviceUlti.getVersionCode() : versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isRequireUpdate() {
        return requireUpdate;
    }

    public void setRequireUpdate(boolean requireUpdate) {
        this.requireUpdate = requireUpdate;
    }

    /**
     * Each call builds a new Gson. For example, {"requireUpdate":true} gives an object whose
     * getVersionCode() returns DeviceUlti.getVersionCode().
     */
    public static AppUpdate parse(JsonElement json){
        Gson gson = new Gson();
        return gson.fromJson(json, AppUpdate.class);
    }
}
