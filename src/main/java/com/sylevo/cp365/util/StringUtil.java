package com.sylevo.cp365.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collection;

public class StringUtil {

    /**
     * True for null, for text of length 0 and for an empty collection; any other object counts as
     * present.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection) value).isEmpty();
        }
        // Maps and arrays are not looked into, so an empty map or array counts as present.
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        // matches needs the whole string to fit, so spaces, a leading +86 or a twelfth digit fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * A resident identity card number: 15 digits, or 17 digits followed by a digit or X.
     */
    public static boolean isIdCardNo(String idCardNo) {
        // Only the shape is checked: 18 digits pass whatever the birth date or last character say.
        return idCardNo != null && idCardNo.matches("\\d{15}|\\d{17}[0-9Xx]");
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded once at the end, so a multi-byte character split across two
            // reads still comes out whole.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading fails, so the caller must not use it
            // afterwards.
            is.close();
        }
    }

    /**
     * Whole hours of a duration in seconds, two digits at least: 3725 gives "01".
     */
    public static String formatHours(int seconds) {
        // Hours do not wrap at 24, so 90000 seconds gives "25".
        return String.format("%02d", seconds / 3600);
    }

    /**
     * Minutes left over after the whole hours: 3725 gives "02".
     */
    public static String formatMinutes(int seconds) {
        return String.format("%02d", seconds % 3600 / 60);
    }

    /**
     * Seconds left over after the whole minutes: 3725 gives "05".
     */
    public static String formatSeconds(int seconds) {
        return String.format("%02d", seconds % 60);
    }

    /**
     * A price with two decimals, "5" gives "5.00"; text that is not a number is returned as it is.
     */
    public static String formatPrice(String price) {
        try {
            // Rounding is half-up to two decimals, so "2.345" gives "2.35". Surrounding spaces are
            // ignored.
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            // A null price also lands here, through trim, and comes back null.
            return price;
        }
    }

    /**
     * Lets the field hold only an amount of money: digits with at most one point and two decimals.
     * An edit that would break this is dropped, typed or set in code alike.
     */
    public static void limitMoneyInput(EditText editText) {
        // setFilters replaces any filters already on the field, such as a length limit from the
        // layout.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter only gets the edit in pieces, so the text it would produce is rebuilt
                // and tested whole. For example, "12.3" plus "4" gives "12.34", and a further "5"
                // fails.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // null keeps the edit as made, and "" drops the inserted part. An empty field and
                // a lone "." both pass.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }
}
