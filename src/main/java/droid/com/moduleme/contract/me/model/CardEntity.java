/*
 * Holds a card for display: a name, time and Bitmap set through the three-argument constructor,
 * plus service card fields (id, name, free flag, remaining count and picture) and a select_count
 * that only setters fill.
 */
package droid.com.moduleme.contract.me.model;

import android.graphics.Bitmap;

public class CardEntity {

    private String name;
    private String time;
    /**
     * Unlike the other fields this is an in-memory android.graphics.Bitmap, so the object carries
     * image data rather than a URL.
     */
    private Bitmap bitmap;
    private String select_count;

    /**
     * All service card fields are strings, including the free flag and remaining count, so callers
     * compare or parse text rather than booleans and ints.
     */
    private String serviceTypeID;  //服务卡ID
    private  String serviceTypeName; //服务卡名称
    private  String serviceTypeIsFree; //是否免费
    private String serviceTypeSurplusNumber;  //服务卡剩余张数
    private String serviceTypePic; //服务卡图片地址

    public CardEntity(){}
    /**
     * Sets name, time and bitmap only; every service card field and select_count stay null.
     */
    public CardEntity(String name,String time,Bitmap bitmap){
        super();
        this.name     = name;
        this.time   = time;
        this.bitmap   = bitmap;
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
     * Returns the same field as isServiceTypeIsFree; both give the string, not a boolean.
     */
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
     * Despite the is prefix it returns the raw string, so a check must compare its text rather
     * than test a boolean.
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
}
