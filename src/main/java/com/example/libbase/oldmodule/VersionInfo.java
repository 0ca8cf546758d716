package com.example.libbase.oldmodule;

/**
 * The newest app version as the version check returns it: where to download it, whether the update is forced
 * ("0" = optional) and what it brings.
 */
public class VersionInfo {
    private String downloadPath;
    private String isForce;
    private String updateContent;

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
