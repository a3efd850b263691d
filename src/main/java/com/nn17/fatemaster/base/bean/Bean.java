/*
 * Thin wrapper over one fastjson JSONObject: set puts a value in, and the typed readers convert it
 * on the way out.
 */
package com.nn17.fatemaster.base.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A key-value record kept in a JSONObject. A missing key reads as null, 0 or false.
 */
public class Bean
{
    public JSONObject json = new JSONObject();

    public void set(String key, Object value)
    {
        json.put(key, value);
    }

    public String stringForKey(String key)
    {
        return json.getString(key);
    }

    public int integerForKey(String key)
    {
        return json.getIntValue(key);
    }

    public boolean booleanForKey(String key)
    {
        return json.getBooleanValue(key);
    }

    public JSONObject innerJSON()
    {
        // Returns the live object, so changes made through it show in later reads.
        return json;
    }
}
