package com.weldatra.paysdk.bean;

/**
 * The signed-in user. Nothing in this SDK's code here signs in, so the values stay empty and are
 * left out of signed bodies.
 */
public class UserSession {

	private static final UserSession instance = new UserSession();

	private String token = "";

	private String userId = "";

	private String smallId = "";

	public static UserSession getInstance() {
		return instance;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getSmallId() {
		return smallId;
	}
}
