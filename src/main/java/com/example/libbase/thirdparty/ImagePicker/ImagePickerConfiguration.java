package com.example.libbase.thirdparty.ImagePicker;

/**
 * Settings of the image picker: output size (or crop ratio when proportion is on), largest file size in bytes,
 * whether the raw image is kept, and whether TakePhoto's own crop and gallery are used.
 */
public class ImagePickerConfiguration implements Cloneable {
    private int width = 800;
    private int height = 800;
    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;
    private boolean proportion = false;
    private boolean withOwnCrop = false;
    private boolean withOwnGallery = false;

    @Override
    public ImagePickerConfiguration clone() {
        try {
            return (ImagePickerConfiguration) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public boolean isProportion() {
        return proportion;
    }

    public void setProportion(boolean proportion) {
        this.proportion = proportion;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }
}
