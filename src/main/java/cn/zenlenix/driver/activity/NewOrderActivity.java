package cn.zenlenix.driver.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.utils.imageloader.ImageLoaderUtils;
import cn.zenlenix.driver.widget.dialog.FanrAlertDialog;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;

/**
 * Alerts the driver to an incoming order: wakes and unlocks the screen, plays sound or vibrates,
 * and closes itself when the countdown ends.
 */
public class NewOrderActivity extends BaseActivity {

    ProgressBar progressBar;
    TextView tvCarType;
    TextView tvPrice;
    TextView tvStartPlace;
    TextView tvEndPlace;
    TextView tvTime;
    ImageView ivCar;
    Button btnAcceptOrder;

    private NewOrderActivity$CounterTimer counterTimer = null;
    /**
     * Start value of the countdown. Each tick overwrites it with the time left, so a restarted
     * counter resumes rather than starting over.
     */
    long timeoutMillis = 15 * 1000;
    OrderBean orderBean;

    private KeyguardManager.KeyguardLock keyguardLock;
    private KeyguardManager keyguardManager;
    PowerManager.WakeLock wakeLock;
    private NewOrderActivity$AlarmThread alarmThread;
    private PowerManager powerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        ButterKnife.inject(this);
        setTitleText(R.string.title_new_order);
        setRightViewVisibility(View.GONE);

        orderBean = (OrderBean) getIntent().getSerializableExtra(
                "KEY_ORDER_BEAN");
        // With no order in the intent, the screen closes at once and no alarm or lock is taken.
        if (orderBean != null) {
            bindOrder();

            // 开启闹铃和震动
            if (wakeLock == null) {
                powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // Brightens and turns on the screen so the alert shows even while the device
                // sleeps.
                wakeLock = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "NewOrder");
                wakeLock.acquire();
            }

            if (keyguardManager == null) {
                keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = keyguardManager.newKeyguardLock("NewOrder");
                // Lifts the lock screen so the order is visible without unlocking.
                keyguardLock.disableKeyguard();
            }

            // Stops the sound or vibration on its own after its time limit, or earlier through
            // releaseResources.
            alarmThread = new NewOrderActivity$AlarmThread(this, NewOrderActivity.this, 15000L);
            alarmThread.start();

            startCounter();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (counterTimer != null) {
            counterTimer.cancel();
            counterTimer = null;
        }
        // Also runs after either dialog has already released. Every step checks for null, so a
        // second call does nothing more.
        releaseResources();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Only sets the flag. The alarm thread notices it within about a second, stops the alarm
        // and then exits.
        if (alarmThread != null)
            alarmThread.setStopped(true);
        alarmThread = null;
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        wakeLock = null;
        if (keyguardLock != null)
            keyguardLock.reenableKeyguard();
        keyguardLock = null;
    }

    /**
     * 启动倒计时器
     */
    final void startCounter() {
        // Creates a new timer from the remaining timeoutMillis only after cancelCounter has
        // cleared the old one.
        if (counterTimer == null)
            counterTimer = new NewOrderActivity$CounterTimer(this, timeoutMillis, 50);
        counterTimer.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelCounter() {
        if (counterTimer != null)
            counterTimer.cancel();
        counterTimer = null;
    }

    private void bindOrder() {
        tvStartPlace.setText(orderBean.getStart_address());
        tvEndPlace.setText(orderBean.getEnd_address());
        if (TextUtils.isEmpty(orderBean.getEnd_address()))
            tvEndPlace.setVisibility(View.GONE);
        else
            tvEndPlace.setVisibility(View.VISIBLE);
        // Accepting and the Cancel action are offered only when the status is exactly "1".
        if (orderBean.getStatus() != null
                && orderBean.getStatus().equals("1")) {
            btnAcceptOrder.setVisibility(View.VISIBLE);
            setRightViewVisibility(View.VISIBLE);
        } else {
            btnAcceptOrder.setVisibility(View.GONE);
            setRightViewVisibility(View.GONE);
        }
        tvTime.setText(JDUtils.formatTime((orderBean.getTime())));
        tvCarType.setText(orderBean.getVehicle_line_name());
        // Shows the starting price, e.g. 80 becomes "80元起".
        tvPrice.setText(orderBean.getInit_price() + "元起");
        ImageLoaderUtils.displayImage(ivCar, orderBean.getVehicle_line_icon(),
                ImageLoaderUtils.headOptionsAlt);
        btnAcceptOrder.setOnClickListener(new NewOrderActivity$1(this));
    }

    @Override
    protected View createRightView() {
        TextView tvCancel = createTextView(getString(R.string.operation_cancel));
        tvCancel.setOnClickListener(new NewOrderActivity$4(this));
        return tvCancel;
    }

    /**
     * 拒绝预约对话框
     */
    final void showCancelDialog() {
        // The alarm stops before the dialog opens. Dismissing the dialog restarts only the
        // countdown, not the alarm.
        releaseResources();
        cancelCounter();
        final FanrAlertDialog dialog = FanrAlertDialog.newInstance();
        dialog.showWithButtons(getSupportFragmentManager(),
                getString(R.string.title_cancel_new_order), getString(
                        R.string.content_deny_new_order), getString(R.string
                        .confirm), new NewOrderActivity$5(this, dialog), null);
        // Dismissing the dialog restarts the countdown from the time left.
        dialog.setDismissListener(new NewOrderActivity$6(this));
    }

    /**
     * 车辆选择对话框
     */
    final void showVehicleDialog() {
        cancelCounter();
        releaseResources();
        final JDVehicleDialog dialog = JDVehicleDialog.newInstance();
        // The vehicle line and list come from the order. The confirm listener sends the accept
        // request.
        dialog.showVehicles(getSupportFragmentManager(),
                orderBean.getVehicle_line_name(), orderBean.getVehicle_list(),
                new NewOrderActivity$2(this, dialog), null);
        dialog.setDismissListener(new NewOrderActivity$3(this));
    }

}
