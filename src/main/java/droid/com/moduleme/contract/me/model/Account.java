/*
 * Holds one account as strings: display name, account, is_self flag, picture URL and two ids.
 * loadFromServerData builds it from a JSONObject, while the four-argument constructor fills only
 * name, account, is_self and pic_url, leaving the ids null.
 */
package droid.com.moduleme.contract.me.model;

import com.example.muheda.module_basekit.util.Common;

import java.io.Serializable;

import org.json.JSONObject;

public class Account implements Serializable{

	/**
	 * Java checks this fixed value on deserialization; changing it makes previously serialized
	 * Account objects fail to load.
	 */
	private static final long serialVersionUID = -6919461967498956385L;
	
	private String name;//昵称
	private String account;//账号
	private String is_self;//是否自己    //空、
	private String pic_url;//头像
	/**
	 * Neither constructor nor loadFromServerData sets this field; only setNae fills it.
	 */
	private String nae;//昵称
	private String scoreUuid;//id编码
	private String uuid;//编码

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getNae() {
        return nae;
    }

    public void setNae(String nae) {
        this.nae = nae;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getScoreUuid() {
        return scoreUuid;
    }

    public void setScoreUuid(String scoreUuid) {
        this.scoreUuid = scoreUuid;
    }

    /**
     * Leaves every field null; loadFromServerData uses it and then assigns the fields directly.
     */
    public Account(){}
	public Account(String name, String account, String is_self,String pic_url){
		super();
		this.name = name;
		this.account = account;
		this.is_self= is_self;
		this.pic_url = pic_url;
	}
	
	/**
	 * Reads key trueName into name, mobile into account, point_pic into pic_url, plus is_self,
	 * scoreUuid and uuid under their own keys, each through Common.getJsonValue; nae stays unset
	 * and each call returns a new object.
	 */
	public static Account loadFromServerData(JSONObject obj){
		Account addr = new Account();
			addr.name = Common.getJsonValue(obj, "trueName");
			addr.account = Common.getJsonValue(obj, "mobile");
			addr.is_self = Common.getJsonValue(obj, "is_self");
			addr.pic_url = Common.getJsonValue(obj, "point_pic");

			addr.scoreUuid = Common.getJsonValue(obj,"scoreUuid");
			addr.uuid = Common.getJsonValue(obj,"uuid");

		return addr;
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
