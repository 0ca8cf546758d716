/*
 * Models one collected goods entry as strings read from a server JSON object, plus a selection
 * flag. loadFromServerData copies eight keys into fields of the same name. The flag is not part of
 * the JSON and is reached through two accessor pairs, isCheck/setCheck and getIsCheck/setIsCheck,
 * which read and write the same field.
 */
package com.example.muheda.module_basekit.old;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONObject;

public class CollectEntiy {
    private String goodsId;
    private String goodsImg;
    private String score;
    private String goodsPrice;
    private String goodsName;
    /**
     * Defaults to false on every new instance, including those from loadFromServerData. Both
     * accessor pairs share it, so a value set through one is visible through the other.
     */
    private boolean isCheck;
    private String goodsInventory;
    private String score_type;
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
     * Price, score and inventory arrive as strings, exactly as Common.getJsonValue returns them,
     * so callers must parse them before comparing or summing.
     */
    public static CollectEntiy loadFromServerData(JSONObject object) {
        CollectEntiy account = new CollectEntiy();
        account.setGoodsId(Common.getJsonValue(object, "goodsId"));
        account.setGoodsImg(Common.getJsonValue(object, "goodsImg"));
        account.setScore(Common.getJsonValue(object, "score"));
        account.setGoodsPrice(Common.getJsonValue(object, "goodsPrice"));
        account.setGoodsName(Common.getJsonValue(object, "goodsName"));
        account.setGoodsInventory(Common.getJsonValue(object, "goodsInventory"));
        account.setScore_type(Common.getJsonValue(object, "score_type"));
        account.setGoodsStatus(Common.getJsonValue(object, "goodsStatus"));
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
     * Reads the same field as isCheck(); for example, after setCheck(true), getIsCheck() returns
     * true.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
