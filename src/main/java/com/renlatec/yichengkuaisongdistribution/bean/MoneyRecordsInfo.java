package com.renlatec.yichengkuaisongdistribution.bean;

/**
 * One wallet record: type 1 income, else a withdrawal; time in seconds.
 */
public class MoneyRecordsInfo {
    private String type;
    private String money;
    private String info;
    /**
     * The time is in seconds. Multiply it by 1000 before passing it to DateUtils, which takes
     * milliseconds.
     */
    private String time;

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }
}
