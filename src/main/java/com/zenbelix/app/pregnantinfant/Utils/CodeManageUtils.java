package com.zenbelix.app.pregnantinfant.Utils;

public class CodeManageUtils {

    /**
     * Not final, so an assignment anywhere changes the value for every reader.
     */
    public static int int_299 = 299;
    public static int int_300 = 300;
    public static int int_301 = 301;
    public static int int_302 = 302;

    //客服电话
    public static String servicephone = "0000-0000000";
}
