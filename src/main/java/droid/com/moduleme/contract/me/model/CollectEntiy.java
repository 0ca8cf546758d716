/*
 * Holds one product entry from a server list. loadFromServerData builds it from a JSONObject by
 * reading eight string keys through Common.getJsonValue into the fields of the same name. It does
 * not read the isCheck flag. That flag starts false and changes only through setCheck or
 * setIsCheck, so it records a selection made on the client and is not reset when the object is
 * rebuilt from new JSON. Both accessor pairs read and write that one field.
 */
package droid.com.moduleme.contract.me.model;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONObject;

public class CollectEntiy {
    private String goodsId;
    private String goodsImg;
    private String score;
    private String goodsPrice;
    private String goodsName;
    /**
     * Client-side selection flag that no JSON key fills; a freshly parsed entry always starts with
     * false.
     */
    private boolean isCheck;
    //库存
    private String goodsInventory;

    //商品状态
    private String goodsStatus;

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    //积分类型

    private String score_type;

    public String getScore_type() {
        return score_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Creates a new object on each call and does not keep obj. Each JSON key maps to the field
     * with the same name, for example "goodsPrice" to goodsPrice. Every value is stored as a
     * string, including score and goodsPrice, so callers parse them before doing arithmetic. The
     * result for an absent key is whatever Common.getJsonValue returns.
     */
    public static CollectEntiy loadFromServerData(JSONObject obj) {
        CollectEntiy account = new CollectEntiy();
        account.goodsId = Common.getJsonValue(obj, "goodsId");
        account.goodsImg = Common.getJsonValue(obj, "goodsImg");
        account.score = Common.getJsonValue(obj, "score");
        account.goodsPrice = Common.getJsonValue(obj, "goodsPrice");
        account.goodsName = Common.getJsonValue(obj, "goodsName");
        account.goodsInventory = Common.getJsonValue(obj, "goodsInventory");
        account.score_type = Common.getJsonValue(obj, "score_type");
        account.goodsStatus = Common.getJsonValue(obj, "goodsStatus");
        return account;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Reads the same field as isCheck(), and setIsCheck writes the same field as setCheck. A write
     * through one pair is visible through the other.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
