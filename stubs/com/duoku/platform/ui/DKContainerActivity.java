/* Stand-in for the DuoKu platform SDK's login screen: a name field, sign-in and log-out buttons. */
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.duoku.platform.DkPlatform;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each button or Back sends DkPlatform.answer a JSON state_code and finishes; sign-in adds the
 * typed name, a name-derived UUID as user ID, and a random session ID.
 */
public class DKContainerActivity extends Activity implements View.OnClickListener {
	private EditText mName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mName = new EditText(this);
		mName.setId(android.R.id.edit);
		layout.addView(mName);
		layout.addView(button(android.R.id.button1, "登录"));
		layout.addView(button(android.R.id.button2, "注销"));
		setContentView(layout);
	}

	private Button button(int id, String text) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		answer(v.getId() == android.R.id.button1 ? 1021 : 1004);
	}

	@Override
	public void onBackPressed() {
		answer(1106);
	}

	private void answer(int stateCode) {
		JSONObject json = new JSONObject();
		try {
			json.put("state_code", stateCode);
			if (stateCode == 1021) {
				String name = mName.getText().toString();
				json.put("user_name", name).put("user_id", UUID.nameUUIDFromBytes(name.getBytes()).toString())
						.put("user_sessionid", UUID.randomUUID().toString());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		DkPlatform.answer(json.toString());
		finish();
	}
}
