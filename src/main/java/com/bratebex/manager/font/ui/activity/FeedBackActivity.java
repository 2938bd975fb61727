/*
 * Collects a feedback text and an optional contact from two input fields and sends them through
 * the Umeng feedback agent. onCreate fills the contact field from the stored user info under the
 * "plain" key. The left button clears both fields. The right button first saves the contact back
 * into the user info, then adds the description as a user reply to the default conversation and
 * syncs it. When the reply is sent, the callback hands the toast and finish() to the Handler made
 * in onCreate. The activity registers with ProcessExitMonitor in onCreate and unregisters the same
 * TAG in onDestroy.
 */
package com.bratebex.manager.font.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ui.widget.ActionBar;
import com.bratebex.manager.font.util.ProcessExitMonitor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends Activity implements View.OnClickListener {
	private static final String TAG = FeedBackActivity.class.getSimpleName();
	private Context context;
	private EditText contactInput;
	private EditText descriptionInput;
	private Button leftButton;
	private Button rightButton;
	private FeedbackAgent feedbackAgent;
	/**
	 * Created in onCreate, so Runnables posted from the sync callback run on the thread that
	 * created the activity, whatever thread the callback arrives on.
	 */
	private Handler handler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is used for the monitor and for toasts, so neither keeps this
		// activity alive after it finishes.
		context = getApplicationContext();
		ProcessExitMonitor.getInstance(context).register(TAG);

		handler = new Handler();
		feedbackAgent = new FeedbackAgent(this);

		setContentView(R.layout.activity_feedback);
        ((ActionBar) findViewById(R.id.action_bar)).leftButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });

		descriptionInput = findViewById(R.id.description);
		contactInput = findViewById(R.id.contact);
		leftButton = findViewById(R.id.btn_left);
		rightButton = findViewById(R.id.btn_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// Any failure reading the stored contact, such as no user info or no contact map, is
		// swallowed and leaves the field empty.
		try {
			String contact = feedbackAgent.getUserInfo().getContact()
					.get("plain");
			contactInput.setText(contact);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProcessExitMonitor.getInstance(context).unregister(TAG);
	}

	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

	@Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

	@Override
	public void onClick(View v) {
		if (v != null) {
			Map<String, String> map;
			switch (v.getId()) {
			case R.id.btn_left:
				descriptionInput.setText("");
				contactInput.setText("");
				break;

			case R.id.btn_right:
				// Spaces are stripped only for this emptiness check, so "   " counts as empty and
				// shows a toast. The text that is sent keeps its spaces.
				String desc = descriptionInput.getText().toString()
						.replace(" ", "");
				if (desc.length() == 0) {
					showToast(R.string.feedback_toast_please_input);
				} else {
					try {
						com.umeng.fb.model.UserInfo userInfo = feedbackAgent.getUserInfo();
						// With no stored user info or contact map, fresh ones are built so the
						// contact can still be saved.
						if (userInfo == null) {
							userInfo = new com.umeng.fb.model.UserInfo();
						}
						map = userInfo.getContact();
						if (map == null) {
							map = new HashMap<String, String>();
						}
						// Only the "plain" entry is overwritten; other contact entries already in
						// the map are kept.
						map.put("plain", contactInput.getText().toString());
						userInfo.setContact(map);
						feedbackAgent.setUserInfo(userInfo);
					} catch (Exception e) {
					}

					// Kept in a separate try, so a failure while saving the contact does not stop
					// the feedback from being sent.
					try {
						com.umeng.fb.model.Conversation conversation = feedbackAgent.getDefaultConversation();
						conversation.addUserReply(descriptionInput.getText().toString());
						// The activity stays open until onSendUserReply fires; if it never fires,
						// there is no toast and no finish.
						conversation.sync(new com.umeng.fb.model.Conversation.SyncListener() {
							@Override
							public void onSendUserReply() {
								handler.post(new Runnable() {
									@Override
									public void run() {
										showToast(R.string.feedback_toast_send_complete);
										finish();
									}
								});
							}
						});
					} catch (Exception e) {
					}
				}
				break;

			default:
				break;
			}
		}
	}

	private void showToast(int stringId) {
		Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
	}
}
