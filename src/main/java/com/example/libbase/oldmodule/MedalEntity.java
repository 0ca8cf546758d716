/*
 * Holds one medal's name, validity time, time held, count and in-use flag, all as Strings with
 * plain accessors. It is Serializable, so it can be passed as a serialized object.
 */
package com.example.libbase.oldmodule;

import java.io.Serializable;

/**
 * @ClassName: MedalEntity
 * @Description: 勋章
 */
public class MedalEntity implements Serializable {


    /**
     * A fixed value; changing it makes MedalEntity data serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 812940041553341877L;
    /**
     * name
     * validTime
     * haveTime
     * num
     * isInUser
     */

    private String name;
    private String validTime;
    private String haveTime;
    private String num;
    /**
     * Stores the flag as a String rather than a boolean, so checks must compare text.
     */
    private String isInUser;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getHaveTime() {
        return haveTime;
    }

    public void setHaveTime(String haveTime) {
        this.haveTime = haveTime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIsInUser() {
        return isInUser;
    }

    public void setIsInUser(String isInUser) {
        this.isInUser = isInUser;
    }
}
