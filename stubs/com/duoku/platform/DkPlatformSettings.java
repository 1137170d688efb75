/* Stand-in for the DuoKu platform SDK's settings: it keeps what it is given. */
package com.duoku.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public enum GameCategory { ONLINE_Game }

	GameCategory mGameCategory;
	String mAppid, mAppkey, mVersionName;
	int mOrient;

	public void setGameCategory(GameCategory category) {
		mGameCategory = category;
	}

	public void setAppid(String appid) {
		mAppid = appid;
	}

	public void setAppkey(String appkey) {
		mAppkey = appkey;
	}

	public void setmVersionName(String versionName) {
		mVersionName = versionName;
	}

	public void setOrient(int orient) {
		mOrient = orient;
	}
}
