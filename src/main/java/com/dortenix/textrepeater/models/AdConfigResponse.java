/*
 * Gson-mapped holder for an ad configuration reply, binding snake_case JSON keys to fields through
 * SerializedName. The status and test flags arrive as integers, and the helper methods turn them
 * into booleans by treating only the value 1 as true. Fields missing from the JSON keep Java
 * defaults: null ids and zero counts, which the helpers read as disabled.
 */
package com.dortenix.textrepeater.models;

import com.google.gson.annotations.SerializedName;

public class AdConfigResponse {
    @SerializedName("app_id")
    private String appId;
    
    @SerializedName("banner_id")
    private String bannerId;
    
    @SerializedName("interstitial_id")
    private String interstitialId;
    
    @SerializedName("app_open_id")
    private String appOpenId;
    
    /**
     * Integer flag instead of boolean; isAdsEnabled tests it for exactly 1, so 0, 2 or an absent
     * key all mean off.
     */
    @SerializedName("is_active")
    private int isActive;
    
    @SerializedName("test_mode")
    private int testMode;
    
    @SerializedName("ad_frequency")
    private int adFrequency;
    
    @SerializedName("max_ads_per_session")
    private int maxAdsPerSession;
    
    // Getters and Setters
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    
    public String getBannerId() { return bannerId; }
    public void setBannerId(String bannerId) { this.bannerId = bannerId; }
    
    public String getInterstitialId() { return interstitialId; }
    public void setInterstitialId(String interstitialId) { this.interstitialId = interstitialId; }
    
    public String getAppOpenId() { return appOpenId; }
    public void setAppOpenId(String appOpenId) { this.appOpenId = appOpenId; }
    
    public int getIsActive() { return isActive; }
    public void setIsActive(int isActive) { this.isActive = isActive; }
    
    public int getTestMode() { return testMode; }
    public void setTestMode(int testMode) { this.testMode = testMode; }
    
    public int getAdFrequency() { return adFrequency; }
    public void setAdFrequency(int adFrequency) { this.adFrequency = adFrequency; }
    
    public int getMaxAdsPerSession() { return maxAdsPerSession; }
    public void setMaxAdsPerSession(int maxAdsPerSession) { this.maxAdsPerSession = maxAdsPerSession; }
    
    // Helper methods
    public boolean isAdsEnabled() { return isActive == 1; }
    public boolean isTestModeEnabled() { return testMode == 1; }
}
