package droid.com.moduleme.contract.me.model;

/**
 * The version check's data{downloadPath, isForce, updateContent}.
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
