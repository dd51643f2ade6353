package com.weldatra.paysdk.utils;

public class TimeUtils {

	/** The current time in seconds since the epoch, as text. */
	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
