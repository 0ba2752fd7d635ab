/*
 * Holds wallet and task figures as Strings. The setters for availablemoney, money and allincome
 * parse their input as a double and store it re-formatted with two decimals. The other setters
 * store their text unchanged.
 */
package com.renlatec.yichengkuaisongdistribution.bean;

import java.text.DecimalFormat;

public class WalletInfo {


    private String availablemoney;

    public String getAvailablemoney() {
        return availablemoney;
    }

    public void setAvailablemoney(String availablemoney) {
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on
        // non-numeric text such as "", so the field keeps its old value when that happens.
        this.availablemoney =df.format(Double.parseDouble(availablemoney));
    }

    private String money;
    private String alltasks;
    private String daytasks;
    private String monthtasks;
    private String allincome;
    private String monthincome;
    
    /**
     * Pattern with at least one integer digit, exactly two fraction digits and no grouping: "3"
     * gives "3.00", "1234567.891" gives "1234567.89"; as an instance field it is set before any
     * setter can run, even though it is declared after one.
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money =df.format(Double.parseDouble(money));
    }

    public String getAlltasks() {
        return alltasks;
    }

    public void setAlltasks(String alltasks) {
        this.alltasks = alltasks;
    }

    public String getDaytasks() {
        return daytasks;
    }

    public void setDaytasks(String daytasks) {
        this.daytasks = daytasks;
    }

    public String getMonthtasks() {
        return monthtasks;
    }

    public void setMonthtasks(String monthtasks) {
        this.monthtasks = monthtasks;
    }

    public String getAllincome() {
        return allincome;
    }

    public void setAllincome(String allincome) {
        this.allincome =df.format(Double.parseDouble(allincome));
    }

    public String getMonthincome() {
        return monthincome;
    }

    public void setMonthincome(String monthincome) {
        this.monthincome = monthincome;
    }
}
