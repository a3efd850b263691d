/*
 * Holds one notice title, given at construction, and a newest flag.
 */
package com.nn17.fatemaster.base.bean;

/**
 * One line of the home notice ticker (request 33).
 */
public class HomeNoticeItem
{
    public String title;
    //显示"最新"标记
    public boolean newest;

    public HomeNoticeItem(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * newest has no setter and stays false unless the public field is written directly.
     */
    public boolean isNewest()
    {
        return newest;
    }
}
