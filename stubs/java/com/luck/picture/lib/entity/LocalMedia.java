// Stand-in for PictureSelector's LocalMedia (not served by any registry; see
// com.luck.picture.lib.PictureSelector): one picked or previewed file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    private String compressPath;

    private String mimeType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file to upload: the compressed copy when one was made, else the picked file. */
    public String getCompressPath() {
        return compressPath == null ? path : compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
