/*
 * Bean for one home-row service: its name, icon, target url and code as plain strings, with
 * getters and setters and no other logic. Every field stays null until set.
 */
package com.example.module_old.contract.model;

/**
 * One service of the selected car's home row (the "data" array of /app/homepage/MyService.html),
 * read with fastjson.
 */
public class DevicesEntity {
    private String server_name;
    private String server_icon;
    private String server_url;
    /**
     * The same four strings appear in HomeServerPage.DataBean, which also carries homepage_server,
     * so code that converts between the two copies these fields one by one.
     */
    private String server_code;

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getServer_icon() {
        return server_icon;
    }

    public void setServer_icon(String server_icon) {
        this.server_icon = server_icon;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public String getServer_code() {
        return server_code;
    }

    public void setServer_code(String server_code) {
        this.server_code = server_code;
    }
}
