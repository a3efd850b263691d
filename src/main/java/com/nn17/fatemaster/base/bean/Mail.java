/*
 * Mutable holder for one mail, with a plain getter and setter per field; it does no parsing or
 * formatting.
 */
package com.nn17.fatemaster.base.bean;

/**
 * One in-site mail from request 22 (getMailList), or one just sent. createAt is epoch
 * milliseconds, fasongshijian the send time as shown; mailFromType 1 = sent by the user.
 */
public class Mail
{
    /**
     * Text fields are null until set.
     */
    public String from;
    public String to;
    public String mailTitle;
    public String mailBody;
    /**
     * Stays 0 until set; fasongshijian is a separate text and is not derived from it.
     */
    public long createAt;
    /**
     * Defaults to 0, which is not 1, so a mail whose type is never set does not count as sent by
     * the user.
     */
    public int mailFromType;
    public String mailOrderNo;
    public String fasongshijian;

    public String getFrom()
    {
        return from;
    }

    public String getTo()
    {
        return to;
    }

    public String getMailTitle()
    {
        return mailTitle;
    }

    public String getMailBody()
    {
        return mailBody;
    }

    public long getCreateAt()
    {
        return createAt;
    }

    public int getMailFromType()
    {
        return mailFromType;
    }

    public String getMailOrderNo()
    {
        return mailOrderNo;
    }

    public String getFasongshijian()
    {
        return fasongshijian;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public void setTo(String to)
    {
        this.to = to;
    }

    public void setMailTitle(String mailTitle)
    {
        this.mailTitle = mailTitle;
    }

    public void setMailBody(String mailBody)
    {
        this.mailBody = mailBody;
    }

    public void setCreateAt(long createAt)
    {
        this.createAt = createAt;
    }

    public void setMailFromType(int mailFromType)
    {
        this.mailFromType = mailFromType;
    }

    public void setMailOrderNo(String mailOrderNo)
    {
        this.mailOrderNo = mailOrderNo;
    }

    public void setFasongshijian(String fasongshijian)
    {
        this.fasongshijian = fasongshijian;
    }
}
