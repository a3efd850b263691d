/*
 * Holds one record of an int id and six strings, each exposed through a getter and setter that
 * only read or assign. The four *quanyi strings sit side by side as independent values. Nothing in
 * the class relates them or chooses between them, and every field starts null or 0.
 */
package com.nn17.fatemaster.base.bean;

public class Quanyi
{
    public int quanyiId;
    public String youkequanyi;
    public String quanyiming;
    public String huiyuanquanyi;
    public String yonghuquanyi;
    /**
     * Each *quanyi string can be set on its own, so a record may have some of them filled and
     * others still null.
     */
    public String zhuanjiaquanyi;
    public String remark;

    public String getHuiyuanquanyi()
    {
        return huiyuanquanyi;
    }

    public int getQuanyiId()
    {
        return quanyiId;
    }

    public String getQuanyiming()
    {
        return quanyiming;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getYonghuquanyi()
    {
        return yonghuquanyi;
    }

    public String getYoukequanyi()
    {
        return youkequanyi;
    }

    public String getZhuanjiaquanyi()
    {
        return zhuanjiaquanyi;
    }

    public void setHuiyuanquanyi(String huiyuanquanyi)
    {
        this.huiyuanquanyi = huiyuanquanyi;
    }

    public void setQuanyiId(int quanyiId)
    {
        this.quanyiId = quanyiId;
    }

    public void setQuanyiming(String quanyiming)
    {
        this.quanyiming = quanyiming;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setYonghuquanyi(String yonghuquanyi)
    {
        this.yonghuquanyi = yonghuquanyi;
    }

    public void setYoukequanyi(String youkequanyi)
    {
        this.youkequanyi = youkequanyi;
    }

    public void setZhuanjiaquanyi(String zhuanjiaquanyi)
    {
        this.zhuanjiaquanyi = zhuanjiaquanyi;
    }
}
