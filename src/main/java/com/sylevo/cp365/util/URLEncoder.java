package com.sylevo.cp365.util;

import java.io.UnsupportedEncodingException;

/**
 * UTF-8 form encoding for URL parameters, without the checked exception of java.net.URLEncoder.
 */
public class URLEncoder {

    public static String encode(String value) {
        try {
            // Form encoding turns a space into "+", not "%20": "a b&c" gives "a+b%26c".
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
