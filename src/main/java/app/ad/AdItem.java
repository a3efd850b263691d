/*
 * Holds the fields of one advertisement as plain mutable state, each reachable both as a public
 * field and through its getter and setter. AdUtils.toAdItem fills every field from a Bean under a
 * key spelled exactly like the field. AdUtils.handleAdClick then reads jumpType to decide which of
 * the link fields, if any, is used.
 */
package app.ad;

public class AdItem {
    public int adId;
    public String adMerchantName;
    public String title;
    /**
     * Copied unchanged from the "sort" key; no ordering happens in this class.
     */
    public int sort;
    public String adType;
    /**
     * Kept as the raw strings from the source data; nothing here parses or compares the online and
     * offline times.
     */
    public String onLineTime;
    public String offLineTime;
    /**
     * Compared against the AdUtils.JUMP_* codes 0 to 4; any other value makes a click do nothing.
     */
    public int jumpType;
    public String imageUrl;
    /**
     * Opened with ACTION_VIEW when jumpType is JUMP_URL.
     */
    public String linkUrl;
    public String appName;
    /**
     * Tried first for JUMP_THIRD_PARTY_APP; if starting it throws, the user is offered
     * appInstallAndroid instead.
     */
    public String appUrl;
    public String appInstallAndroid;
    public String appInstalliOS;
    public String stationName;
    public String wxAppId;
    public String wxUserName;
    /**
     * Read as an int, so a missing key arrives as whatever Bean.integerForKey returns for it.
     */
    public int wxMiniProgramType;
    public String wxPath;

    public int getAdId() {return adId;}
    public void setAdId(int adId) {this.adId = adId;}

    public String getAdMerchantName() {return adMerchantName;}
    public void setAdMerchantName(String adMerchantName) {this.adMerchantName = adMerchantName;}

    public String getTitle() {return title;}
    public void setTitle(String title) {this.title = title;}

    public int getSort() {return sort;}
    public void setSort(int sort) {this.sort = sort;}

    public String getAdType() {return adType;}
    public void setAdType(String adType) {this.adType = adType;}

    public String getOnLineTime() {return onLineTime;}
    public void setOnLineTime(String onLineTime) {this.onLineTime = onLineTime;}

    public String getOffLineTime() {return offLineTime;}
    public void setOffLineTime(String offLineTime) {this.offLineTime = offLineTime;}

    public int getJumpType() {return jumpType;}
    public void setJumpType(int jumpType) {this.jumpType = jumpType;}

    public String getImageUrl() {return imageUrl;}
    public void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}

    public String getAppName() {return appName;}
    public void setAppName(String appName) {this.appName = appName;}

    public String getAppUrl() {return appUrl;}
    public void setAppUrl(String appUrl) {this.appUrl = appUrl;}

    public String getLinkUrl() {return linkUrl;}
    public void setLinkUrl(String linkUrl) {this.linkUrl = linkUrl;}

    public String getAppInstallAndroid() {return appInstallAndroid;}
    public void setAppInstallAndroid(String appInstallAndroid) {this.appInstallAndroid = appInstallAndroid;}

    public String getAppInstalliOS() {return appInstalliOS;}
    public void setAppInstalliOS(String appInstalliOS) {this.appInstalliOS = appInstalliOS;}

    public String getStationName() {return stationName;}
    public void setStationName(String stationName) {this.stationName = stationName;}

    public String getWxAppId() {return wxAppId;}
    public void setWxAppId(String wxAppId) {this.wxAppId = wxAppId;}

    public String getWxPath() {return wxPath;}
    public void setWxPath(String wxPath) {this.wxPath = wxPath;}

    public String getWxUserName() {return wxUserName;}
    public void setWxUserName(String wxUserName) {this.wxUserName = wxUserName;}

    public int getWxMiniProgramType() {return wxMiniProgramType;}
    public void setWxMiniProgramType(int wxMiniProgramType) {this.wxMiniProgramType = wxMiniProgramType;}
}
