/*
 * Mutable holder for one plan, with a getter and setter for each field; nothing here checks the
 * values.
 */
package com.nn17.fatemaster.base.bean;

/**
 * One membership service plan from request 11 (getFuwu). selected is local only: the plan picked
 * on screen.
 */
public class Fuwu
{
    public int fuwuId;
    //名称，如"包月会员"，下单时作为 dingdanleixing
    public String tianshu;
    //现价（元）
    public int jiage;
    //原价（元）
    public int yuanjia;
    //天数
    public int tian;
    //1 = 推荐
    public int tuijian;
    /**
     * Starts false. Nothing here keeps only one plan selected, so whoever sets it must clear the
     * others.
     */
    public boolean selected;

    public int getFuwuId()
    {
        return fuwuId;
    }

    public String getTianshu()
    {
        return tianshu;
    }

    public int getJiage()
    {
        return jiage;
    }

    public int getYuanjia()
    {
        return yuanjia;
    }

    public int getTian()
    {
        return tian;
    }

    public int getTuijian()
    {
        return tuijian;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setFuwuId(int fuwuId)
    {
        this.fuwuId = fuwuId;
    }

    public void setTianshu(String tianshu)
    {
        this.tianshu = tianshu;
    }

    public void setJiage(int jiage)
    {
        this.jiage = jiage;
    }

    public void setYuanjia(int yuanjia)
    {
        this.yuanjia = yuanjia;
    }

    public void setTian(int tian)
    {
        this.tian = tian;
    }

    public void setTuijian(int tuijian)
    {
        this.tuijian = tuijian;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
