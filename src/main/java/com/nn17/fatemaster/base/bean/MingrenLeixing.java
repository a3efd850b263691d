/*
 * Groups a list of Mingren records under an int type and two strings, all exposed through plain
 * accessors.
 */
package com.nn17.fatemaster.base.bean;

import java.util.ArrayList;
import java.util.List;

public class MingrenLeixing
{
    public int mingrenType;
    public String mingrenleixing;
    public String xiangxi;
    /**
     * Starts as an empty ArrayList, so getMingrenList can be added to at once. setMingrenList
     * stores the passed reference, so later changes to that list show here, and passing null makes
     * the getter return null.
     */
    public List<Mingren> mingrenList = new ArrayList<>();

    public List<Mingren> getMingrenList()
    {
        return mingrenList;
    }

    public int getMingrenType()
    {
        return mingrenType;
    }

    public String getMingrenleixing()
    {
        return mingrenleixing;
    }

    public String getXiangxi()
    {
        return xiangxi;
    }

    public void setMingrenList(List<Mingren> mingrenList)
    {
        this.mingrenList = mingrenList;
    }

    public void setMingrenType(int mingrenType)
    {
        this.mingrenType = mingrenType;
    }

    public void setMingrenleixing(String mingrenleixing)
    {
        this.mingrenleixing = mingrenleixing;
    }

    public void setXiangxi(String xiangxi)
    {
        this.xiangxi = xiangxi;
    }
}
