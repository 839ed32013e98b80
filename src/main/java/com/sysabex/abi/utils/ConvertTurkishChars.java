/*
 * Maps Turkish letters in both cases, plus the ASCII lowercase i, to uppercase ASCII letters and
 * leaves every other character as it is. The result keeps the input's length. Each hit replaces
 * all occurrences of that character in the whole string at once.
 */
package com.sysabex.abi.utils;

/**
 * This class provides turkish charecter conversion functionalities
 *
 */

public class ConvertTurkishChars {

    public static String convertTurkishChar(String input) {
        String replacedStr = input;

        // Replacing one char by one char keeps the length, so index i stays valid as replacedStr
        // changes. A null input throws a NullPointerException here.
        for (int i = 0; i < replacedStr.length(); i++) {
            switch (replacedStr.charAt(i)) {

                // Only this lowercase ASCII letter is uppercased; others such as a or e stay. For
                // example, "bilgi" becomes "bIlgI" at index 1, since replace changes every i at
                // once.
                case 'i':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'I');
                    break;
                case '\u0131':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'I');
                    break;
                case '\u011e':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'G');
                    break;
                case '\u011f':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'G');
                    break;
                case '\u015f':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'S');
                    break;
                case '\u015e':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'S');
                    break;
                case '\u00f6':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'O');
                    break;
                case '\u00d6':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'O');
                    break;
                case '\u00e7':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'C');
                    break;
                case '\u00c7':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'C');
                    break;
                case '\u00fc':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'U');
                    break;
                case '\u00dc':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'U');
                    break;
                case '\u0130':
                    replacedStr = replacedStr.replace(replacedStr.charAt(i),
                            'I');
                    break;
                // Letters already converted, ASCII capitals and all other characters end up here
                // unchanged.
                default:
                    break;
            }
        }

        return replacedStr;
    }
}
