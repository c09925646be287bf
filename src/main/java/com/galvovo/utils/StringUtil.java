/*
 * Static string helpers for blank checks, 11-digit mobile numbers, number masking and dotted
 * version comparison.
 */
package com.galvovo.utils;

public class StringUtil {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isMobileNO(String s) {
        // matches needs the whole string to fit: 13912345678 passes, while 12345, 1391234 and
        // 12912345678 fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** The number with its middle four digits masked: 138****5678. */
    public static String changeMobile(String mobile) {
        // A string shorter than 7 characters makes substring throw.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** True when remote is a newer dotted version than local. */
    public static boolean compareAppVersion(String local, String remote) {
        if (isBlank(local) || isBlank(remote)) return false;
        String[] l = local.trim().split("\\.");
        String[] r = remote.trim().split("\\.");
        // Missing parts count as 0, so 1.2 and 1.2.0 are equal. For local 1.9 and remote 1.10, 9
        // is compared with 10 and the result is true. A non-numeric part throws
        // NumberFormatException.
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            int a = i < l.length ? Integer.parseInt(l[i]) : 0;
            int b = i < r.length ? Integer.parseInt(r[i]) : 0;
            if (a != b) return b > a;
        }
        return false;
    }
}
