/*
 * Describes the payment service's Retrofit endpoints and how to build them. The four POST methods
 * have the same shape: nonce, timestamp and sign headers, an explicit Content-Type header and a
 * raw RequestBody. Each returns a Call whose JSON body is parsed into a Resp that wraps an
 * endpoint-specific bean. Instances come from create or createWithTimeout, and their calls are
 * then enqueued, for example with an EntityCallback.
 */
package com.lanlator.fx.sdk.pay.api;

import com.lanlator.fx.sdk.pay.api.respon.PayChannelBean;
import com.lanlator.fx.sdk.pay.api.respon.PayExistsOrderPayBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderBean;
import com.lanlator.fx.sdk.pay.api.respon.PayOrderResultBean;
import com.lanlator.fx.sdk.pay.utils.AppUtil;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Api
{

	static Api create(String baseUrl)
	{
		return AppUtil.makeRetrofit(baseUrl).create(Api.class);
	}

	static Api createWithTimeout(String baseUrl)
	{
		// Same as create, except that the Retrofit is built by AppUtil's timeout variant with the
		// value 30.
		return AppUtil.makeRetrofitWithTimeout(baseUrl,30).create(Api.class);
	}

	/**
	 * Returns the fixed host, unless the system property tq.pay.host points at another one.
	 */
	static String getHostUrl()
	{
		// The property is read again on every call, so setting it before an Api is built is enough
		// to redirect that instance.
		return System.getProperty("tq.pay.host", "https://pay-service.example");
	}


	/**
	 * Each path starts with a slash, so Retrofit resolves it against the host root of baseUrl and
	 * drops any path segment in baseUrl.
	 */
	@POST("/client/pay/channel")
	Call<Resp<PayChannelBean>> payChannel(
		@Header("nonce") String nonce,
		@Header("timestamp") String timestamp,
		@Header("sign") String sign,
		@Header("Content-Type") String type,
		@Body RequestBody body
	);

	//region 支付
	@POST("/client/pay/order")
	Call<Resp<PayOrderBean>> payOrder(
		@Header("nonce") String nonce,
		@Header("timestamp") String timestamp,
		@Header("sign") String sign,
		@Header("Content-Type") String type,
		@Body RequestBody body
	);

	@POST("/client/pay/exists-order-pay")
	Call<Resp<PayExistsOrderPayBean>> payExistsOrderPay(
		@Header("nonce") String nonce,
		@Header("timestamp") String timestamp,
		@Header("sign") String sign,
		@Header("Content-Type") String type,
		@Body RequestBody body
	);

	@POST("/client/pay/order-result")
	Call<Resp<PayOrderResultBean>> payOrderResult(
		@Header("nonce") String nonce,
		@Header("timestamp") String timestamp,
		@Header("sign") String sign,
		@Header("Content-Type") String type,
		@Body RequestBody body
	);

	//endregion
}
