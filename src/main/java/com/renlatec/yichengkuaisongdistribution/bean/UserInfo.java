/*
 * Keeps the logged-in user's profile as String fields and moves it to and from the UserSp store
 * through readData, writeData, clearData and clearDataExceptPhone, each of which builds a fresh
 * UserSp on the given Context. The Context constructor fills a new instance straight from that
 * store, while the no-argument one leaves every field null. Every getter turns null or the literal
 * text "null" into an empty string, so callers such as isLogined can compare against "" without
 * null checks. Setters store values unchanged, so that cleanup happens only on reading.
 */
package com.renlatec.yichengkuaisongdistribution.bean;

import android.content.Context;

import com.renlatec.yichengkuaisongdistribution.sp.UserSp;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID of 2L; changing it makes instances serialized under
 * the old value fail to deserialize.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 2L;

    private String id;
    private String name;
    private String userPassword;
    private String sex;
    private String phone;
    private String photo;
    private String usertype;
    private String  address;
    private String city;
    private String qq;
    private String weixin;
    private String idcard;
    private String userHandIDCard;
    private String userIDCardFacade;
    private String userIDCardNegative;

    private String time;

    /**
     * Leaves all fields null; every getter then returns "" and isLogined is false.
     */
    public UserInfo() {
    }

    /**
     * Loads the stored user at construction, so the object reflects the store as of this call, and
     * later store changes need a new instance or another readData.
     */
    public UserInfo(Context mContext) {
        readData(mContext);
    }

    /*********************************************************************************************** 读写数据 */
    /**
     * 从SharedPreferences中读取数据
     */
    public void readData(Context context) {
        UserSp userSp = new UserSp(context);
        userSp.read(this);
    }

    /**
     * 将数据写入SharedPreferences中
     */
    public void writeData(Context context) {
        UserSp userSp = new UserSp(context);
        userSp.write(this);
    }

    /**
     * 清除SharedPreferences中的数据
     */
    public void clearData(Context context) {
        UserSp userSp = new UserSp(context);
        // Clears through a new UserSp; this object's own fields are left as they were, so
        // isLogined on it still reports the old state until readData runs again.
        userSp.clear();
    }

    /**
     * 清除SharedPreferences中的数据，但保留用户手机
     */
    public void clearDataExceptPhone(Context context) {
        UserSp userSp = new UserSp(context);
        // Read the stored phone before clearing. After clear() it would be gone, and the write
        // afterwards stores a new, empty user with only that phone carried over.
        UserInfo kept = new UserInfo();
        // getUserPhone turns a stored null or "null" into "", so an unset phone comes back as an
        // empty string in the kept record.
        kept.setUserPhone(userSp.read().getUserPhone());
        userSp.clear();
        userSp.write(kept);
    }


    /********************************************************************************************** 用户数据 */

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


    /**
     * 判断用户是否已登录
     *
     * @return 用户是否登录
     */
    public boolean isLogined() {
        // Logged in means a non-empty id: null, "" and the text "null" all give false, since
        // getUserId maps the first and last to "".
        return !getUserId().equals("");
    }

    //get方法在值为null或"null"时返回空字符串
    public String getUserId() {
        // Example: id "null" gives "", id "1024" gives "1024"; the check is case-sensitive, so
        // "NULL" is returned as is.
        return null == id ? "" : id.equals("null") ? "" : id;
    }

    public void setUserId(String userId) {
        this.id = userId;
    }

    public String getUserName() {
        return null == name ? "" : name.equals("null") ? "" : name;
    }

    public void setUserName(String userName) {
        this.name = userName;
    }
    public String getUserPassword() {
        return null == userPassword ? "" : userPassword.equals("null") ? "" : userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserGender() {
        return null == sex ? "" : sex.equals("null") ? "" : sex;
    }

    public void setUserGender(String userGender) {
        this.sex = userGender;
    }

    public String getUserPhone() {
        return null == phone ? "" : phone.equals("null") ? "" : phone;
    }

    public void setUserPhone(String userPhone) {
        this.phone = userPhone;
    }

    public String getUserImg() {
        return null == photo ? "" : photo.equals("null") ? "" : photo;
    }

    public void setUserImg(String userImg) {
        this.photo = userImg;
    }

    public String getUserType() {
        return null == usertype ? "" : usertype.equals("null") ? "" : usertype;
    }

    public void setUserType(String userType) {
        this.usertype = userType;
    }

    public String getUserAddress() {
        return null == address ? "" : address.equals("null") ? "" : address;
    }

    public void setUserAddress(String userAddress) {
        this.address = userAddress;
    }
    public String getUserCity() {
        return null == city ? "" : city.equals("null") ? "" : city;
    }

    public void setUserCity(String userCity) {
        this.city = userCity;
    }

    public String getUserQQ() {
        return null == qq ? "" : qq.equals("null") ? "" : qq;
    }

    public void setUserQQ(String qq) {
        this.qq = qq;
    }

    public String getUserWeiXin() {
        return null == weixin ? "" : weixin.equals("null") ? "" : weixin;
    }

    public void setUserWeiXin(String weiXin) {
        this.weixin = weiXin;
    }

    public String getUserIdCard() {
        return null == idcard ? "" : idcard.equals("null") ? "" : idcard;
    }

    public void setUserIdCard(String idCard) {
        this.idcard = idCard;
    }

    public String getUserTime() {
        return null == time ? "" : time.equals("null") ? "" : time;
    }

    public void setUserTime(String time) {
        this.time = time;
    }

    public String getUserHandIDCard() {
        return null == userHandIDCard ? "" : userHandIDCard.equals("null") ? "" : userHandIDCard;
    }

    public void setUserHandIDCard(String userHandIDCard) {
        this.userHandIDCard = userHandIDCard;
    }

    public String getUserIDCardFacade() {
        return null == userIDCardFacade ? "" : userIDCardFacade.equals("null") ? "" : userIDCardFacade;
    }

    public void setUserIDCardFacade(String userIDCardFacade) {
        this.userIDCardFacade = userIDCardFacade;
    }

    public String getUserIDCardNegative() {
        return null == userIDCardNegative ? "" : userIDCardNegative.equals("null") ? "" : userIDCardNegative;
    }

    public void setUserIDCardNegative(String userIDCardNegative) {
        this.userIDCardNegative = userIDCardNegative;
    }
}
