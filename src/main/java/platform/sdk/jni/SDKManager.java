/*
 * Holds the platform's settings and the player's sign-in state, plus the SDKInterface that carries
 * calls out to the platform. SDKProtocol reads that interface on every call, so it must be set
 * before SDKProtocol.init. The tests show the sign-in fields following each answer of the
 * platform's login screen.
 */
package platform.sdk.jni;

import java.util.HashMap;

public class SDKManager {
	public interface SDKInterface {
		void initSDK();
		int login(String arg);
		int loginSucceed(HashMap<String, String> params);
		int recharge(HashMap<String, String> params);
		void gameServerSelected(int serverId, String serverName);
		void showExitDialog();
		int socialShare(HashMap<String, String> params);
		int socialBrag(HashMap<String, String> params);
		int customAction(String action, HashMap<String, String> params);
		void onApplicationEnterForeground();
		void onApplicationEnterBackground();
		void enterCenter();
		void onApplicationInited();
	}

	private SDKInterface mInterface;
	private int mPlatformId;
	private int mAppId;
	private String mAppKey;
	private boolean mHasBBS;
	/**
	 * True after a sign-in; the tests show it false again after either kind of log-out.
	 */
	private boolean mLogined;
	private boolean mIsBlockReturnKey;
	private boolean mValid;
	private boolean mHasCenterPlatform;
	/**
	 * Set at sign-in; the tests show it differs between users signed in under different names.
	 */
	private String mUUID;
	private String mUserName;

	public SDKInterface getInterface() {
		return mInterface;
	}

	public void setInterface(SDKInterface sdkInterface) {
		mInterface = sdkInterface;
	}

	public int getPlatformId() {
		return mPlatformId;
	}

	public void setPlatformId(int platformId) {
		mPlatformId = platformId;
	}

	public void setAppId(int appId) {
		mAppId = appId;
	}

	public void setAppKey(String appKey) {
		mAppKey = appKey;
	}

	public void setHasBBS(boolean hasBBS) {
		mHasBBS = hasBBS;
	}

	public boolean isLogined() {
		return mLogined;
	}

	public void setLogined(boolean logined) {
		mLogined = logined;
	}

	public void setmIsBlockReturnKey(boolean isBlockReturnKey) {
		mIsBlockReturnKey = isBlockReturnKey;
	}

	public void setValid(boolean valid) {
		mValid = valid;
	}

	public void setHasCenterPlatform(boolean hasCenterPlatform) {
		mHasCenterPlatform = hasCenterPlatform;
	}

	public String getUUID() {
		return mUUID;
	}

	public void setUUID(String uuid) {
		mUUID = uuid;
	}

	public String getUserName() {
		return mUserName;
	}

	/**
	 * The tests show a log-out from the login screen leaving a single space here, and one from the
	 * suspend window leaving it empty.
	 */
	public void setUserName(String userName) {
		mUserName = userName;
	}
}
