/*
 * Holds one update-check result as mutable fields: code, message, version and url strings, several
 * flag-like strings, an int bugCheckFlag with bugVersion, and a list of UpdateInfo lines. Nothing
 * is computed; each getter returns what its setter last stored.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * 描述：版本更新实体类
 */
public class UpdateData {

    private String code;
    private String message;
    private String version;
    private String url;
    /**
     * isUpdate, update_type and popup are Strings rather than booleans, so callers compare text
     * with equals. Putting the constant on the left makes a null value compare false instead of
     * throwing.
     */
    private String isUpdate;
    private String add;
    private String update_type;
    private String popup;
    private List<UpdateInfo> info;
    /**
     * The only primitive field, so it reads as 0 when never set, while every other field reads as
     * null.
     */
    private int bugCheckFlag;
    private String bugVersion;

    public String getBugVersion() {
        return bugVersion;
    }

    public void setBugVersion(String bugVersion) {
        this.bugVersion = bugVersion;
    }

    public int getBugCheckFlag() {
        return bugCheckFlag;
    }

    public void setBugCheckFlag(int bugCheckFlag) {
        this.bugCheckFlag = bugCheckFlag;
    }
    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<UpdateInfo> getInfo() {
        return info;
    }

    public void setInfo(List<UpdateInfo> info) {
        this.info = info;
    }

    /**
     * Wraps a single line string. The info list keeps these entries in the order they were added.
     */
    public static class UpdateInfo {
        private String line;

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }
    }
}
