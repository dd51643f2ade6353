package com.weldatra.paysdk.config;

public class ApiConfig {

	private static final ApiConfig instance = new ApiConfig();

	public static ApiConfig getInstance() {
		return instance;
	}

	/** The SDK server's fixed host, unless the system property weldatra.sdk.host points at another one. */
	public String getBaseUrl() {
		return System.getProperty("weldatra.sdk.host", "https://sdk-service.example");
	}
}
