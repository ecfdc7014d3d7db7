// Stand-in for com.darsh.multipleimageselect.helpers.Constants (multiple-image-select, not
// served): the intent extra names the picker reads and writes.
package com.darsh.multipleimageselect.helpers;

public final class Constants {
    /** int extra: most images the user may pick. */
    public static final String INTENT_EXTRA_LIMIT = "limit";
    /** Parcelable ArrayList extra of models.Image: the picked images. */
    public static final String INTENT_EXTRA_IMAGES = "images";
    public static final int DEFAULT_LIMIT = 10;

    private Constants() {
    }
}
