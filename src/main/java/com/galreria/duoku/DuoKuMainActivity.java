/*
 * Hosts the Cocos2d-x game activity and connects the SDKManager interface to DkPlatform's login
 * and pay-center screens. onCreate shows a welcome dialog for three seconds, adds a hidden
 * spinner, initialises the JNI helpers, then builds the manager and fills it through initValue
 * before handing it to SDKProtocol. Of the interface methods, initSDK sets up DkPlatform, login
 * opens the login screen and recharge opens the pay center; the rest do nothing or return 0. Login
 * and suspend-window responses update the shared manager's login flag and user name and report the
 * change through SDKProtocol.
 */
package com.galreria.duoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.duoku.game.DKGameSDK;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.IDKSDKCallBack;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;
import com.galnorix.tool.DownLoadDialog;
import com.galnorix.tool.WelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import platform.sdk.jni.SDKManager;
import platform.sdk.jni.SDKProtocol;

import utility.jni.JniCustomHandler;
import utility.jni.JniCustomHelper;
import utility.jni.PlatformUtilities;
import utility.network.NetworkReachAbility;

public class DuoKuMainActivity extends Cocos2dxActivity implements SDKManager.SDKInterface {

	/**
	 * appkey is what onPause and onResume pass to DKGameSDK; initApp and initValue pass their own
	 * literals rather than reading these fields.
	 */
	String appid = "YOUR_DUOKU_APP_ID";
	String appkey = "YOUR_DUOKU_APP_KEY";

	protected WelDialog mWelDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		mWelDialog = new WelDialog(this);
		mWelDialog.show();
		// handler is a field initialiser, so it already exists when onCreate posts this 3000 ms
		// dismissal to it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mWelDialog.dismiss();
			}
		}, 3000);


		// The spinner sits in a full-screen centred layout laid over the game view and starts
		// hidden; handler messages 2 and 3 show and hide it.
		if (bar == null) {
			bar = new ProgressBar(this);
			LinearLayout ll = new LinearLayout(this);
			ll.addView(bar);
			ll.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			ll.setVerticalGravity(Gravity.CENTER_VERTICAL);

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			param.gravity = Gravity.CENTER;
			addContentView(ll, param);
			bar.setVisibility(View.GONE);
		}

		// JniCustomHelper.init takes the handler that JniCustomHandler.init creates, so those two
		// calls must stay in this order.
		NetworkReachAbility.init(this);

		PlatformUtilities.init(this, handler);
		JniCustomHandler.init(this);
		JniCustomHelper.init(JniCustomHandler.sHandler);

		manager = new SDKManager();
		manager.setInterface(this);
		// initValue runs before SDKProtocol.init, so the manager already carries platform id, app
		// key and login flags when the protocol layer receives it.
		initValue();
		SDKProtocol.init(this, manager);

		JniCustomHandler.setLoadingCallback(new JniCustomHandler.OnLoadingCallback(this) {

			@Override
			public void onLoadingFinished(Activity activity) {
			}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
		DKGameSDK.onPause(this, appkey);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DKGameSDK.onResume(this ,appkey);
	}

	/**
	 * Releases DkPlatform when the activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		DkPlatform.destroy(this);
	}

	/**
	 * Message codes: 1 shows a DownLoadDialog built from msg.obj as a String, 2 uses msg.arg1 to
	 * pick a dialog or show the spinner, 3 hides both, and 10 and 11 show fixed short toasts.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				DownLoadDialog versionDialog = new DownLoadDialog(DuoKuMainActivity.this, (String) msg.obj);
				versionDialog.show();
				break;

			case 2:
				// msg.obj must be an ArrayList<String>; arg1 2 shows element 0, arg1 8 shows
				// element 1 so the list needs two items, and arg1 1 or 4 shows the spinner.
				ArrayList<String> list = (ArrayList<String>) msg.obj;
				switch (msg.arg1) {
				case 2:
					PlatformUtilities.showDialog(list.get(0));
					break;
				case 8:
					PlatformUtilities.showDialog(list.get(1));
					break;
				case 1:
					bar.setVisibility(View.VISIBLE);
					break;
				case 4:
					bar.setVisibility(View.VISIBLE);
				default:
					break;
				}
				break;
			case 3:
				PlatformUtilities.dismiss();
				if(bar != null)
					bar.setVisibility(View.GONE);
				break;
			case 10:
				Toast.makeText(DuoKuMainActivity.this, "对不起请插入存储卡,才能下载最新版本", Toast.LENGTH_SHORT).show();
				break;
			case 11:
				Toast.makeText(DuoKuMainActivity.this, "对不起请先释放一些资源",Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	ProgressBar bar; 

	/**
	 * The fixed six-character prefix plus a UUID with its four dashes removed gives a 38-character
	 * string.
	 */
	private static String makeSerial()
	{
		return "csPiPa" + UUID.randomUUID().toString().replace("-", "");

	}
	SDKManager manager;

	@Override
	public void initSDK() {
		// Both steps run on the UI thread in this order, so the suspend-window callback is
		// registered after DkPlatform.init.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				initApp();
				setDkSuspendWindowCallBack();
			}
		});
	}

	private void initApp() {
		DkPlatformSettings settings = new DkPlatformSettings();
		settings.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		settings.setAppid("YOUR_DUOKU_APP_ID");						// 设置APPID
		settings.setAppkey("YOUR_DUOKU_APP_KEY");				// 设置APPKEY
		settings.setmVersionName("2.0.0.2");		    // 设置版本号
		settings.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);

		DkPlatform.init(this, settings);
	}
	public void initValue(){
		manager.setPlatformId(113);
		manager.setAppId(4350648);
		manager.setAppKey("YOUR_DUOKU_APP_KEY");
		manager.setHasBBS(false);
		// Starts logged out; the login callback and the suspend-window callback later change this
		// flag.
		manager.setLogined(false);
		manager.setmIsBlockReturnKey(false);
		manager.setValid(true);
		manager.setHasCenterPlatform(true);
	}

	@Override
	public int loginSucceed(HashMap<String, String> params) {
		Log.d("kxd","loginSucceed");
		return 0;
	}

	@Override
	public int login(String arg) {
		duokuLogin();
		return 0;
	}

	@Override
	public void gameServerSelected(int serverId, String serverName) {

	}

	@Override
	public void showExitDialog() {

	}

	/** 
	 *  登录图标的Intent 
	 */  
	public Intent getLoginIntent() {  
		Bundle bundle = new Bundle();  
		/**
		 *  指定界面，登录
		 */  
		bundle.putInt("function_code", 1001);  
		Intent intent = new Intent(this, DKContainerActivity.class); 
		intent.putExtras(bundle);  
		return intent;  
	}  

	private void duokuLogin(){
		DkPlatform.invokeActivity(this, getLoginIntent(), new IDKSDKCallBack() {

			@Override
			public void onResponse(String messageJson) {
				// If state_code cannot be parsed it stays 0 and no branch runs; if a later field
				// fails, the state is kept but that and any following fields stay null.
				int _loginState = 0; 
				String _userName = null;
				String _userId = null;
				String _sessionId =null;
				try{
					JSONObject _json = new JSONObject(messageJson);
					_loginState = _json.getInt("state_code");
					_userName   = _json.getString("user_name");
					_userId     = _json.getString("user_id");
					_sessionId  = _json.getString("user_sessionid");
				}catch(JSONException e){
					e.printStackTrace();
				}

				// State 1021 stores the user on the manager and reports result 1 with the user id
				// as uuid; 1004 clears the name and reports a logoff; 1106 and any other code
				// change nothing.
				if (1021 == _loginState) {
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("result", "1");
					map.put("uuid", _userId);
					manager.setUUID(_userId);
					manager.setUserName(_userName);
					manager.setLogined(true);


					SDKProtocol.onLoginSuccess(map);

				}  else if (1106 == _loginState) {
					
				} else if (1004 == _loginState) {
					manager.setUserName(" ");
					manager.setLogined(false);
					
					SDKProtocol.onLogoff();
				}
			}
		});

	}







	@Override
	public int recharge(HashMap<String, String> params) {



		String _itemId = params.get("product_id");
		String _itemName = params.get("goods_name");
		String _itemPrice = params.get("amount");
		// A missing or non-numeric amount makes parseInt throw, and the exception leaves recharge
		// before any screen opens.
		final int _amount = Integer.parseInt(_itemPrice);
		String _roleId = params.get("game_user_roleid");
		String _gamezone = params.get("server_id");
		// For platform id 113, server_id "5" and a stored uuid "abc", the payment description is
		// "113_5_abc".
		String _gamePara = manager.getPlatformId()+"_"+_gamezone+"_"+ manager.getUUID(); 
		final int RATIO = 10; //人民币对元宝比例
		// The order id is a five-character prefix plus 32 hex digits, 37 characters in all,
		// regenerated on every call.
		String orderId = UUID.randomUUID().toString();
		orderId = "duoku" + orderId.replace("-", "");
		Intent dkIntent = getRechargeIntent(_amount, RATIO, "元宝", orderId, _gamePara);
		DkPlatform.invokeActivity(DuoKuMainActivity.this, dkIntent, new IDKSDKCallBack() {
			@Override
			public void onResponse(String messageJson) {
				// The pay-center response is only logged and parsed here; nothing is passed to
				// SDKProtocol, and recharge has already returned 0.
				Log.i(this.getClass().getName(), messageJson);
				try {
					JSONObject js = new JSONObject(messageJson);
					int stateCode = js.getInt("state_code");
					String message = js.getString("message");
					if (!js.isNull("cp_order_id")) {
						String cpOrderId = js.getString("cp_order_id");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return 0;
	}

	/**
	 * 充值页面
	 * @param num       充值金额
	 * @param amount    兑换比例
	 * @param goodName      充值元宝名称
	 * @param orderId        订单ID
	 * @param gamePara         支付描述
	 */
	private Intent getRechargeIntent(int num, int amount, String goodName,String orderId, String gamePara) {
		Bundle bundle = new Bundle();
		// function_code 2001 selects the pay screen; numeric values are turned into strings by
		// concatenating with an empty string.
		bundle.putInt("function_code", 2001);
		bundle.putString("cp_amount", num + "");
		bundle.putString("cp_exchange_ratio", amount + "");
		bundle.putString("cp_order_id", orderId);
		bundle.putString("cp_pay_desc", gamePara);
		bundle.putString("cp_gamebi_name", goodName);
		Intent intent = new Intent(this, DKPaycenterActivity.class);
		intent.putExtras(bundle);
		return intent;
	}



	/**
	 * This and the remaining SDKInterface hooks below take no action; those returning int always
	 * return 0.
	 */
	@Override
	public int socialShare(HashMap<String, String> params) {
		return 0;
	}

	@Override
	public int socialBrag(HashMap<String, String> params) {
		return 0;
	}

	@Override
	public int customAction(String action, HashMap<String, String> params) {
		return 0;
	}

	@Override
	public void onApplicationEnterForeground() {

	}

	@Override
	public void onApplicationEnterBackground() {

	}

	@Override
	public void enterCenter() {

	}

	@Override
	public void onApplicationInited() {

	}

	static {
		// Loads the native xjoy library once when the class is initialised, before any instance or
		// onCreate runs.
		System.loadLibrary("xjoy");
	}

	private void setDkSuspendWindowCallBack() {
		DkPlatform.setDKSuspendWindowCallBack(new IDKSDKCallBack() {

			@Override
			public void onResponse(String messageJson) {

				// Defaulting to 0 means a response that fails to parse matches no branch and
				// leaves the login state unchanged.
				int stateCode = 0;
				try {
					JSONObject jo = new JSONObject(messageJson);
					stateCode = jo.getInt("state_code");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(stateCode == 2005){//账号退出

					manager.setLogined(false);
					manager.setUserName("");

					SDKProtocol.onLogoff();

				}
			}
		});
	}
}
