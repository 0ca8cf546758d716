/*
 * Holds the reply listing the services on an order's home row: a code, a message and the list of
 * entries. Only the nested DataBean is Serializable, so single entries or a serializable list of
 * them can go into an intent, but the whole reply cannot. Each entry carries the same strings as
 * ServerPackageEntity.DataBean.ServerListBean, plus the homepage_server flag. MyEditMenuAdapter
 * shows a list of these entries, reading only the name and the icon.
 */
package com.example.module_old.contract.model;

import java.io.Serializable;
import java.util.List;

/**
 * The services an order shows on its home row (/app/homepage/MyService.html). The entries travel
 * between the catalogue and the edit screen as Serializable extras.
 */
public class HomeServerPage {
    private String code;
    private String message;
    /**
     * Stays null when the reply has no data array; getData hands out this same list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * renaming a field changes it.
     */
    public static class DataBean implements Serializable {
        /**
         * An int flag that reads as 0 when the reply leaves it out.
         */
        private int homepage_server;
        private String server_code;
        private String server_icon;
        private String server_name;
        private String server_url;

        public int getHomepage_server() {
            return homepage_server;
        }

        public void setHomepage_server(int homepage_server) {
            this.homepage_server = homepage_server;
        }

        public String getServer_code() {
            return server_code;
        }

        public void setServer_code(String server_code) {
            this.server_code = server_code;
        }

        public String getServer_icon() {
            return server_icon;
        }

        public void setServer_icon(String server_icon) {
            this.server_icon = server_icon;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public String getServer_url() {
            return server_url;
        }

        public void setServer_url(String server_url) {
            this.server_url = server_url;
        }
    }
}
