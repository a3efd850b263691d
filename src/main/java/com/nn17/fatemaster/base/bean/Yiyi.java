/*
 * Holds a hanzi string, two further text strings and an int userCount. Each has a getter and
 * setter that only read or assign, and userCount starts at 0 until set.
 */
package com.nn17.fatemaster.base.bean;

public class Yiyi
{
    public String hanzi;
    public String shuowenjiezi;
    public String yiyi;
    public int userCount;

    public String getHanzi()
    {
        return hanzi;
    }

    public String getShuowenjiezi()
    {
        return shuowenjiezi;
    }

    public int getUserCount()
    {
        return userCount;
    }

    public String getYiyi()
    {
        return yiyi;
    }

    public void setHanzi(String hanzi)
    {
        this.hanzi = hanzi;
    }

    public void setShuowenjiezi(String shuowenjiezi)
    {
        this.shuowenjiezi = shuowenjiezi;
    }

    public void setUserCount(int userCount)
    {
        this.userCount = userCount;
    }

    public void setYiyi(String yiyi)
    {
        this.yiyi = yiyi;
    }
}
