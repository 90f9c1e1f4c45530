/*
 * Holds the result of an update check: the current and latest versions, whether to update, a
 * download URL and the update notes.
 */
package com.dorlario.cgupay.model;

/**
 * 版本更新信息（appCheck/checkUpdate）
 */
public class UpdateInfo {

	private String appDownUrl;
	/**
	 * Versions are strings, so a plain string comparison ranks "1.10" below "1.9". Comparing them
	 * correctly needs each part parsed as a number.
	 */
	private String appVersion;
	/**
	 * The update decision is a string rather than a boolean, so callers test it against the marker
	 * values they expect.
	 */
	private String ifUpdate;
	private String lastAppVersion;
	private String updateInfo;

	public String getAppDownUrl() {
		return appDownUrl;
	}

	public void setAppDownUrl(String appDownUrl) {
		this.appDownUrl = appDownUrl;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getIfUpdate() {
		return ifUpdate;
	}

	public void setIfUpdate(String ifUpdate) {
		this.ifUpdate = ifUpdate;
	}

	public String getLastAppVersion() {
		return lastAppVersion;
	}

	public void setLastAppVersion(String lastAppVersion) {
		this.lastAppVersion = lastAppVersion;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}
}
