/*
 * Static helpers that format Dates into fixed or caller-given patterns, parse strings back into
 * Dates, and work out yesterday or tomorrow at 00:02 from the current clock in the default time
 * zone. Each method builds its own SimpleDateFormat, so no formatter is shared between calls or
 * threads.
 */
package com.dradano.im.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static final String DAFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 
	 * 方法用途: 对时间进行格式化，格式为yyyyMMddHHmmss<br>
	 * 
	 * @param date
	 *            要格式化的时间
	 * @return String 格式化以后的时间 <br>
	 */
	public static String toStringByDate(Date date) {

		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sf.format(date);
	}
	
	/**
	 * Formats the time hh hours later; the passed Date is left as it is.
	 */
	public static String toStringByDate(Date date,Integer hh) {

		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		date = new Date(date.getTime());
		// Date normalizes overflowing hours: 22 plus 3 gives 01 on the next day, and a negative hh
		// moves the time back.
		date.setHours(date.getHours()+hh);
		return sf.format(date);
	}

	public static Date toDate(String date, String format){
		SimpleDateFormat forf = new SimpleDateFormat(format);
		Date d = null;
		try {
			// A string that does not match the format is only logged, and null is returned.
			d = forf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	public static String toStringByDate(Date date, String format) {

		SimpleDateFormat sf = new SimpleDateFormat(format);
		return sf.format(date);
	}
	
	/**
	 * 按yyyy-MM-dd HH:mm:ss格式化时间
	 */
	public static String toString(Date date) {
		SimpleDateFormat sf = new SimpleDateFormat(DAFAULT_DATETIME_FORMAT);
		return sf.format(date);
	}

    public static String toDateString(Date date) {
		SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
		return sf.format(date);
	}



	/**
	 * 获取昨天时间
	 */
	public static Date getYesterday() {
		// Subtracting a fixed number of milliseconds keeps the time of day, except when a
		// daylight-saving change falls in the last day.
		long l = 24 * 60 * 60 * 1000; // 每天的毫秒数
		Date d = new Date(); // 创建一个Date对象
		d.setTime(d.getTime() - l);
		return d;
	}

    /**
     * 获取昨天时间字符串
     */
    public static String getYesterdayString() {
        long l = 24 * 60 * 60 * 1000; // 每天的毫秒数
        Date d = new Date(); // 创建一个Date对象
        d.setTime(d.getTime() - l);
        return toStringByDate(d, "yyyy-MM-dd");
    }
	   //获得当前时间的后一天 00:02
    public static Date getTomorrow() {   
        Calendar   cal   =   Calendar.getInstance();   
        cal.setTime(new Date());   
        // The time is set to 00:02:00.000 today before the day is added, so a call at 15:30
        // returns tomorrow at 00:02.
        cal.set(Calendar.HOUR_OF_DAY, 0);   
        cal.set(Calendar.MINUTE, 2);   
        cal.set(Calendar.SECOND, 0);   
        cal.set(Calendar.MILLISECOND, 0);   
        cal.add(Calendar.DAY_OF_YEAR,   1);   
        return cal.getTime();     
    }
	
	
}
