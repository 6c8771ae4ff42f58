// Stand-in for PictureSelector's PictureMimeType (not served by any registry; see
// com.luck.picture.lib.PictureSelector): which kind of media a gallery offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** The MIME type asked of the system picker for one of the kinds above. */
    public static String toMime(int type) {
        switch (type) {
            case 1:
                return "image/*";
            case 2:
                return "video/*";
            case 3:
                return "audio/*";
            default:
                return "*/*";
        }
    }
}
