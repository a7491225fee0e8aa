package com.sylevo.cp365.caibodata;

/**
 * Customer-service telephone numbers of the banks a card can be added for, by bank code.
 */
public class BankPhone {

    /**
     * Returns the hotline of the bank with the given code, or "" for a code that is not listed.
     */
    public static String GetBankPhone(int bankCode) {
        // Keys are the three-digit bank codes of USER_BANK. An unlisted code gives "", so check
        // for empty before dialing.
        switch (bankCode) {
            case 102:
                return "95588";
            case 103:
                return "95599";
            case 104:
                return "95566";
            case 105:
                return "95533";
            // These two entries are full numbers with an area code, not short hotlines.
            case 201:
                return "010-68306688";
            case 202:
                return "010-83579988";
            case 301:
                return "95559";
            case 302:
                return "95558";
            case 303:
                return "95595";
            case 304:
                return "95577";
            case 305:
                return "95568";
            case 306:
                return "95508";
            case 307:
                return "95511";
            case 308:
                return "95555";
            case 309:
                return "95561";
            case 310:
                return "95528";
            case 403:
                return "95580";
            default:
                return "";
        }
    }
}
