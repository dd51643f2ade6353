/*
 * Asks the server to bind or create a sub-promoter for the install channel read from the ByteDance
 * or Kuaishou attribution SDK, and stores the promote id and account it returns in GameInfo. The
 * constructor picks the channel, buildRequestParams adds it to the signed parameters, and
 * requestBindPromote sends the request only when a channel was found.
 */
package com.weldatra.paysdk.request.promote;

import android.os.Handler;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.GameInfo;
import com.weldatra.paysdk.request.AppBaseRequest;
import com.weldatra.paysdk.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPromoteRequest extends AppBaseRequest {

	private String channel = "";
	private String bindType = "";
	
	/**
	 * A ByteDance id takes priority over a Kuaishou id; with neither, channel stays empty and
	 * requestBindPromote never sends.
	 */
	public BindPromoteRequest(Handler uiHandler) {
		super(uiHandler);
		apiPath = "User/bind_or_create_sub_promote";
		if(!StringUtils.isEmpty(GameInfo.getInstance().getByteDanceId())){
			bindType = "1";
			channel = HumeSDK.getChannel(MCApiFactory.getMCApi().getContext());
		}else if(!StringUtils.isEmpty(GameInfo.getInstance().getKuaishouId())){
			bindType = "2";
			channel = TurboHelper.getChannel(MCApiFactory.getMCApi().getContext());
		}
	}
	
	@Override
	public RequestParams buildRequestParams() {
		// Added before the base class signs the map, so both fields are covered by md5_sign.
		params.put("dy_identifier", channel);
		params.put("type", bindType);
		return super.buildRequestParams();
	}
	
	public void requestBindPromote(){
		if(StringUtils.isEmpty(channel)){
			return;
		}
		super.send(new RequestCallBack<String>(){
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				String result = decodeResponse(response, apiPath);
				try{
					JSONObject jObject = new JSONObject(result);
					int code = jObject.optInt("code");
					// Other codes, a missing data object and malformed JSON are all ignored
					// without feedback.
					if(code == 200){
						JSONObject data = jObject.getJSONObject("data");
						String promoteId = data.optString("promote_id", "");
						String promoteAccount = data.optString("promote_account", "");
						
						GameInfo.getInstance().setPromote(promoteId, promoteAccount);
						
					}
				}catch(JSONException ex){
				}
				
			}
	
			@Override
			public void onFailure(HttpException error,
					String msg) {
				
			}
		 });
	}

}
