package com.sylevo.cp365.util;

/**
 * The password rule shared by login, registration and the password screens.
 */
public class Util {
    public static final int PASSWORD_OK = 0;
    public static final int PASSWORD_BAD_LENGTH = 1;
    public static final int PASSWORD_BAD_CHARS = 2;
    public static final int PASSWORD_ALL_DIGITS = 3;

    /**
     * Returns 0 for a valid password: 6 to 16 characters from lowercase letters, digits and
     * underscore, and not made of digits alone (which also excludes repeated or consecutive digit
     * runs). Any other result names the first rule broken.
     */
    public static int checkPassword(String password) {
        // Length is tested first, so "12" reports a bad length rather than all digits, and null
        // counts as a bad length.
        if (password == null || password.length() < 6 || password.length() > 16) {
            return PASSWORD_BAD_LENGTH;
        }
        if (!password.matches("[a-z0-9_]+")) {
            return PASSWORD_BAD_CHARS;
        }
        // This is reached only with allowed characters, so "123456" gives PASSWORD_ALL_DIGITS and
        // "abc123" passes.
        if (password.matches("[0-9]+")) {
            return PASSWORD_ALL_DIGITS;
        }
        return PASSWORD_OK;
    }

    public static boolean isSame(String first, String second) {
        // A null first never matches, even when second is null too.
        return first != null && first.equals(second);
    }
}
