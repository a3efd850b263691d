/*
 * Holds a saved name record: ids tying it to a name and a user, the name text, its source, birth
 * details, the same score ints as MingZi and a block of ding* strings. Every accessor reads or
 * writes its field directly except getShichen, which appends 时 to a non-empty value lacking it and
 * stores the result back. One constructor fills fourteen fields and leaves the rest at their
 * defaults. The no-argument constructor fills none, so the ding* strings start empty and the other
 * fields start null, 0 or false.
 */
package com.nn17.fatemaster.base.bean;

import android.text.TextUtils;

public class MingZiShoucang
{
    public int shoucangId;
    public int mingziId;
    public int userId;
    public String mingzi;
    public int laiyuanType;
    public String laiyuan;
    public String shengri;
    public String shichen;
    public String gengduotiaojian;
    public int wenhuadefen;
    public int wuxingbazidefen;
    /**
     * zongpingdefen is not a constructor parameter, so it stays 0 unless it is set afterwards.
     */
    public int zongpingdefen;
    public int mingrendefen;
    public int wugeshulidefen;
    /**
     * None of the nine ding* strings is touched by either constructor, so they stay empty, not
     * null, unless a setter is passed null.
     */
    public String dingwuxing1 = "";
    public String dingzi1 = "";
    public String dingbihua1 = "";
    public String dingwuxing2 = "";
    public String dingzi2 = "";
    public String dingbihua2 = "";
    public String dingjingdian = "";
    public String dingshili = "";
    public String dingqiwang = "";

    /**
     * Of the fields from here to fen, the full constructor sets only sex. xing, ming, fuxing and
     * the date and time ints stay null or 0 until assigned.
     */
    public String xing;
    public String ming;
    public int fuxing;
    public int sex;
    public int nian;
    public int yue;
    public int ri;
    public int hour;
    public int fen;

    public String getDingbihua1()
    {
        return dingbihua1;
    }

    public String getDingbihua2()
    {
        return dingbihua2;
    }

    public String getDingjingdian()
    {
        return dingjingdian;
    }

    public String getDingqiwang()
    {
        return dingqiwang;
    }

    public String getDingshili()
    {
        return dingshili;
    }

    public String getDingwuxing1()
    {
        return dingwuxing1;
    }

    public String getDingwuxing2()
    {
        return dingwuxing2;
    }

    public String getDingzi1()
    {
        return dingzi1;
    }

    public String getDingzi2()
    {
        return dingzi2;
    }

    public int getFen()
    {
        return fen;
    }

    public int getFuxing()
    {
        return fuxing;
    }

    public String getGengduotiaojian()
    {
        return gengduotiaojian;
    }

    public int getHour()
    {
        return hour;
    }

    public String getLaiyuan()
    {
        return laiyuan;
    }

    public int getLaiyuanType()
    {
        return laiyuanType;
    }

    public String getMing()
    {
        return ming;
    }

    public int getMingrendefen()
    {
        return mingrendefen;
    }

    public String getMingzi()
    {
        return mingzi;
    }

    public int getMingziId()
    {
        return mingziId;
    }

    public int getNian()
    {
        return nian;
    }

    public int getRi()
    {
        return ri;
    }

    public int getSex()
    {
        return sex;
    }

    public String getShengri()
    {
        return shengri;
    }

    /**
     * This is not a pure getter. On the first call, a non-empty value without 时 is rewritten in
     * the field, so later calls and direct reads of shichen see the suffixed form. For example,
     * "abc" becomes "abc时" and stays that way, while null or "" are returned untouched.
     */
    public String getShichen()
    {
        if (!TextUtils.isEmpty(shichen)){
            // contains matches 时 anywhere in the string, not only at the end, so a value with 时 in
            // the middle is returned as it is.
            if (!shichen.contains("时")){
                shichen = shichen + "时";
            }
        }
        return shichen;
    }

    public int getShoucangId()
    {
        return shoucangId;
    }

    public int getUserId()
    {
        return userId;
    }

    public int getWenhuadefen()
    {
        return wenhuadefen;
    }

    public int getWugeshulidefen()
    {
        return wugeshulidefen;
    }

    public int getWuxingbazidefen()
    {
        return wuxingbazidefen;
    }

    public String getXing()
    {
        return xing;
    }

    public int getYue()
    {
        return yue;
    }

    public int getZongpingdefen()
    {
        return zongpingdefen;
    }

    public void setDingbihua1(String dingbihua1)
    {
        this.dingbihua1 = dingbihua1;
    }

    public void setDingbihua2(String dingbihua2)
    {
        this.dingbihua2 = dingbihua2;
    }

    public void setDingjingdian(String dingjingdian)
    {
        this.dingjingdian = dingjingdian;
    }

    public void setDingqiwang(String dingqiwang)
    {
        this.dingqiwang = dingqiwang;
    }

    public void setDingshili(String dingshili)
    {
        this.dingshili = dingshili;
    }

    public void setDingwuxing1(String dingwuxing1)
    {
        this.dingwuxing1 = dingwuxing1;
    }

    public void setDingwuxing2(String dingwuxing2)
    {
        this.dingwuxing2 = dingwuxing2;
    }

    public void setDingzi1(String dingzi1)
    {
        this.dingzi1 = dingzi1;
    }

    public void setDingzi2(String dingzi2)
    {
        this.dingzi2 = dingzi2;
    }

    public void setFen(int fen)
    {
        this.fen = fen;
    }

    public void setFuxing(int fuxing)
    {
        this.fuxing = fuxing;
    }

    public void setGengduotiaojian(String gengduotiaojian)
    {
        this.gengduotiaojian = gengduotiaojian;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public void setLaiyuan(String laiyuan)
    {
        this.laiyuan = laiyuan;
    }

    public void setLaiyuanType(int laiyuanType)
    {
        this.laiyuanType = laiyuanType;
    }

    public void setMing(String ming)
    {
        this.ming = ming;
    }

    public void setMingrendefen(int mingrendefen)
    {
        this.mingrendefen = mingrendefen;
    }

    public void setMingzi(String mingzi)
    {
        this.mingzi = mingzi;
    }

    public void setMingziId(int mingziId)
    {
        this.mingziId = mingziId;
    }

    public void setNian(int nian)
    {
        this.nian = nian;
    }

    public void setRi(int ri)
    {
        this.ri = ri;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setShengri(String shengri)
    {
        this.shengri = shengri;
    }

    /**
     * Stores the value exactly as given; the suffix is added only later, by getShichen.
     */
    public void setShichen(String shichen)
    {
        this.shichen = shichen;
    }

    public void setShoucangId(int shoucangId)
    {
        this.shoucangId = shoucangId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setWenhuadefen(int wenhuadefen)
    {
        this.wenhuadefen = wenhuadefen;
    }

    public void setWugeshulidefen(int wugeshulidefen)
    {
        this.wugeshulidefen = wugeshulidefen;
    }

    public void setWuxingbazidefen(int wuxingbazidefen)
    {
        this.wuxingbazidefen = wuxingbazidefen;
    }

    public void setXing(String xing)
    {
        this.xing = xing;
    }

    public void setYue(int yue)
    {
        this.yue = yue;
    }

    public void setZongpingdefen(int zongpingdefen)
    {
        this.zongpingdefen = zongpingdefen;
    }

    /**
     * Assigns each argument to its field with no checks. sex comes after shichen in the parameter
     * order, and the four score arguments run wenhuadefen, wuxingbazidefen, mingrendefen,
     * wugeshulidefen, so swapped ints compile silently.
     */
    public MingZiShoucang(int shoucangId, int mingziId, int userId, String mingzi, int laiyuanType, String laiyuan, String shengri, String shichen, int sex, String gengduotiaojian, int wenhuadefen, int wuxingbazidefen, int mingrendefen, int wugeshulidefen)
    {
        this.shoucangId = shoucangId;
        this.mingziId = mingziId;
        this.userId = userId;
        this.mingzi = mingzi;
        this.laiyuanType = laiyuanType;
        this.laiyuan = laiyuan;
        this.shengri = shengri;
        this.shichen = shichen;
        this.sex = sex;
        this.gengduotiaojian = gengduotiaojian;
        this.wenhuadefen = wenhuadefen;
        this.wuxingbazidefen = wuxingbazidefen;
        this.mingrendefen = mingrendefen;
        this.wugeshulidefen = wugeshulidefen;
    }

    /**
     * Leaves every field at its default, for callers that fill the record through setters or
     * direct field writes.
     */
    public MingZiShoucang()
    {
    }
}
