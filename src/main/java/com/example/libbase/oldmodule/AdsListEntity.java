/*
 * Holds one advertisement as three strings: a picture path, a link address and a name. Each has
 * its own getter and setter with no checks, so any field left unset stays null.
 */
package com.example.libbase.oldmodule;

public class AdsListEntity {

    /**
     * advertisement_pic	图片路径
     advertisement_url	连接地址
     advertisement_name	广告名称
     */
    private String advertisement_pic;
    private String advertisement_url;

    public String getAdvertisement_pic() {
        return advertisement_pic;
    }

    public void setAdvertisement_pic(String advertisement_pic) {
        this.advertisement_pic = advertisement_pic;
    }

    public String getAdvertisement_url() {
        return advertisement_url;
    }

    public void setAdvertisement_url(String advertisement_url) {
        this.advertisement_url = advertisement_url;
    }

    public String getAdvertisement_name() {
        return advertisement_name;
    }

    public void setAdvertisement_name(String advertisement_name) {
        this.advertisement_name = advertisement_name;
    }

    /**
     * Declared after its accessors; field order inside a class has no effect on them.
     */
    private String advertisement_name;

}
