// Stand-in for PictureSelector's PictureConfig (not served by any registry; see
// com.luck.picture.lib.PictureSelector): the selection modes and the default request code.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;

    public static final int MULTIPLE = 2;

    /** Request code a picker result comes back with when the caller passes this one. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
