package com.sylevo.cp365.caibodata;

/**
 * Reply of submitIdentify: the result type (0 = success) and the server's text about it.
 */
public class ResultClass {
    /**
     * mRstType.type is an int: 0 means success. mRstline holds the server's text about the result.
     */
    public RstType mRstType;
    public String mRstline;

    public static class RstType {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
