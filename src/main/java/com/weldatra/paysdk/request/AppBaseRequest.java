/*
 * Builds signed POST requests for the SDK's server API and decodes their Base64 replies. A
 * subclass sets apiPath and fills params. buildRequestParams calls buildSignedBody, which adds
 * session, game and device fields, signs the values and wraps the JSON in Base64. send posts the
 * body with the caller's callback, while sendForJson parses the reply and reports failures as a
 * what=0 handler message.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.advert.ThirdRecordUtil;
import com.weldatra.paysdk.bean.DeviceChecker;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.GameInfo;
import com.weldatra.paysdk.bean.settings.AppConfig;
import com.weldatra.paysdk.config.ApiConfig;
import com.weldatra.paysdk.utils.Base64Util;
import com.weldatra.paysdk.utils.Logger;
import com.weldatra.paysdk.utils.Md5Util;
import com.weldatra.paysdk.utils.SignUtils;
import com.weldatra.paysdk.utils.StringUtils;
import com.weldatra.paysdk.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBaseRequest {

	public String apiPath = "";
	
	/**
	 * Shared by every send on this instance: buildSignedBody writes its common fields into this
	 * same map, so they stay in it for later calls.
	 */
	public Map<String, String> params = new HashMap<String, String>();
	
	public HttpUtils http;

	/**
	 * Left null when the constructor gets null, in which case sendMessage drops every message.
	 */
	public Handler handler;
	
	public AppBaseRequest(Handler uiHandler) {
		http = new HttpUtils();
		if(uiHandler!=null){
			handler = uiHandler;
		}
	}
	
	/**
	 * Returns null when the body entity can't be created, and that null is handed straight to the
	 * HTTP call.
	 */
	public RequestParams buildRequestParams() {
		
		String content = buildSignedBody(params);
		RequestParams requestParams = new RequestParams();
		try{
			StringEntity entity = new StringEntity(content);
			requestParams.setBodyEntity(entity);
		}catch(UnsupportedEncodingException ex){
			Logger.error("AppBaseRequest",  "fun#post UnsupportedEncodingException:" + ex);
			requestParams = null;
		}
		return requestParams;
	}

	/**
	 * Trims and Base64-decodes the raw reply as UTF-8; on any decoding error it logs a warning and
	 * returns an empty string, which later fails JSON parsing.
	 */
	public String decodeResponse(ResponseInfo<String> responseInfo,String tag) {
		String responseStr = "";
		
		try {
			byte[] bt = Base64Util.decode(responseInfo.result.trim());
			responseStr = new String(bt,"utf-8");
		} catch (Exception e) {
			Logger.warn("AppBaseRequest",  "decode:" + e);
		}
		Logger.info("AppBaseRequest", tag + ", response:" + responseStr);
		return responseStr;
	}
	
	/**
	 * Values are joined in key order before signing, e.g. {a=1, b=2} gives "12" plus the sign key,
	 * whose MD5 goes into md5_sign; md5_sign is added afterwards, so it is not part of the signed
	 * text.
	 */
	public String buildSignedBody(Map<String, String> params) {
		String tempPlain = "";
		params.put("sdk_version", "1");
		//加入token和用户标识
		String token = UserSession.getInstance().getToken();
		if(!StringUtils.isEmpty(token)){
			params.put("token", token);
		}
		if(!StringUtils.isEmpty(UserSession.getInstance().getUserId())){
			params.put("user_id", UserSession.getInstance().getUserId());
		}
		if(!StringUtils.isEmpty(UserSession.getInstance().getSmallId())){
			params.put("small_id", UserSession.getInstance().getSmallId());
		}
		params.put("promote_id", GameInfo.getInstance().getPromoteId());
		
		if(AppConfig.getInstance().deviceNameEnabled){
			String deviceName = android.os.Build.BRAND;
			deviceName = deviceName + ":" + android.os.Build.MODEL;
			params.put("device_name", deviceName);
		}
		
		String deviceId = "";
		// The OAID is preferred; the Android ID is the fallback when it is empty.
		if(!StringUtils.isEmpty(ThirdRecordUtil.instance().oaid)){
			deviceId = ThirdRecordUtil.instance().oaid;
		}else{
			deviceId = ThirdRecordUtil.instance().androidId;
		}
		params.put("equipment_num", deviceId);
		params.put("game_id", GameInfo.getInstance().getGameId());
		params.put("game_name", GameInfo.getInstance().getGameName());
		params.put("game_appid", GameInfo.getInstance().getGameAppId());
		String isSimulator = "0";
		if(DeviceChecker.getInstance().isSimulator()){
			isSimulator = "1";
		}
		params.put("is_simulator", isSimulator);
		
		String time = TimeUtils.getTimestamp();
		params.put("t", time);
		
		//对请求参数排序
		List<Map.Entry<String,String>> reqParams = new ArrayList<Map.Entry<String,String>>(params.entrySet());		
		// Sorting fixes the order of the concatenated values, so the signed text does not depend
		// on HashMap iteration order.
		Collections.sort(reqParams, new Comparator<Map.Entry<String,String>>(){
			@Override
			public int compare(Map.Entry<String, String> first,
					Map.Entry<String, String> second) {
				return first.getKey().compareTo(second.getKey());
			}
			
		}
		);
		
		//转换成json格式
		JSONObject jReqJson = new JSONObject();
		try {
			for(Iterator<Map.Entry<String, String>> it = reqParams.iterator();it.hasNext();){  
	            Map.Entry<String,String> entry = it.next();
	            jReqJson.put(entry.getKey().trim(), entry.getValue());
	            tempPlain = tempPlain + entry.getValue();
			}
			tempPlain = tempPlain.trim(); //原生参数值
			// The sign key is appended after trimming, so it is never trimmed itself.
			tempPlain += SignUtils.getSignKey();  //md5签名
			tempPlain = Md5Util.md5(tempPlain);
			jReqJson.put("md5_sign", tempPlain);
			// The final body is the whole JSON, signature included, encoded as Base64.
			tempPlain = Base64Util.encode(jReqJson.toString().getBytes());
			
			// the token is kept out of the log
			Map<String, String> loggedParams = new HashMap<String, String>(params);
			loggedParams.remove("token");
			Logger.info("AppBaseRequest",getUrl() + ", params:" + loggedParams);
    	} catch (JSONException e) {
    		// A JSON error yields an empty body rather than an exception.
    		tempPlain = "";
    	}	
    		
    	return tempPlain;
	}
	
	public void sendMessage(int what,Object obj){
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		if(handler!=null){
			handler.sendMessage(message);
		}
	}

	public void send(RequestCallBack<String> callback){
		this.http.send(HttpRequest.HttpMethod.POST, getUrl(),
				buildRequestParams(),
				callback);
	}
	
	/**
	 * An empty or malformed reply makes the JSONObject constructor throw, so the callback is
	 * skipped and a what=0 message is sent instead.
	 */
	public void sendForJson(final ResultCallback callback){
		this.http.send(HttpRequest.HttpMethod.POST, getUrl(),
				buildRequestParams(),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = decodeResponse(responseInfo, apiPath);
						JSONObject jResp;
						try {
							jResp = new JSONObject(result);
							callback.onResult(jResp);
						} catch (Exception e) {
							Logger.debug("AppBaseRequest",  "tip:" + e.getMessage());
							sendMessage(0, "数据解析异常");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network failures send the same what=0 message as parse failures, so
						// handlers can't tell them apart.
						sendMessage(0, "数据解析异常");
					}
		 });	
	}
	
	/**
	 * For example, apiPath "User/bind_or_create_sub_promote" is posted to the base URL plus
	 * "/sdk/User/bind_or_create_sub_promote".
	 */
	public String getUrl(){
		return ApiConfig.getInstance().getBaseUrl()+"/sdk/" + apiPath;
	}
	
}
