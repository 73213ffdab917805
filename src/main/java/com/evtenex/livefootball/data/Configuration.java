/*
 * A plain bean for upgrade and maintenance flags, a message, a base url, API build, key, data,
 * salt and id strings, and several ad and token identifiers. Every field is public and also has a
 * getter and a setter, so a value may be read or written either way. No defaults or checks are
 * applied: booleans start false and strings start null until set. toString prints the fields under
 * labels that partly differ from the field names.
 */
package com.evtenex.livefootball.data;

public class Configuration {

    // variables
    public boolean should_upgrade;
    public String package_upgrade;
    public boolean under_maintenance;
    public String message;
    /**
     * The name stands as spelled, and its getter and setter use the same spelling.
     */
    public String intertiel;
    public String baseUrl;
    public String apiBuildNo;
    /**
     * The key and salt fields are spelled Decription while the data field uses Description. Each
     * accessor keeps its field's spelling, so code that refers to these fields by name must match
     * them exactly.
     */
    public String apiDecriptionKey;
    public String apiDescriptionData;
    public String apiDecriptionSalt;
    public String apiId;
    public String ipify;
    public String fb_token;
    public String mopubBanner;
    public String reward_video;
    /**
     * Starts false until set, like should_upgrade and under_maintenance.
     */
    public boolean canShow;

    // setter & getter
    public boolean isShould_upgrade() {
        return should_upgrade;
    }

    public String getPackage_upgrade() {
        return package_upgrade;
    }

    public boolean isUnder_maintenance() {
        return under_maintenance;
    }

    public String getMessage() {
        return message;
    }

    public String getIntertiel() {
        return intertiel;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiBuildNo() {
        return apiBuildNo;
    }

    public String getApiDecriptionKey() {
        return apiDecriptionKey;
    }

    public String getApiDescriptionData() {
        return apiDescriptionData;
    }

    public String getApiDecriptionSalt() {
        return apiDecriptionSalt;
    }

    public String getApiId() {
        return apiId;
    }

    public String getIpify() {
        return ipify;
    }

    public String getFb_token() {
        return fb_token;
    }

    public String getMopubBanner() {
        return mopubBanner;
    }

    public String getReward_video() {
        return reward_video;
    }

    public boolean isCanShow() {
        return canShow;
    }

    /**
     * Setters assign without validation and accept null strings.
     */
    public void setShould_upgrade(boolean should_upgrade) {
        this.should_upgrade = should_upgrade;
    }

    public void setPackage_upgrade(String package_upgrade) {
        this.package_upgrade = package_upgrade;
    }

    public void setUnder_maintenance(boolean under_maintenance) {
        this.under_maintenance = under_maintenance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIntertiel(String intertiel) {
        this.intertiel = intertiel;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setApiBuildNo(String apiBuildNo) {
        this.apiBuildNo = apiBuildNo;
    }

    public void setApiDecriptionKey(String apiDecriptionKey) {
        this.apiDecriptionKey = apiDecriptionKey;
    }

    public void setApiDescriptionData(String apiDescriptionData) {
        this.apiDescriptionData = apiDescriptionData;
    }

    public void setApiDecriptionSalt(String apiDecriptionSalt) {
        this.apiDecriptionSalt = apiDecriptionSalt;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public void setIpify(String ipify) {
        this.ipify = ipify;
    }

    public void setFb_token(String fb_token) {
        this.fb_token = fb_token;
    }

    public void setMopubBanner(String mopubBanner) {
        this.mopubBanner = mopubBanner;
    }

    public void setReward_video(String reward_video) {
        this.reward_video = reward_video;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }


    // object
    @Override
    public String toString() {
        // Labels such as API_BUILD_NO and mopub_banner differ from the field names, so log output
        // does not map one to one onto the fields. reward_video and canShow are not printed.
        return "Configuration{" +
                "should_upgrade=" + should_upgrade +
                ", package_upgrade='" + package_upgrade + '\'' +
                ", under_maintenance=" + under_maintenance +
                ", message='" + message + '\'' +
                ", intertiel='" + intertiel + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", API_BUILD_NO='" + apiBuildNo + '\'' +
                ", API_DECRIPTION_KEY='" + apiDecriptionKey + '\'' +
                ", API_DESCRIPTION_DATA='" + apiDescriptionData + '\'' +
                ", API_DECRIPTION_SALT='" + apiDecriptionSalt + '\'' +
                ", API_ID='" + apiId + '\'' +
                ", IPIFY='" + ipify + '\'' +
                ", fb_token='" + fb_token + '\'' +
                ", mopub_banner='" + mopubBanner + '\'' +
                '}';
    }
}
