/*
 * Holds one record of public fields with plain getters and setters, except getReadCount, which
 * turns the int readCount into capped display text. updateAt and createAt are kept as strings and
 * never parsed here. tagType and hasRead are given explicit starting values equal to the Java
 * defaults of 0 and false.
 */
package com.nn17.fatemaster.base.bean;

public class Wenzhang
{
    public int wenzhangId;
    public String wenzhangleixing;
    public int wenzhangType;
    public int tagType = 0;
    public String title;
    public String fubiaoti;
    public String zuozhe;
    public String laiyuan;
    public String summary;
    public String previewImg;
    /**
     * These timestamps are strings, unlike the long times in Xiaoxi, so any ordering or formatting
     * is up to the reader.
     */
    public String updateAt;
    public String createAt;
    public int status;
    public String remark;
    public String url;
    public String tag;
    /**
     * Starts false, and only setHasRead or a direct field write changes it.
     */
    public boolean hasRead = false;
    public int readCount;

    public String getCreateAt()
    {
        return createAt;
    }

    public String getFubiaoti()
    {
        return fubiaoti;
    }

    public String getLaiyuan()
    {
        return laiyuan;
    }

    public String getPreviewImg()
    {
        return previewImg;
    }

    /**
     * Returns text, not the int that setReadCount stores. Values below 100000, negatives included,
     * print as decimal digits, so 99999 gives "99999". Any count from 100000 upward gives the same
     * fixed "10w+".
     */
    public String getReadCount()
    {
        if (readCount < 100000){
            return String.valueOf(readCount);
        }
        return "10w+";
    }

    public String getRemark()
    {
        return remark;
    }

    public int getStatus()
    {
        return status;
    }

    public String getSummary()
    {
        return summary;
    }

    public String getTag()
    {
        return tag;
    }

    public int getTagType()
    {
        return tagType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUpdateAt()
    {
        return updateAt;
    }

    public String getUrl()
    {
        return url;
    }

    public int getWenzhangId()
    {
        return wenzhangId;
    }

    public int getWenzhangType()
    {
        return wenzhangType;
    }

    public String getWenzhangleixing()
    {
        return wenzhangleixing;
    }

    public String getZuozhe()
    {
        return zuozhe;
    }

    public boolean isHasRead()
    {
        return hasRead;
    }

    public void setCreateAt(String createAt)
    {
        this.createAt = createAt;
    }

    public void setFubiaoti(String fubiaoti)
    {
        this.fubiaoti = fubiaoti;
    }

    public void setHasRead(boolean hasRead)
    {
        this.hasRead = hasRead;
    }

    public void setLaiyuan(String laiyuan)
    {
        this.laiyuan = laiyuan;
    }

    public void setPreviewImg(String previewImg)
    {
        this.previewImg = previewImg;
    }

    public void setReadCount(int readCount)
    {
        this.readCount = readCount;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setTagType(int tagType)
    {
        this.tagType = tagType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUpdateAt(String updateAt)
    {
        this.updateAt = updateAt;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setWenzhangId(int wenzhangId)
    {
        this.wenzhangId = wenzhangId;
    }

    public void setWenzhangType(int wenzhangType)
    {
        this.wenzhangType = wenzhangType;
    }

    public void setWenzhangleixing(String wenzhangleixing)
    {
        this.wenzhangleixing = wenzhangleixing;
    }

    public void setZuozhe(String zuozhe)
    {
        this.zuozhe = zuozhe;
    }
}
