/*
 * Wraps getRechargeChannel: data lists DataEntity pay channels, each with an int id, a name, a
 * picture and a url. Selecting one channel and clearing the others is left to the caller.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Reply of getRechargeChannel: the pay channels to offer.
 */
public class RechargeChannelData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One pay channel; isCheck is the screen's selection and not part of the reply.
     */
    public static class DataEntity {
        /**
         * The only int field of an entry, so it reads 0 until set.
         */
        private int id;
        private String name;
        private String pic;
        private String url;
        /**
         * Starts false on every new entry and changes only through setIsCheck. Nothing here limits
         * how many entries are checked at once.
         */
        private boolean isCheck;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
