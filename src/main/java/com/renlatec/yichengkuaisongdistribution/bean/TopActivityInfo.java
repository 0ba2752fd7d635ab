/*
 * Holds a package name and top-activity name, both defaulting to empty.
 */
package com.renlatec.yichengkuaisongdistribution.bean;

public class TopActivityInfo {
    public String packageName = "";
    public String topActivityName = "";
}
