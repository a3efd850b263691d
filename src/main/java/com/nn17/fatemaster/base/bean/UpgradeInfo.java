/*
 * Carries update details as plain fields: two flags, a remote version code and name, a size, a
 * download URL and notes. Every field is set and read through accessors that only assign or return
 * it.
 */
package com.nn17.fatemaster.base.bean;

// 软件升级文件信息
public class UpgradeInfo {
    /**
     * 是否强制更新
     */
    public boolean forceUpdate;

    /**
     * 是否从APP市场升级
     */
    public boolean fromMarket;
    /**
     * 远程版本号
     */
    public int latestVersionCode;
    /**
     * 远程版本号名称
     */
    public String latestVersionName;
    /**
     * 更新版本的文件大小
     */
    public String size;
    /**
     * 下载URL地址
     */
    public String downloadUrl;
    /**
     * 更新说明
     */
    public String updateInstrution;
    /**
     * forceUpdate and fromMarket are set independently, and this class enforces no combination of
     * the two.
     */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFromMarket(boolean fromMarket)
    {
        this.fromMarket = fromMarket;
    }

    /**
     * The version code is stored as an int and the version name as a separate string; neither is
     * derived from the other here.
     */
    public void setLatestVersionCode(int latestVersionCode)
    {
        this.latestVersionCode = latestVersionCode;
    }

    public void setLatestVersionName(String latestVersionName)
    {
        this.latestVersionName = latestVersionName;
    }

    /**
     * size is kept as text, not a number, so any unit or formatting arrives with the value as
     * given.
     */
    public void setSize(String size) {
        this.size = size;
    }

    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public void setUpdateInstrution(String updateInstrution)
    {
        this.updateInstrution = updateInstrution;
    }

    public boolean isForceUpdate()
    {
        return forceUpdate;
    }

    public boolean isFromMarket()
    {
        return fromMarket;
    }

    public int getLatestVersionCode()
    {
        return latestVersionCode;
    }

    public String getLatestVersionName()
    {
        return latestVersionName;
    }

    public String getSize()
    {
        return size;
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    public String getUpdateInstrution()
    {
        return updateInstrution;
    }
}
