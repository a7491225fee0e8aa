package com.sylevo.cp365.caibodata.psycholodata;

import com.sylevo.cp365.caibodata.BaseData;

/**
 * Reply of getCounselorCount: the number of certified counselors in data.
 */
public class PsyCounselorCountData extends BaseData {
    /**
     * The count as text. Parse it before using it as a number.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
