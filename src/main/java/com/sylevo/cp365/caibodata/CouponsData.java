/*
 * Gives getMyCoupons and getCouponList one shape: data holds a voucher count and a list of
 * ListEntity vouchers. Each voucher also carries an isCheck flag for the screen, which starts
 * false and changes only through setIsCheck.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Reply of getMyCoupons and getCouponList: the number of vouchers and the vouchers.
 */
public class CouponsData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Text rather than an int. It is set apart from list, so nothing keeps it equal to
         * list.size().
         */
        private String count;
        /**
         * Null until it is set, so check it before iterating.
         */
        private List<ListEntity> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One voucher; isMatching "1" = usable for the order, defSel "1" = chosen by default.
         * isCheck is the screen's selection and not part of the reply.
         */
        public static class ListEntity {
            private String voucherId;
            private String price;
            private String endTime;
            private String remark;
            /**
             * Both this flag and defSel are compared against "1". Use "1".equals(...) so that a
             * null flag reads as unset.
             */
            private String isMatching;
            private String defSel;
            /**
             * Starts false on every new voucher. Nothing here copies defSel into it, so any
             * default choice has to be applied by the caller.
             */
            private boolean isCheck;

            public String getVoucherId() {
                return voucherId;
            }

            public void setVoucherId(String voucherId) {
                this.voucherId = voucherId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getIsMatching() {
                return isMatching;
            }

            public void setIsMatching(String isMatching) {
                this.isMatching = isMatching;
            }

            public String getDefSel() {
                return defSel;
            }

            public void setDefSel(String defSel) {
                this.defSel = defSel;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
