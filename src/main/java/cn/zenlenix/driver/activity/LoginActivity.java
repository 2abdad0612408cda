/*
 * Runs a phone-and-code sign-in screen. The user types a phone number, asks the HTTP client to
 * send a code, then signs in with both; on success the user is stored and the main screen opens. A
 * text watcher keeps the login button enabled only while both fields hold text. A countdown timer
 * locks the send button for a minute after each accepted send, and a global layout listener
 * scrolls the form up when the soft keyboard appears. onCreate binds the views before the
 * listeners, and onDestroy stops the timer and removes the layout listener.
 */
package cn.zenlenix.driver.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.storage.JDStorage;
import cn.zenlenix.driver.utils.JDUtils;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements TextWatcher {

	EditText phoneEditText;
	EditText validateCodeEditText;
	Button sendValidateButton;
	Button loginButton;
    ScrollView scrollView;
    ImageView logoImage;

	/**
	 * Holds the times of recent logo taps; it is emptied whenever a tap comes 300 ms or more after
	 * the previous one.
	 */
	List<Long> recentClicks = new ArrayList<Long>();
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Records the keyboard state from the last layout pass, so the scroll runs only when the
     * keyboard goes from hidden to shown.
     */
    boolean keyboardHidden = true;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void removeLayoutListener() {
        if (layoutListener != null) {
            View layout = getWindow().getDecorView().findViewById(
                    android.R.id.content);
            // removeOnGlobalLayoutListener exists from API 16; older releases only have
            // removeGlobalOnLayoutListener.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(layoutListener);
            } else {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(
                        layoutListener);
            }
        }
	}

	private class DelaySender extends CountDownTimer {
		final LoginActivity activity;

		public DelaySender(LoginActivity activity, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			sendValidateButton.setText(getString(R.string.resend_validate_code_btn_text));
			sendValidateButton.setEnabled(true);
			
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounded down: 59500 ms displays 59.
			sendValidateButton.setText(getString(R.string.resend_validate_code_btn_text_with_value, millisUntilFinished / 1000));
		}
		
	};

	private DelaySender delaySender;
	
	final void startCountdown() {
		sendValidateButton.setEnabled(false);
		// Any running timer is cancelled first, so two timers never rewrite the button text at
		// once.
		if (delaySender != null) {
			delaySender.cancel();
			delaySender = null;
		}
		// Sixty seconds in total with a tick each second; onFinish re-enables the button.
		delaySender = new DelaySender(this, 60 * 1000, 1000);  
        delaySender.start();

	}
	
	private void cancelCountdown() {
		if (delaySender != null) {
			delaySender.cancel();
			delaySender = null;
		}
	}

	private void bindListeners() {
		validateCodeEditText.addTextChangedListener(this);
		phoneEditText.addTextChangedListener(this);
		addLayoutListener();
        // more than ten quick taps on the logo open the test screen
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: taps at 0, 200 and 450 ms grow the list to three entries. A tap at 900 ms
                // clears it without adding itself, so the next tap starts a new run. Eleven taps,
                // each within 300 ms of the last, push the size past 10, and every further quick
                // tap opens the screen again.
                if (!ListUtils.isEmpty(recentClicks)) {
                    if (System.currentTimeMillis() - recentClicks.get(recentClicks.size() - 1) < 300) {
                        recentClicks.add(System.currentTimeMillis());
                    } else {
                        recentClicks.clear();
                    }
                } else {
                    recentClicks.add(System.currentTimeMillis());
                }
                if (recentClicks.size() > 10) {
                    LoginActivity.this.showToast("逗比孩子！！！！你点开我们的开发模式了....");
                    Intent intent = new Intent(LoginActivity.this, TestActivity.class);
                    startActivity(intent);
                }
            }
        });
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both text watchers land here, so a change in either field re-evaluates the button.
		if (phoneEditText.getText().toString().length() > 0
				&& validateCodeEditText.getText().toString().length() > 0) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	protected String getDefaultTitle() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitleText(R.string.title_login);
		ButterKnife.inject(this);
		bindListeners();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelCountdown();
		removeLayoutListener();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	void sendValidateCode() {
		if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
			showToastRes(R.string.toast_inputting_no);
			return;
		}

		if (!JDUtils.isValidPhone(phoneEditText.getText().toString())) {
			showToastRes(R.string.toast_invalid_phone);
			return;
		}

		// Clearing the code field also triggers afterTextChanged, which disables login; the
		// explicit call keeps it disabled until a new code is typed.
		validateCodeEditText.setText("");
		loginButton.setEnabled(false);
		showLoadingView();

		JDHttpClient.getInstance().sendMobileCaptcha(LoginActivity.this,
				phoneEditText.getText().toString(),
				new JDHttpResponseHandler<String>(new TypeReference<JDResult<String>>() {
				}) {
					@Override
					public void handleResult(JDResult<String> result) {
						super.handleResult(result);
						showContent();
						// The send button is locked only after the server accepts the request, so
						// a failed send leaves it tappable.
						if (result.isSuccess()) {
		                    showToastRes(R.string.toast_sent_code_already);
		    				startCountdown();
						} else {
							showToast(result.getMessage());
						}
					}

				});
	}

	protected void login() {
		if (!JDUtils.isValidPhone(phoneEditText.getText().toString())) {
			showToastRes(R.string.toast_invalid_phone_2);
			return;
		}

		if (TextUtils.isEmpty(validateCodeEditText.getText().toString())) {
			showToastRes(R.string.toast_inputting_no_2);
			return;
		}

		showLoadingView();

		JDHttpClient.getInstance().login(LoginActivity.this, phoneEditText.getText().toString(),
				validateCodeEditText.getText().toString(),
				new JDHttpResponseHandler<UserBean>(new TypeReference<JDResult<UserBean>>() {
				}) {
					@Override
					public void handleResult(JDResult<UserBean> result) {
						showContent();
						if (result.isSuccess()) {
							showToast("登录成功");
							// The phone number is saved under KEY_USER_PHONE_NO and the user is
							// set before this activity finishes and the main screen starts.
							JDStorage.getInstance().putString("KEY_USER_PHONE_NO", phoneEditText.getText().toString());

							app.userManager.setCurrentUser(result.getResult());
							finish();
							Intent intent = new Intent(LoginActivity.this, MainActivity.class);
							startActivity(intent);
						} else {
							showToast(result.getMessage());
						}
					}
				});
	}

	public void addLayoutListener() {
		final View rootView = getWindow().getDecorView().findViewById(
				android.R.id.content);
		// The null check installs the listener only once; removeLayoutListener later removes that
		// same instance.
		if (layoutListener == null) {
			layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The difference between the window root height and the content height is
					// taken as the keyboard height.
					int keyboardHeight = rootView.getRootView().getHeight()
							- rootView.getHeight();
					// a height gap above 100 means the soft keyboard is showing
					if (keyboardHeight > 100) {
						if (keyboardHidden) {
							// The 50 ms delay lets the layout settle before the form scrolls to
							// its bottom.
							app.getMainHandler().postDelayed(new Runnable() {
								@Override
								public void run() {
									scrollView.scrollTo(0, scrollView.getBottom());
								}
							}, 50);
						}
						keyboardHidden = false;
					} else if (!keyboardHidden) {
						keyboardHidden = true;
					}
				}
			};
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		}
	}

}
