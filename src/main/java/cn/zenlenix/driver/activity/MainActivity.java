/*
 * Hosts the three main tabs for a signed-in user and keeps the update check running. onCreate
 * sends a signed-out user to the login screen. Otherwise it checks for updates, syncs the feedback
 * conversation, opens the to-do tab and schedules a repeating alarm whose broadcast reaches
 * updateReceiver, which runs checkUpdate again. changeTab creates fragments on first use and swaps
 * them through switchFragment, which hides fragments rather than removing them. onResume uploads
 * the push registration id when it has changed, and onDestroy cancels the alarm and unregisters
 * the receiver.
 */
package cn.zenlenix.driver.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.fragments.BaseFragment;
import cn.zenlenix.driver.fragments.MeFragment;
import cn.zenlenix.driver.fragments.OrderListFragment;
import cn.zenlenix.driver.fragments.ToDoOrdersFragment;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.storage.JDStorage;
import cn.zenlenix.driver.widget.dialog.FanrDialog;
import cn.zenlenix.driver.widget.dialog.FanrTipsDialog;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MainActivity extends BaseActivity {

	private BaseFragment currentFragment;

	/**
	 * Set by checkUpdate when the remote force_update_version exceeds the installed version code;
	 * it switches both the update call and the dialog handling to the forced path.
	 */
	boolean forceUpdate = false;
	
	private AlarmManager alarmManager;
	private PendingIntent updatePendingIntent;

	/**
	 * 待办订单Fragment
	 */
	private ToDoOrdersFragment todoFragment;

	/**
	 * 订单Fragment
	 */
	private OrderListFragment orderFragment;

	/**
	 * 我的Fragment
	 */
	private MeFragment meFragment;

	private static final int[] tabIds = new int[] { R.id.tab_todo_orders,
			R.id.tab_orders, R.id.tab_me };
	
	
	final void checkUpdate() {
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		MobclickAgent.updateOnlineConfig(this);
		// Example: a remote value of 12 against version code 11 sets forceUpdate. A non-numeric
		// value throws in parseInt, is caught and printed, and leaves forceUpdate unchanged.
		String forceUpdateParam = MobclickAgent.getConfigParams(this,
				"force_update_version");
		if (!TextUtils.isEmpty(forceUpdateParam)) {
			try {
				int forceUpdateVersion = Integer.parseInt(forceUpdateParam);
				if (forceUpdateVersion > JDApplication.getVersionCode()){
					forceUpdate = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(MainActivity.this,
							updateInfo);
					break;
				}
			}
		});

		if (forceUpdate) {
			UmengUpdateAgent.forceUpdate(this);
		} else {
			UmengUpdateAgent.update(this);
		}
		
		// Dialog clicks are acted on only in forced mode. Status 5 shows a tips dialog and closes
		// the activity once that dialog is dismissed; any other status shows a toast and closes it
		// at once.
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				if (forceUpdate) {
					switch (status) {
					default:
						showToastRes(R.string.toast_please_update_to_new_version);
						finish();
						break;
					case 5:
						FanrTipsDialog.newInstance().showMessage(getSupportFragmentManager(), getString(R.string.msg_prompt_update_force), new FanrDialog.OnFanrDismissListener() {
							@Override
							public void onDismiss(DialogFragment dialogFragment) {
								MainActivity.this.finish();
							}
						});
						break;
					}
				}
			}
		});
	}
	
	/**
	 * 切换Fragment
	 */
	public void switchFragment(BaseFragment from, BaseFragment to) {
		// Asking for the fragment already shown does nothing. The four branches cover whether
		// there is a previous fragment to hide and whether the target was added before, so each
		// fragment is added to the container once and only shown afterwards.
		// commitAllowingStateLoss lets the switch go through even after state has been saved.
		if (currentFragment != to) {
			currentFragment = to;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (from != null) {
				if (!to.isAdded()) {
					transaction.hide(from).add(R.id.container, to).commitAllowingStateLoss();
				} else {
					transaction.hide(from).show(to).commitAllowingStateLoss();
				}
			} else {
				if (!to.isAdded()) {
					transaction.add(R.id.container, to).commitAllowingStateLoss();
				} else {
					transaction.show(to).commitAllowingStateLoss();
				}
			}
		}
	}
	
	/**
	 * 依id改变Tab
	 */
	public void changeTab(View view) {
		switch (view.getId()) {
		case R.id.tab_todo_orders: // 待办订单
			setTitleText(R.string.title_todo_orders);
			switchFragment(currentFragment, todoFragment);
			refreshRightView();
			break;
		case R.id.tab_orders: // 选单
			// The order and me fragments are built on first selection. The to-do fragment is built
			// in onCreate before the first changeTab, so it is set by the time this switch reaches
			// it.
			if (orderFragment == null) {
				orderFragment = OrderListFragment.newInstance();
			}
			setTitleText(R.string.title_orders);
			switchFragment(currentFragment, orderFragment);
			refreshRightView();
			break;
		case R.id.tab_me: // 个人中心
			if (meFragment == null) {
				meFragment = MeFragment.newInstance();
			}
			setTitleText(R.string.title_me);
			switchFragment(currentFragment, meFragment);
			refreshRightView();
			break;
		}
		
		// The tapped tab gets the pressed colour and every other tab id is reset to the normal
		// colour, so exactly one tab looks selected.
		for (int id : tabIds) {
			if (view.getId() == id) {
				view.setBackgroundColor(getResources().getColor(R.color.green_btn_pressed));
			} else {
				findViewById(id).setBackgroundColor(getResources().getColor(R.color.green_btn));
			}
		}
	}
	
	@Override
	protected String getDefaultTitle() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A signed-out user is sent to login, and this activity ends without building tabs.
		// alarmManager stays null and the receiver stays unregistered, which onDestroy checks.
		if (!app.userManager.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
			checkUpdate();
			
			(new FeedbackAgent(this)).getDefaultConversation().sync(null);
			
			todoFragment = ToDoOrdersFragment.newInstance();
			
			changeTab(findViewById(R.id.tab_todo_orders));

			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			Intent checkUpdateIntent = new Intent("ACTION_CHECK_UPDATE");
			// Request code 0 with FLAG_UPDATE_CURRENT keeps one matching pending intent, the one
			// onDestroy cancels. The broadcast first fires 10 s after start and then every
			// 10,800,000 ms, waking the device.
			updatePendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, checkUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// check for updates every three hours
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + 10000,
					1000 * 60 * 60 * 3,
					updatePendingIntent);
			
            // The flag makes onDestroy unregister only a receiver that was registered;
            // unregistering one that was never registered throws IllegalArgumentException.
            if (!receiverRegistered) {
                registerReceiver(updateReceiver, new IntentFilter(
                        "ACTION_CHECK_UPDATE"));
                receiverRegistered = true;
            }
        }
	}

	private boolean tabsInitialized = false;
	private boolean receiverRegistered = false;
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ACTION_CHECK_UPDATE")) {
				checkUpdate();
			}
		}
		
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alarmManager != null) {
			alarmManager.cancel(updatePendingIntent);
		}
        if (receiverRegistered) {
            unregisterReceiver(updateReceiver);
        }

		
	}

	/**
	 * 上次按下退出时间
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Quitting needs a second back press within 2000 ms. A press at 0 shows the toast and
			// a press at 1500 ms finishes the activity. A second press at 2500 ms would instead
			// show the toast again and restart the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				showToastRes(R.string.toast_click_to_quit);
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onResume() {
        super.onResume();
        final String registrationId = JPushInterface
                .getRegistrationID(MainActivity.this);
        // The id is sent only when it is non-empty, a user is signed in, and it differs from the
        // stored token.
        if (!TextUtils.isEmpty(registrationId)
                && null != app.userManager.getCurrentUser()
                && !registrationId.equals(JDStorage.getInstance().getString(
                "KEY_PUSH_TOKEN", null))) { // 保存token等注册推送
            JDHttpClient.getInstance().addPushToken(this,
                    app.userManager.getCurrentUser().getUser_id(), registrationId,
                    new JDHttpResponseHandler<String>(new TypeReference<JDResult<String>>() {
                    }) {
                        @Override
                        public void handleResult(JDResult<String> result) {
                            super.handleResult(result);
                            // The token is stored only after the server accepts it, so a failed
                            // upload is retried on the next resume.
                            if (result.isSuccess()) {
                                JDStorage.getInstance().putString(
                                        "KEY_PUSH_TOKEN",
                                        registrationId);
                            }
                        }
                    });
        }
    }

	@Override
	protected View createRightView() {
		ImageView settingView = null;
		// The settings icon is built only when the current fragment is neither the to-do nor the
		// order fragment, as on the me tab; otherwise this returns null.
		if (currentFragment != todoFragment && currentFragment != orderFragment) {
			settingView = createImageView(BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_more_setting));
			hideLogo();
			settingView.setOnClickListener(new OnContinuousClickListener() {
				@Override
				public void onContinuousClick(View v) {
					Intent intent = new Intent(MainActivity.this,
							MoreActivity.class);
					startActivity(intent);
				}
			});
		}
		return settingView;
	}

}
