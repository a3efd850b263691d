/*
 * Holds one record of ten public fields, each with a getter and setter that only read or assign.
 * id and isnew default to 0 and every string field starts null. Instances are collected in the
 * list that MingrenLeixing holds.
 */
package com.nn17.fatemaster.base.bean;

public class Mingren
{
    public int id;
    /**
     * isnew is an int rather than a boolean, and this class attaches no meaning to its values.
     */
    public int isnew;
    public String leixing;
    public String name;
    public String title;
    public String shiji;
    public String chaodai;
    public String remark;
    /**
     * xiangxi and xiangxi_bd are separate strings, and nothing here keeps them in step.
     */
    public String xiangxi;
    public String xiangxi_bd;

    public String getChaodai()
    {
        return chaodai;
    }

    public int getId()
    {
        return id;
    }

    public int getIsnew()
    {
        return isnew;
    }

    public String getLeixing()
    {
        return leixing;
    }

    public String getName()
    {
        return name;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getShiji()
    {
        return shiji;
    }

    public String getTitle()
    {
        return title;
    }

    public String getXiangxi()
    {
        return xiangxi;
    }

    public String getXiangxi_bd()
    {
        return xiangxi_bd;
    }

    public void setChaodai(String chaodai)
    {
        this.chaodai = chaodai;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIsnew(int isnew)
    {
        this.isnew = isnew;
    }

    public void setLeixing(String leixing)
    {
        this.leixing = leixing;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setShiji(String shiji)
    {
        this.shiji = shiji;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setXiangxi(String xiangxi)
    {
        this.xiangxi = xiangxi;
    }

    public void setXiangxi_bd(String xiangxi_bd)
    {
        this.xiangxi_bd = xiangxi_bd;
    }
}
