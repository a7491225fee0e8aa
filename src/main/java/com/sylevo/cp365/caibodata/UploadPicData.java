package com.sylevo.cp365.caibodata;

/**
 * Reply of uploadPic, uploadImage and uploadVoice: the address of the stored file.
 */
public class UploadPicData extends BaseData {
    /**
     * Address of the stored file. It is null unless code is "0000".
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
