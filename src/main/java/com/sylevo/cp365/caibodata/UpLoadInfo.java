package com.sylevo.cp365.caibodata;

/**
 * Reply of uploadPicture: the address of the stored file.
 */
public class UpLoadInfo extends BaseData {
    /**
     * Address of the stored file. It is null unless code is "0000".
     */
    private String realurl;

    public String getRealurl() {
        return realurl;
    }

    public void setRealurl(String realurl) {
        this.realurl = realurl;
    }
}
