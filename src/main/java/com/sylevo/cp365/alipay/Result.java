package com.sylevo.cp365.alipay;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}". The
 * status says how the payment ended: 9000 paid, 8000 processing, 4000 failed, 6001 cancelled by the
 * user, 6002 network error.
 */
public class Result {
    private String resultStatus;

    public Result(String rawResult) {
        // Only the status is kept. memo and result are not read.
        this.resultStatus = getValue(rawResult, "resultStatus");
    }

    /**
     * The text between the braces after key; null when the key is missing.
     */
    private static String getValue(String rawResult, String key) {
        if (rawResult == null) {
            return null;
        }
        String prefix = key + "={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // The value ends at the first "}" after the key. "resultStatus={9000};memo={}" gives
        // "9000".
        int end = rawResult.indexOf("}", start);
        // Gives null when the closing brace is missing.
        return end < 0 ? null : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
