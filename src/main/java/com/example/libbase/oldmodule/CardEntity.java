/*
 * Holds a card's display data: a title, a text value and an icon Bitmap, set together by the
 * three-argument constructor. It also holds service-type fields (name, free flag, ID, remaining
 * count, picture and a select count) that can only be set through setters. Every value other than
 * the Bitmap is a String that the accessors pass through without checks.
 */
package com.example.libbase.oldmodule;

import android.graphics.Bitmap;

public class CardEntity {

    private String name;   //标题
    private String time;   //内容
    /**
     * Keeps the Bitmap reference it is given; no copy is made here.
     */
    private Bitmap bitmap; //图标

    /**
     * Leaves every field null.
     */
    public CardEntity() {
    }

    public CardEntity(String name, String time, Bitmap bitmap) {
        this.name = name;
        this.time = time;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    /**
     * serviceTypeIsFree	 是否免费
    serviceTypeName	 卡券名称
    serviceTypeID	服务ID
    serviceTypeSurplusNumber	 剩余次数
     * */
    private   String serviceTypeName;
    private   String serviceTypeIsFree;
    /**
     * Not listed in the comment above; it is reachable only through its own getter and setter.
     */
    private  String select_count;

    public String getServiceTypeIsFree() {
        return serviceTypeIsFree;
    }


    public String getSelect_count() {
        return select_count;
    }

    public void setSelect_count(String select_count) {
        this.select_count = select_count;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /**
     * Returns the same String as getServiceTypeIsFree despite the is- prefix; no conversion to
     * boolean takes place.
     */
    public String isServiceTypeIsFree() {
        return serviceTypeIsFree;
    }

    public void setServiceTypeIsFree(String serviceTypeIsFree) {
        this.serviceTypeIsFree = serviceTypeIsFree;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceTypeSurplusNumber() {
        return serviceTypeSurplusNumber;
    }

    public void setServiceTypeSurplusNumber(String serviceTypeSurplusNumber) {
        this.serviceTypeSurplusNumber = serviceTypeSurplusNumber;
    }

    public String getServiceTypePic() {
        return serviceTypePic;
    }

    public void setServiceTypePic(String serviceTypePic) {
        this.serviceTypePic = serviceTypePic;
    }

    /**
     * Declared after their accessors, which works because field order inside a class does not
     * matter.
     */
    private  String serviceTypeID;
    private  String serviceTypeSurplusNumber;
    private  String serviceTypePic;
}
