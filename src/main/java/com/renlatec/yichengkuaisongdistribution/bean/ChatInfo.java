package com.renlatec.yichengkuaisongdistribution.bean;

/**
 * One conversation of the courier's: the other side, the last message and how many are unread.
 */
public class ChatInfo {
    private String chat_uid;
    private String other_nickname;
    private String other_face;
    private String create_time;
    private String last_content;
    /**
     * The unread count arrives as text, not a number. Parse it before comparing it or adding to
     * it.
     */
    private String noreadcount;

    public String getChat_uid() {
        return chat_uid;
    }

    public String getOther_nickname() {
        return other_nickname;
    }

    public String getOther_face() {
        return other_face;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLast_content() {
        return last_content;
    }

    public String getNoreadcount() {
        return noreadcount;
    }
}
