/*
 * Collects one feedback request through setters alone, with no getter, check or default here, so
 * every field that is never set stays null.
 */
package com.cyvaren.zalnovio.Rest;

import java.util.ArrayList;

/**
 * Request body for "bize_yazin": the account and device, and the queued messages.
 */
public class BizeYazin {
    /**
     * Account and device values are plain strings, stored exactly as given.
     */
    private String token;
    private String userId;
    private String deviceKind;
    private String appId;
    private String deviceKey;
    private ArrayList<BizeYazinBean> istekOneri;
    private String deviceId;
    private String appVersion;
    private String platform;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceKind(String deviceKind) {
        this.deviceKind = deviceKind;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * Keeps the caller's list by reference, so entries added to that list afterwards are part of
     * this request too.
     */
    public void setIstekOneri(ArrayList<BizeYazinBean> istekOneri) {
        this.istekOneri = istekOneri;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
