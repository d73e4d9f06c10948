/*
 * Converts between Date objects, Unix seconds and formatted strings with SimpleDateFormat in the
 * device's default time zone. Each call builds its own formatter, so no formatter instance is
 * shared between calls or threads.
 */
package com.vellario.wear.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类 -- 日期
 */
public class DateUtil {
    /**
     * 当 {@link Date} 对象转换为指定格式的字符串,可自定义格式
     * @param date  日期
     * @param format    格式
     * @return  格式化后字符串
     */
    public static String format(Date date, String format){
        // A null date yields null instead of reaching the formatter.
        if(date==null){
            return null;
        }
        return new SimpleDateFormat(format).format(date);
    }

    public static int getGMTTime(){
        // Whole seconds since the epoch; the int cast stays exact only while that count fits in
        // Integer.MAX_VALUE.
        long LocalGMTTime = System.currentTimeMillis()/1000;
        return (int)LocalGMTTime;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default time zone and returns epoch milliseconds; text
     * that fails to parse is logged and 0 is returned.
     */
    public static long getTimeStamp(String strTime){
        long now = 0;
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date date = sdf.parse(strTime);
            now = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return now;
    }

    public static String gmtToStrDate(long gmttime){
        // Input is in seconds, so it is multiplied by 1000; for example, 60 gives one minute past
        // the epoch, printed in local time.
        Date data = new Date(gmttime*1000);
        SimpleDateFormat s = null;
        s =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = s.format(data);
        return format;
    }

    public static String gmtToStrDate(long gmttime, String strFormat){
        Date data = new Date(gmttime*1000);
        SimpleDateFormat s = null;
        s =  new SimpleDateFormat(strFormat);
        String format = s.format(data);
        return format;
    }
}
