/*
 * Pairs the int held in iconRes with a payment string, and its accessors only read or assign.
 */
package com.nn17.fatemaster.base.bean;

public class Payment {
    /**
     * resid
     */
    public int iconRes;
    public String payment;

    public int getIconRes() {
        return iconRes;
    }

    public String getPayment() {
        return payment;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

}
