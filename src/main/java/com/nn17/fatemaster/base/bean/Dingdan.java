/*
 * Mutable holder for one order, with a plain getter and setter per field and no checks or
 * conversion.
 */
package com.nn17.fatemaster.base.bean;

/**
 * One order from request 16 (getDingdanList). Times are epoch milliseconds; status 0 unpaid,
 * 1 cancelled, 2 completed. zongjia keeps the server's number text as it is shown.
 */
public class Dingdan
{
    /**
     * All text fields are null until set.
     */
    public String dingdanhao;
    public String zongjia;
    public String dingdanleixing;
    public String chanpinleixing;
    /**
     * Both times stay 0 until set.
     */
    public long createAt;
    public long updateAt;
    /**
     * Reads 0, unpaid, until set. Values outside 0 to 2 are stored as given.
     */
    public int status;

    public String getDingdanhao()
    {
        return dingdanhao;
    }

    public String getZongjia()
    {
        return zongjia;
    }

    public String getDingdanleixing()
    {
        return dingdanleixing;
    }

    public String getChanpinleixing()
    {
        return chanpinleixing;
    }

    public long getCreateAt()
    {
        return createAt;
    }

    public long getUpdateAt()
    {
        return updateAt;
    }

    public int getStatus()
    {
        return status;
    }

    public void setDingdanhao(String dingdanhao)
    {
        this.dingdanhao = dingdanhao;
    }

    public void setZongjia(String zongjia)
    {
        this.zongjia = zongjia;
    }

    public void setDingdanleixing(String dingdanleixing)
    {
        this.dingdanleixing = dingdanleixing;
    }

    public void setChanpinleixing(String chanpinleixing)
    {
        this.chanpinleixing = chanpinleixing;
    }

    public void setCreateAt(long createAt)
    {
        this.createAt = createAt;
    }

    public void setUpdateAt(long updateAt)
    {
        this.updateAt = updateAt;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
