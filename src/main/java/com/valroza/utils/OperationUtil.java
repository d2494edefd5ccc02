package com.valroza.utils;

/**
 * Names of operation codes.
 */
public class OperationUtil {

    /**
     * Donor source code as its name: 1 公民逝世后捐献, 2 亲属活体捐献; "" otherwise.
     */
    public static String getSourceStrFromCode(String code) {
        // The constant is the receiver, so a null code gives "".
        if ("1".equals(code)) return "公民逝世后捐献";
        if ("2".equals(code)) return "亲属活体捐献";
        return "";
    }
}
