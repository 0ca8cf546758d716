/*
 * Holds one medal record as five string values with plain get/set pairs. It implements
 * Serializable, so instances can be written to and read from Java object streams.
 */
package droid.com.moduleme.contract.me.model;

import java.io.Serializable;

public class MedalEntity implements Serializable {

    /**
     * The fixed serialVersionUID keeps older serialized instances readable after compatible edits
     * to this class. Changing the value makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = 812940041553341877L;

    private String name;
    private String validTime;
    private String haveTime;
    private String num;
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
