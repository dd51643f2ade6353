/*
 * Gives one shared instance that reports whether the Android build fields match known emulator
 * values, and any one matching check makes isSimulator return true.
 */
package com.weldatra.paysdk.bean;

import android.os.Build;

public class DeviceChecker {

	private static final DeviceChecker instance = new DeviceChecker();

	public static DeviceChecker getInstance() {
		return instance;
	}

	/** Whether the device's build values are those of an emulator. */
	public boolean isSimulator() {
		// The checks run left to right and stop at the first match.
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.HARDWARE.equals("goldfish")
				|| Build.HARDWARE.equals("ranchu")
				|| Build.PRODUCT.startsWith("sdk");
	}
}
