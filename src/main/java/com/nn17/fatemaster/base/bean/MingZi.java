/*
 * Holds one name record as public fields, each paired with a getter and setter that only read or
 * assign, plus a toString that prints every field. Callers can write a field directly or through
 * its setter with the same effect, because no setter checks or converts anything. xing and ming
 * start as empty strings, while name and the other strings start null until set. The int fields
 * start at 0 and yishoucang starts false.
 */
package com.nn17.fatemaster.base.bean;

/**
 * Mutable and unsynchronized, so an instance written from more than one thread needs outside
 * coordination.
 */
public class MingZi
{
    public String name;//姓名
    /**
     * The empty-string start lets concatenation and length checks work before any setter runs, but
     * setXing(null) or setMing(null) can still make these null.
     */
    public String xing="";//姓
    public String ming="";//名
    /**
     * Stored as an int rather than a boolean, and this class gives its values no meaning beyond
     * what callers assign.
     */
    public int fuxing;//复姓
    public int sex;
    public int geshu;
    public int id;
    public int xid;
    public String wuxing;
    public String duyin;
    public String shiming;
    /**
     * pingfen is kept as a String, unlike the int score fields below, and nothing here converts
     * between them.
     */
    public String pingfen;
    public boolean yishoucang;
    public String gengduotiaojian;
    /**
     * The five score ints are independent of one another, and zongpingdefen is not computed from
     * the other four here, so callers must set it themselves.
     */
    public int wenhuadefen;
    public int wuxingbazidefen;
    public int mingrendefen;
    public int wugeshulidefen;
    public int zongpingdefen;

    public String getDuyin()
    {
        return duyin;
    }

    public int getFuxing()
    {
        return fuxing;
    }

    public String getGengduotiaojian()
    {
        return gengduotiaojian;
    }

    public int getGeshu()
    {
        return geshu;
    }

    public int getId()
    {
        return id;
    }

    public String getMing()
    {
        return ming;
    }

    public int getMingrendefen()
    {
        return mingrendefen;
    }

    public String getName()
    {
        return name;
    }

    public String getPingfen()
    {
        return pingfen;
    }

    public int getSex()
    {
        return sex;
    }

    public String getShiming()
    {
        return shiming;
    }

    public int getWenhuadefen()
    {
        return wenhuadefen;
    }

    public int getWugeshulidefen()
    {
        return wugeshulidefen;
    }

    public String getWuxing()
    {
        return wuxing;
    }

    public int getWuxingbazidefen()
    {
        return wuxingbazidefen;
    }

    public int getXid()
    {
        return xid;
    }

    public String getXing()
    {
        return xing;
    }

    public int getZongpingdefen()
    {
        return zongpingdefen;
    }

    public boolean isYishoucang()
    {
        return yishoucang;
    }

    public void setDuyin(String duyin)
    {
        this.duyin = duyin;
    }

    public void setFuxing(int fuxing)
    {
        this.fuxing = fuxing;
    }

    public void setGengduotiaojian(String gengduotiaojian)
    {
        this.gengduotiaojian = gengduotiaojian;
    }

    public void setGeshu(int geshu)
    {
        this.geshu = geshu;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setMing(String ming)
    {
        this.ming = ming;
    }

    public void setMingrendefen(int mingrendefen)
    {
        this.mingrendefen = mingrendefen;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPingfen(String pingfen)
    {
        this.pingfen = pingfen;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setShiming(String shiming)
    {
        this.shiming = shiming;
    }

    public void setWenhuadefen(int wenhuadefen)
    {
        this.wenhuadefen = wenhuadefen;
    }

    public void setWugeshulidefen(int wugeshulidefen)
    {
        this.wugeshulidefen = wugeshulidefen;
    }

    public void setWuxing(String wuxing)
    {
        this.wuxing = wuxing;
    }

    public void setWuxingbazidefen(int wuxingbazidefen)
    {
        this.wuxingbazidefen = wuxingbazidefen;
    }

    public void setXid(int xid)
    {
        this.xid = xid;
    }

    public void setXing(String xing)
    {
        this.xing = xing;
    }

    public void setYishoucang(boolean yishoucang)
    {
        this.yishoucang = yishoucang;
    }

    public void setZongpingdefen(int zongpingdefen)
    {
        this.zongpingdefen = zongpingdefen;
    }

    @Override
    public String toString()
    {
        // String fields are wrapped in single quotes and null prints as the text null, so an unset
        // name shows as name='null'. Ints and the boolean print bare.
        return "MingZi{" +
                "name='" + name + '\'' +
                ", xing='" + xing + '\'' +
                ", ming='" + ming + '\'' +
                ", fuxing=" + fuxing +
                ", sex=" + sex +
                ", geshu=" + geshu +
                ", id=" + id +
                ", xid=" + xid +
                ", wuxing='" + wuxing + '\'' +
                ", duyin='" + duyin + '\'' +
                ", shiming='" + shiming + '\'' +
                ", pingfen='" + pingfen + '\'' +
                ", yishoucang=" + yishoucang +
                ", gengduotiaojian='" + gengduotiaojian + '\'' +
                ", wenhuadefen=" + wenhuadefen +
                ", wuxingbazidefen=" + wuxingbazidefen +
                ", mingrendefen=" + mingrendefen +
                ", wugeshulidefen=" + wugeshulidefen +
                ", zongpingdefen=" + zongpingdefen +
                '}';
    }
}
