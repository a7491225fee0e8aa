/*
 * Holds a response made of a code, a message and a list of message entries, each entry carrying
 * its own nested identifier object. All three levels are plain mutable holders: getters return the
 * stored value and setters overwrite it with no validation. The list is kept as the reference
 * passed in, so later changes the caller makes to that list show through getData.
 */
package com.sylevo.cp365.caibodata.exclution;

import java.util.List;

public class MessageData {

    /**
     * code is a String, so it must be compared with equals rather than ==, and data stays null
     * until setData is called.
     */
    private String code;
    private List<DataEntity> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so entries can be created without an enclosing MessageData. Field names are
     * uppercase except msg_id, and the accessors keep that spelling (getCONTENT, getMsg_id), which
     * any name-based mapping has to match.
     */
    public static class DataEntity {

        private String CONTENT;
        /**
         * CREATE_DATE and CREATE_DATE_STR are two separate strings; neither is filled from the
         * other here.
         */
        private String CREATE_DATE;
        private String CREATE_DATE_STR;
        private MONGOOBJECTIDEntity MONGO_OBJECT_ID;
        private String MSG_TYPE;
        private String OTHER_MSG;
        private String SOUND_NAME;
        private String STATUS;
        private String TITLE;
        private String USER_ID;
        /**
         * An int, so an entry without a VERSION reads as 0.
         */
        private int VERSION;
        private String msg_id;

        public String getCONTENT() {
            return CONTENT;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public MONGOOBJECTIDEntity getMONGO_OBJECT_ID() {
            return MONGO_OBJECT_ID;
        }

        public String getMSG_TYPE() {
            return MSG_TYPE;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getOTHER_MSG() {
            return OTHER_MSG;
        }

        public String getSOUND_NAME() {
            return SOUND_NAME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public int getVERSION() {
            return VERSION;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }

        public void setCREATE_DATE_STR(String CREATE_DATE_STR) {
            this.CREATE_DATE_STR = CREATE_DATE_STR;
        }

        public void setMONGO_OBJECT_ID(MONGOOBJECTIDEntity MONGO_OBJECT_ID) {
            this.MONGO_OBJECT_ID = MONGO_OBJECT_ID;
        }

        public void setMSG_TYPE(String MSG_TYPE) {
            this.MSG_TYPE = MSG_TYPE;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setOTHER_MSG(String OTHER_MSG) {
            this.OTHER_MSG = OTHER_MSG;
        }

        public void setSOUND_NAME(String SOUND_NAME) {
            this.SOUND_NAME = SOUND_NAME;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setVERSION(int VERSION) {
            this.VERSION = VERSION;
        }

        /**
         * Four raw fields set independently; nothing here packs or validates them together.
         */
        public static class MONGOOBJECTIDEntity {

            private int _inc;
            private int _machine;
            private boolean _new;
            private int _time;

            public int get_inc() {
                return _inc;
            }

            public int get_machine() {
                return _machine;
            }

            public int get_time() {
                return _time;
            }

            /**
             * The boolean accessor is named is_new rather than get_new, following the JavaBeans
             * is-prefix for boolean properties; it returns false until set_new(true) is called.
             */
            public boolean is_new() {
                return _new;
            }

            public void set_inc(int _inc) {
                this._inc = _inc;
            }

            public void set_machine(int _machine) {
                this._machine = _machine;
            }

            public void set_new(boolean _new) {
                this._new = _new;
            }

            public void set_time(int _time) {
                this._time = _time;
            }
        }
    }
}
