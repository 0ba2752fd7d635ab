/*
 * Plain data holder for one evaluation record: every field is a String with a matching getter and
 * setter, and no accessor converts or checks its value. Five accessor pairs carry an X suffix in
 * their names while reading and writing the unsuffixed fields id, userid, type, photo and status.
 * Any code that matches on accessor names therefore sees those five under the suffixed names.
 */
package com.renlatec.yichengkuaisongdistribution.bean;

public class EvaluateBean {


    private String type;
    private String content;
    /**
     * Stored exactly as given, with no date parsing or formatting here.
     */
    private String add_time;
    private String username;
    private String userid;
    private String orderid;
    private String receivetype;
    private String photo;
    private String id;
    /**
     * Kept as text like every other field, so any numeric use of the score must parse it first.
     */
    private String score;
    private String status;

    public String getIdX() {
        return id;
    }

    public void setIdX(String idX) {
        this.id = idX;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getReceivetype() {
        return receivetype;
    }

    public void setReceivetype(String receivetype) {
        this.receivetype = receivetype;
    }

    public String getUseridX() {
        return userid;
    }

    public void setUseridX(String userid) {
        this.userid = userid;
    }

    public String getTypeX() {
        return type;
    }

    public void setTypeX(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhotoX() {
        return photo;
    }

    public void setPhotoX(String photo) {
        this.photo = photo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatusX() {
        return status;
    }

    public void setStatusX(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }




}
