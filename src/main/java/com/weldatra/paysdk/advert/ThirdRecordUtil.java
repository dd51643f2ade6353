package com.weldatra.paysdk.advert;

import android.content.Context;
import android.provider.Settings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.request.AppBaseRequest;
import com.weldatra.paysdk.utils.Logger;

/**
 * The device's ids and the records of ad platforms' events sent to the SDK server.
 */
public class ThirdRecordUtil {

	private static ThirdRecordUtil instance;

	/** The device's OAID, once an OAID provider has handed it over; empty until then. */
	public String oaid = "";

	/** The device's Settings.Secure ANDROID_ID ("" when it has none). */
	public String androidId;

	private ThirdRecordUtil() {
		Context context = MCApiFactory.getMCApi().getContext();
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		androidId = id == null ? "" : id;
	}

	public static ThirdRecordUtil instance() {
		if (instance == null) {
			instance = new ThirdRecordUtil();
		}
		return instance;
	}

	/**
	 * Posts one ad platform event (type "1" register, "2" payment) as a signed request to
	 * Advert/upload_data; the reply is only logged.
	 */
	public void uploadData(String platform, String platformAppId, String type, String amount, String orderId, String payStatus) {
		final AppBaseRequest request = new AppBaseRequest(null);
		request.apiPath = "Advert/upload_data";
		request.params.put("platform", platform);
		request.params.put("platform_appid", platformAppId);
		request.params.put("type", type);
		request.params.put("amount", amount);
		request.params.put("order_id", orderId);
		request.params.put("pay_status", payStatus);
		request.send(new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				request.decodeResponse(responseInfo, request.apiPath);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Logger.warn("ThirdRecordUtil", "upload " + type + " failed: " + msg);
			}
		});
	}
}
