package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.bean.settings.AppConfig;

/**
 * The game's settings, from the manifest's meta-data (WD_*), and the promote it is bound to.
 */
public class GameInfo {

	private static GameInfo instance;

	private String promoteId;

	private String promoteAccount;

	public static GameInfo getInstance() {
		if (instance == null) {
			instance = new GameInfo();
		}
		return instance;
	}

	/** The promote set by setPromote, else the package's own (WD_PROMOTE_ID). */
	public String getPromoteId() {
		return promoteId != null ? promoteId : AppConfig.getSetting("WD_PROMOTE_ID");
	}

	/** The promote account set by setPromote, else the package's own (WD_PROMOTE_ACCOUNT). */
	public String getPromoteAccount() {
		return promoteAccount != null ? promoteAccount : AppConfig.getSetting("WD_PROMOTE_ACCOUNT");
	}

	public void setPromote(String promoteId, String promoteAccount) {
		this.promoteId = promoteId;
		this.promoteAccount = promoteAccount;
	}

	public String getGameId() {
		return AppConfig.getSetting("WD_GAME_ID");
	}

	public String getGameName() {
		return AppConfig.getSetting("WD_GAME_NAME");
	}

	public String getGameAppId() {
		return AppConfig.getSetting("WD_GAME_APPID");
	}

	/** The ByteDance (Douyin) ad id; when set, the promote is bound through HumeSDK's channel. */
	public String getByteDanceId() {
		return AppConfig.getSetting("WD_BYTEDANCE_ID");
	}

	/** The Kuaishou ad id; when set (and no ByteDance id), the promote is bound through TurboHelper's channel. */
	public String getKuaishouId() {
		return AppConfig.getSetting("WD_KUAISHOU_ID");
	}

	public String getTurboAppId() {
		return AppConfig.getSetting("WD_TURBO_APP_ID");
	}

	public String getTurboAppName() {
		return AppConfig.getSetting("WD_TURBO_APP_NAME");
	}

	public String getChannelId() {
		return AppConfig.getSetting("WD_CHANNEL_ID");
	}

	public String getChannelName() {
		return AppConfig.getSetting("WD_CHANNEL_NAME");
	}
}
