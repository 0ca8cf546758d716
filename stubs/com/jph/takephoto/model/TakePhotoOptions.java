// Stand-in for TakePhoto (com.jph.takephoto, not served): picking options.
package com.jph.takephoto.model;

/**
 * Carries one picking flag, withOwnGallery; the stubbed TakePhotoImpl never reads it.
 */
public class TakePhotoOptions {
    private boolean withOwnGallery;

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
