package com.example.module_old.contract.model;

/**
 * A local media file in the file manager grid and whether it is ticked for deletion.
 */
public class FileBeanEntityDto {
    private String path;
    private boolean checkout;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }
}
