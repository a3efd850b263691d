/*
 * Process-wide singleton around one list of notices: writers clear it and add each new item, and
 * readers get that same list back.
 */
package com.nn17.fatemaster.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of the last request 33, kept for the whole process so the ticker can show them
 * before the next reply arrives.
 */
public class HomeNoticeItems
{
    public static HomeNoticeItems instance;

    public List<HomeNoticeItem> items = new ArrayList<HomeNoticeItem>();

    public static synchronized HomeNoticeItems getInstance()
    {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null)
        {
            instance = new HomeNoticeItems();
        }
        return instance;
    }

    public int size()
    {
        return items.size();
    }

    public List<HomeNoticeItem> get()
    {
        // Returns the live list, not a copy, so later add or clear calls change what a holder of
        // it sees.
        return items;
    }

    public void add(HomeNoticeItem item)
    {
        items.add(item);
    }

    public void clear()
    {
        items.clear();
    }
}
