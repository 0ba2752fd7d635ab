/*
 * Holds one delivery task as Gson parses it from the server's JSON, so each field name must match
 * the server's key exactly. Every value is kept as a string, prices, states and coordinates
 * included, with no conversion or checking. There are only getters, so the rest of the app can
 * read an instance but not change it.
 */
package com.renlatec.yichengkuaisongdistribution.bean;

/**
 * A delivery task as the server sends it; parenttype 1 send, 2 fetch, 3 errand; times in seconds.
 */
public class TaskInfo {
    /**
     * Sent back as taskid when the courier grabs this task.
     */
    private String taskid;
    private String order_num;
    /**
     * Posted in a GrabSinglerEvent after a successful grab.
     */
    private String parenttype;
    private String title;
    private String name;
    private String photo;
    private String phone;
    private String price;
    private String state;
    private String ishire;
    private String deliverytime;
    private String deliverytype;
    private String expirydate;
    private String address;
    /**
     * saddress, slatitude and slongitude form a second location beside address, latitude and
     * longitude.
     */
    private String saddress;
    private String description;
    private String latitude;
    private String longitude;
    private String slatitude;
    private String slongitude;

    public String getTaskid() {
        return taskid;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getParenttype() {
        return parenttype;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public String getIshire() {
        return ishire;
    }

    public String getDeliverytime() {
        return deliverytime;
    }

    public String getDeliverytype() {
        return deliverytype;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public String getAddress() {
        return address;
    }

    public String getSaddress() {
        return saddress;
    }

    public String getDescription() {
        return description;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSlatitude() {
        return slatitude;
    }

    public String getSlongitude() {
        return slongitude;
    }
}
