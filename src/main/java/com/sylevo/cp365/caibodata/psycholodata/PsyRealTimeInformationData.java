/*
 * Wraps getRealTimeInformation: data lists DataBean entries, each a title and a remark kept as
 * text.
 */
package com.sylevo.cp365.caibodata.psycholodata;

import com.sylevo.cp365.caibodata.BaseData;
import java.util.List;

/**
 * Reply of getRealTimeInformation: the news lines shown on the home page.
 */
public class PsyRealTimeInformationData extends BaseData {
    /**
     * Null until set, so check it before iterating. An empty list leaves nothing to show.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String remark;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
