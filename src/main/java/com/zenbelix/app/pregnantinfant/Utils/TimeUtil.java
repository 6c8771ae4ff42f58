/*
 * Formats the current moment as "yyyy-MM-dd HH:mm:ss.SSS" with millisecond precision, creating a
 * new formatter on every call.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }
}
