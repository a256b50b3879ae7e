/*
 * Small string helpers for capitalizing the first character and joining an array with a delimiter.
 */
package app.ui.common;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Null and "" both give "". Only the first character changes, so "hELLO" becomes "HELLO". A
     * non-letter first character is left as it is.
     */
    public static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * {"a","b","c"} with ", " gives "a, b, c". A single element is returned without any delimiter,
     * and an empty array gives "".
     */
    public static String join(String delimiter, String[] s) {

        StringBuilder builder = new StringBuilder();
        if (s.length > 0) {
            builder = new StringBuilder(s[0]);

            for (int i = 1; i < s.length; i++) {
                builder.append(delimiter).append(s[i]);
            }
        }
        return builder.toString();
    }
}
