/*
 * Carries the same account and device fields as BizeYazin plus channel, and scores is the only
 * field that can be read back, through getScores.
 */
package com.cyvaren.zalnovio.Rest;

import java.util.ArrayList;

/**
 * Request body for "gameservis"; channel picks the service ("setScore", "getTopScores"). A new
 * Score starts with an empty list of scores.
 */
public class Score {
    private String token;
    private String channel;
    private String userId;
    private String deviceKind;
    private String appId;
    private String deviceKey;
    /**
     * Starts as an empty list, so callers can add entries through getScores without first calling
     * setScores.
     */
    private ArrayList<ScoreBean> scores = new ArrayList<ScoreBean>();
    private String deviceId;
    private String appVersion;
    private String platform;

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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
     * Returns the held list itself, not a copy, so adding to the result changes this request's
     * scores.
     */
    public ArrayList<ScoreBean> getScores() {
        return scores;
    }

    /**
     * Replaces the list wholesale, and passing null makes later getScores calls return null.
     */
    public void setScores(ArrayList<ScoreBean> scores) {
        this.scores = scores;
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
