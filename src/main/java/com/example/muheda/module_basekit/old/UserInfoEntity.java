package com.example.muheda.module_basekit.old;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it ("user" of a login answer, "data" of the profile
 * answer), read with Gson.
 */
public class UserInfoEntity implements Serializable {
    private String uuid;
    private String userName;
    private String nickName;
    private String mobile;
    private String email;
    /** "0" male, "1" female. */
    private String sex;
    /** Birthday in epoch milliseconds, as text. */
    private String birthday;
    private String userPic;
    /** 1 when the user manages a group. */
    private int isGroupManager;
    private String groupName;
    private String groupURL;

    public String getUuid() {
        return uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getIsGroupManager() {
        return isGroupManager;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupURL() {
        return groupURL;
    }
}
