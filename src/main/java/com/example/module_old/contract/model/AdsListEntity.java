/*
 * Holds three advertisement strings for a picture, a link and a name, with plain getters and
 * setters and no parsing or checks.
 */
package com.example.module_old.contract.model;

public class AdsListEntity {

    /**
     * Every field starts as null and stays null until its setter is called, so readers must allow
     * for null.
     */
    private String advertisement_pic;
    private String advertisement_url;
    private String advertisement_name;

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

}
