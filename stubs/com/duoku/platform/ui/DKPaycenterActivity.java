/* Stand-in for the DuoKu platform SDK's pay screen: it takes no payment, answers unpaid and closes. */
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.duoku.platform.DkPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class DKPaycenterActivity extends Activity {
	static final int NOT_PAID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			DkPlatform.answer(new JSONObject().put("state_code", NOT_PAID).put("message", "未支付")
					.put("cp_order_id", getIntent().getStringExtra("cp_order_id")).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		finish();
	}
}
