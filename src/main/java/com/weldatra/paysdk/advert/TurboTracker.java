/*
 * Forwards page lifecycle, registration and payment events to the TurboAgent analytics SDK, and
 * also uploads a record through ThirdRecordUtil for each successful registration or payment. One
 * lazily created instance holds the configured app id and an initialized flag; init must run
 * first, because every tracking method returns without doing anything until init has succeeded.
 */
package com.weldatra.paysdk.advert;

import android.app.Activity;
import android.app.Application;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.weldatra.paysdk.bean.GameInfo;
import com.weldatra.paysdk.utils.Logger;
import com.weldatra.paysdk.utils.StringUtils;

public class TurboTracker
{

	private static TurboTracker instance;

	private boolean initialized = false;

	private String appId;

	private TurboTracker()
	{
	}

	public static TurboTracker getInstance()
	{
		if (instance == null)
			instance = new TurboTracker();

		return instance;
	}

	public void init(Application application)
	{
		appId = GameInfo.getInstance().getTurboAppId();
		String appName = GameInfo.getInstance().getTurboAppName();
		Logger.log("QuaiShouLogin", "appId:" + appId + ", appName:" + appName);

		// Tracking stays disabled unless both the app id and the app name are configured
		if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appName))
		{
			// Calling init again with missing configuration turns off tracking that an earlier
			// call had enabled.
			initialized = false;
			return;
		}
		initialized = true;
		// The channel is the channel id and name joined by "||", so id 7 and name "store" give
		// "7||store".
		TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(application.getApplicationContext()).setAppId(appId).setAppName(appName).setAppChannel(GameInfo.getInstance().getChannelId() + "||" + GameInfo.getInstance().getChannelName()).setEnableDebug(true).build();
		TurboAgent.init(turboConfig);
		TurboAgent.onAppActive();
	}

	public void resumePage(Activity activity)
	{
		if (!initialized)
			return;
		TurboAgent.onPageResume(activity);
	}

	public void pausePage(Activity activity)
	{
		if (!initialized)
			return;
		TurboAgent.onPagePause(activity);
	}

	public void trackRegister(boolean success)
	{
		if (!initialized)
			return;
		if (success)
		{
			// Failed registrations are ignored; only a success uploads a record, with code "1".
			ThirdRecordUtil.instance().uploadData("快手", appId,
					"1", "", "", "");
			TurboAgent.onRegister();
		}
	}

	public void trackPayment(double price, String orderId, boolean success)
	{
		if (!initialized)
			return;
		if (success)
		{
			TurboAgent.onPay(price);
			// The price is sent as Java's double text, so 6 becomes "6.0".
			ThirdRecordUtil.instance().uploadData("快手", appId,
					"2", price + "", orderId, "1");
		}
	}

}
