/*
 * Holds one advertisement as three strings (its URL, name and picture), with a getter and setter
 * per field and no parsing or checks, so each field stays null until set.
 */
package droid.com.moduleme.contract.me.model;

public class AdsListEntity {
    private String advertisement_url;
    private String advertisement_name;
    private String advertisement_pic;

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
