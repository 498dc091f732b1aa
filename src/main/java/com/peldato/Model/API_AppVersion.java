/*
 * Holds one app-version record that Gson reads from or writes to JSON, with each field bound to a
 * fixed JSON key through @SerializedName. The class has no logic: each getter returns the stored
 * field and each setter overwrites it, so any comparison of versions or any use of the maintenance
 * flag happens in callers. The Integer fields are boxed, so a key missing from the JSON leaves
 * null rather than 0, and callers that unbox must test for null first.
 */
package com.peldato.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class API_AppVersion {
    @SerializedName("AppNameSystem")
    @Expose
    private String appNameSystem;
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("AppVersionID")
    @Expose
    private Integer appVersionID;
    /**
     * The JSON key DBVersionClear differs from the Java field name dBVersionClear. Without the
     * annotation, Gson would look for a key named dBVersionClear and leave this field null.
     */
    @SerializedName("DBVersionClear")
    @Expose
    private Integer dBVersionClear;
    @SerializedName("DBVersionMaster")
    @Expose
    private Integer dBVersionMaster;
    @SerializedName("AndroidVersion")
    @Expose
    private Integer androidVersion;
    @SerializedName("AndroidVersionSoft")
    @Expose
    private Integer androidVersionSoft;
    @SerializedName("AndroidRemarks")
    @Expose
    private String androidRemarks;
    @SerializedName("iPhoneVersion")
    @Expose
    private Integer iPhoneVersion;
    @SerializedName("iPhoneVersionSoft")
    @Expose
    private Integer iPhoneVersionSoft;
    /**
     * This field is typed as Object, so Gson fills it with whatever JSON shape arrives: a string
     * becomes a String, a number becomes a Double, and an object or array becomes a map or list.
     * Callers must check the runtime type before casting.
     */
    @SerializedName("iPhoneRemarks")
    @Expose
    private Object iPhoneRemarks;
    @SerializedName("WindowsVersion")
    @Expose
    private Integer windowsVersion;
    @SerializedName("UnderMaintenance")
    @Expose
    private Integer underMaintenance;
    /**
     * This field has the same Object typing as iPhoneRemarks. A null here can mean either that the
     * key was absent or that it carried JSON null.
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("URLForApp")
    @Expose
    private String uRLForApp;
    /**
     * Created and Modified are kept as raw strings and no date parsing happens here, so ordering
     * or comparing them needs parsing in the caller.
     */
    @SerializedName("Created")
    @Expose
    private String created;
    @SerializedName("Modified")
    @Expose
    private String modified;

    public String getAppNameSystem() {
        return appNameSystem;
    }

    public void setAppNameSystem(String appNameSystem) {
        this.appNameSystem = appNameSystem;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getAppVersionID() {
        return appVersionID;
    }

    public void setAppVersionID(Integer appVersionID) {
        this.appVersionID = appVersionID;
    }

    public Integer getDBVersionClear() {
        return dBVersionClear;
    }

    public void setDBVersionClear(Integer dBVersionClear) {
        this.dBVersionClear = dBVersionClear;
    }

    public Integer getDBVersionMaster() {
        return dBVersionMaster;
    }

    public void setDBVersionMaster(Integer dBVersionMaster) {
        this.dBVersionMaster = dBVersionMaster;
    }

    public Integer getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(Integer androidVersion) {
        this.androidVersion = androidVersion;
    }

    public Integer getAndroidVersionSoft() {
        return androidVersionSoft;
    }

    public void setAndroidVersionSoft(Integer androidVersionSoft) {
        this.androidVersionSoft = androidVersionSoft;
    }

    public String getAndroidRemarks() {
        return androidRemarks;
    }

    public void setAndroidRemarks(String androidRemarks) {
        this.androidRemarks = androidRemarks;
    }

    public Integer getIPhoneVersion() {
        return iPhoneVersion;
    }

    public void setIPhoneVersion(Integer iPhoneVersion) {
        this.iPhoneVersion = iPhoneVersion;
    }

    public Integer getIPhoneVersionSoft() {
        return iPhoneVersionSoft;
    }

    public void setIPhoneVersionSoft(Integer iPhoneVersionSoft) {
        this.iPhoneVersionSoft = iPhoneVersionSoft;
    }

    public Object getIPhoneRemarks() {
        return iPhoneRemarks;
    }

    public void setIPhoneRemarks(Object iPhoneRemarks) {
        this.iPhoneRemarks = iPhoneRemarks;
    }

    public Integer getWindowsVersion() {
        return windowsVersion;
    }

    public void setWindowsVersion(Integer windowsVersion) {
        this.windowsVersion = windowsVersion;
    }

    /**
     * Returns the boxed flag as received. Unboxing it to int throws NullPointerException when the
     * key was missing from the reply.
     */
    public Integer getUnderMaintenance() {
        return underMaintenance;
    }

    public void setUnderMaintenance(Integer underMaintenance) {
        this.underMaintenance = underMaintenance;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public String getURLForApp() {
        return uRLForApp;
    }

    public void setURLForApp(String uRLForApp) {
        this.uRLForApp = uRLForApp;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

}
