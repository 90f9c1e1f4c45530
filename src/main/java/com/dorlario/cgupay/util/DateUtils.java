/*
 * Date helpers that all use the yyyy-MM-dd pattern in the device's default time zone.
 */
package com.dorlario.cgupay.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * Returns whole days of date1 minus date2, counted after both are cut to their calendar day. A
	 * late evening on day 5 minus an early morning on day 3 gives 2, not 1. Returns 0 if either
	 * argument is null.
	 */
	public static long daysBetween(Date date1, Date date2) {
		if (date1 == null)
			return 0;
		if (date2 == null)
			return 0;
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date datea = null;
		Date dateb = null;
		try {
			datea = myFormatter.parse(formatDate(date1));
			dateb = myFormatter.parse(formatDate(date2));
		} catch (Exception e) {
		}
		// Integer division by 86,400,000 ms truncates toward zero.
		return (datea.getTime() - dateb.getTime()) / (3600 * 24 * 1000);
	}
	public static String formatDate(Date date) {
		String reDate = null;
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			reDate = sdf.format(date);
		}
		return reDate;
	}

	public static Date parseDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");		
		// This ParsePosition overload returns null on unparseable text instead of throwing.
		return sdf.parse(date, new ParsePosition(0));	
	}
}
