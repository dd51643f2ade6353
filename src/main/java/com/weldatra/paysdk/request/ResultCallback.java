package com.weldatra.paysdk.request;

import org.json.JSONObject;

/**
 * Receives the decoded JSON reply of AppBaseRequest.sendForJson.
 */
public interface ResultCallback {

	void onResult(JSONObject result);
}
