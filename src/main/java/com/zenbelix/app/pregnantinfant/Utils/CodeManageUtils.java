/*
 * Holds four consecutive int codes, 299 to 302, and a service phone string as public, reassignable
 * statics.
 */
package com.zenbelix.app.pregnantinfant.Utils;

public class CodeManageUtils {

    public static int code_age = 299;
    public static int code_nickname = 300;
    public static int code_signature = 301;
    public static int code_address = 302;

    //客服电话
    public static String servicephone = "0000-0000000";
}
