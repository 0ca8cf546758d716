package com.example.muheda.module_home.contract.home.model;

/**
 * The splash advert ("data" of the bootstrap-page answer): the picture shown while the app starts
 * and the page a tap on it opens.
 */
public class BootstrapPageDto {
    private String smallPic;
    private String link;

    public String getSmallPic() {
        return smallPic;
    }

    public String getLink() {
        return link;
    }
}
