/*
 * Holds one record of plain fields with getters and setters that only read or assign. updateAt and
 * createAt are longs whose unit is not fixed here. jumpType and xiaoxiPriority are ints whose
 * values this class does not interpret. xiaoxiUserId is a String, unlike the int xiaoxiId.
 */
package com.nn17.fatemaster.base.bean;

public class Xiaoxi
{
    /**
     * xiaoxiId is an int while xiaoxiUserId is a String, and this class keeps no link between
     * them.
     */
    public int xiaoxiId;
    public String xiaoxileixing;
    public int xiaoxiType;
    public String title;
    public String xiaoxiSummary;
    public String xiaoxiCoverImgAdr;
    /**
     * xiaoxiAppUrl, xiaoxiAppName and xiaoxiUrl are separate strings, and none is filled from
     * another.
     */
    public String xiaoxiAppUrl;
    public String xiaoxiAppName;
    public String xiaoxiUrl;
    //订单号
    public String xiaoxiOrderNo;
    //用户id
    public String xiaoxiUserId;
    /**
     * Both times default to 0 until set, so an unset record reads as time zero if either value is
     * used as a time.
     */
    public long updateAt;
    public long createAt;
    /**
     * jumpType and xiaoxiPriority are only stored, never range-checked, so any int is accepted.
     */
    public int jumpType;
    public int xiaoxiPriority;

    public long getCreateAt()
    {
        return createAt;
    }

    public int getJumpType()
    {
        return jumpType;
    }

    public String getTitle()
    {
        return title;
    }

    public long getUpdateAt()
    {
        return updateAt;
    }

    public String getXiaoxiAppName()
    {
        return xiaoxiAppName;
    }

    public String getXiaoxiAppUrl()
    {
        return xiaoxiAppUrl;
    }

    public String getXiaoxiCoverImgAdr()
    {
        return xiaoxiCoverImgAdr;
    }

    public int getXiaoxiId()
    {
        return xiaoxiId;
    }

    public String getXiaoxiOrderNo()
    {
        return xiaoxiOrderNo;
    }

    public int getXiaoxiPriority()
    {
        return xiaoxiPriority;
    }

    public String getXiaoxiSummary()
    {
        return xiaoxiSummary;
    }

    public int getXiaoxiType()
    {
        return xiaoxiType;
    }

    public String getXiaoxiUrl()
    {
        return xiaoxiUrl;
    }

    public String getXiaoxiUserId()
    {
        return xiaoxiUserId;
    }

    public String getXiaoxileixing()
    {
        return xiaoxileixing;
    }

    public void setCreateAt(long createAt)
    {
        this.createAt = createAt;
    }

    public void setJumpType(int jumpType)
    {
        this.jumpType = jumpType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUpdateAt(long updateAt)
    {
        this.updateAt = updateAt;
    }

    public void setXiaoxiAppName(String xiaoxiAppName)
    {
        this.xiaoxiAppName = xiaoxiAppName;
    }

    public void setXiaoxiAppUrl(String xiaoxiAppUrl)
    {
        this.xiaoxiAppUrl = xiaoxiAppUrl;
    }

    public void setXiaoxiCoverImgAdr(String xiaoxiCoverImgAdr)
    {
        this.xiaoxiCoverImgAdr = xiaoxiCoverImgAdr;
    }

    public void setXiaoxiId(int xiaoxiId)
    {
        this.xiaoxiId = xiaoxiId;
    }

    public void setXiaoxiOrderNo(String xiaoxiOrderNo)
    {
        this.xiaoxiOrderNo = xiaoxiOrderNo;
    }

    public void setXiaoxiPriority(int xiaoxiPriority)
    {
        this.xiaoxiPriority = xiaoxiPriority;
    }

    public void setXiaoxiSummary(String xiaoxiSummary)
    {
        this.xiaoxiSummary = xiaoxiSummary;
    }

    public void setXiaoxiType(int xiaoxiType)
    {
        this.xiaoxiType = xiaoxiType;
    }

    public void setXiaoxiUrl(String xiaoxiUrl)
    {
        this.xiaoxiUrl = xiaoxiUrl;
    }

    public void setXiaoxiUserId(String xiaoxiUserId)
    {
        this.xiaoxiUserId = xiaoxiUserId;
    }

    public void setXiaoxileixing(String xiaoxileixing)
    {
        this.xiaoxileixing = xiaoxileixing;
    }
}
