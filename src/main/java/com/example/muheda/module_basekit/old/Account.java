/*
 * Holds one account's profile strings and builds them from a server JSON object.
 * loadFromServerData maps server keys onto fields, and the four-argument constructor fills part of
 * them directly. The class is Serializable, so instances can be written out and read back whole.
 */
package com.example.muheda.module_basekit.old;

import com.example.muheda.module_basekit.util.Common;

import java.io.Serializable;

import org.json.JSONObject;

public class Account implements Serializable {
    /**
     * Fixed serialization ID: changing it makes previously serialized Account instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6919461967498956385L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getNae() {
        return nae;
    }

    public void setNae(String nae) {
        this.nae = nae;
    }

    /**
     * Only setNae writes this field; neither the constructor nor loadFromServerData fills it, so
     * it stays null unless a caller sets it.
     */
    private String nae;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;
    private String scoreUuid;

    public String getScoreUuid() {
        return scoreUuid;
    }

    public void setScoreUuid(String scoreUuid) {
        this.scoreUuid = scoreUuid;
    }

    public Account() {
        super();
    }

    /**
     * Stores only the four given strings, so uuid, scoreUuid and nae stay null.
     */
    public Account(String name, String account, String is_self, String pic_url) {
        super();
        this.name = name;
        this.account = account;
        this.is_self = is_self;
        this.pic_url = pic_url;
    }

    private String name;
    private String account;
    private String is_self;
    private String pic_url;

    /**
     * Renames server keys onto fields: "trueName" goes to name, "mobile" to account and
     * "point_pic" to pic_url, while "is_self", "scoreUuid" and "uuid" keep their names. Each value
     * is stored as the string Common.getJsonValue returns.
     */
    public static Account loadFromServerData(JSONObject object) {
        Account account = new Account();
        account.setName(Common.getJsonValue(object, "trueName"));
        account.setAccount(Common.getJsonValue(object, "mobile"));
        account.setIs_self(Common.getJsonValue(object, "is_self"));
        account.setPic_url(Common.getJsonValue(object, "point_pic"));
        account.setScoreUuid(Common.getJsonValue(object, "scoreUuid"));
        account.setUuid(Common.getJsonValue(object, "uuid"));
        return account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
