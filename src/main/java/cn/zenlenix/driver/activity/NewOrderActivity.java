/*
 * Shows an incoming order to the driver for a limited time and lets them accept it with a chosen
 * vehicle or decline it. onCreate binds the order from the intent, turns the screen on, disables
 * the keyguard, and starts a thread that rings or vibrates. It also starts a countdown that closes
 * the screen when time runs out. Opening the accept or decline dialog stops the countdown and
 * releases the alarm, wake lock and keyguard. Closing that dialog restarts only the countdown,
 * from the time left. Accept and decline each send a request whose handler, on success, closes the
 * screen and broadcasts a refresh of the to-do orders.
 */
package cn.zenlenix.driver.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.storage.JDCustomStorage;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.utils.imageloader.ImageLoaderUtils;
import cn.zenlenix.driver.widget.dialog.FanrAlertDialog;
import cn.zenlenix.driver.widget.dialog.FanrDialog;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;

import com.alibaba.fastjson.TypeReference;

import java.io.IOException;

public class NewOrderActivity extends BaseActivity {

    ProgressBar progressBar;
    TextView tvCarType;
    TextView tvPrice;
    TextView tvStartPlace;
    TextView tvEndPlace;
    TextView tvTime;
    ImageView ivCar;
    Button btnAcceptOrder;

    private CounterTimer counterTimer = null;
    /**
     * Holds the remaining countdown time. It starts at 15 s and CounterTimer overwrites it on
     * every tick, so a timer rebuilt by startCounter resumes where the previous one stopped.
     */
    long timeoutMillis = 15 * 1000;
    OrderBean orderBean;

    private KeyguardManager.KeyguardLock keyguardLock;
    private KeyguardManager keyguardManager;
    PowerManager.WakeLock wakeLock;
    private AlarmThread alarmThread;
    private PowerManager powerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        // Must follow setContentView, because the fields are filled from the inflated layout.
        ButterKnife.inject(this);
        setTitleText(R.string.title_new_order);
        setRightViewVisibility(View.GONE);

        // When no order is passed, the screen finishes at once and no wake lock, keyguard change,
        // alarm or countdown is started.
        orderBean = (OrderBean) getIntent().getSerializableExtra(
                "KEY_ORDER_BEAN");
        if (orderBean != null) {
            bindOrder();

            // 开启闹铃和震动
            if (wakeLock == null) {
                powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // SCREEN_BRIGHT_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on
                // when the order arrives. The lock is given back by releaseResources or by the
                // alarm thread when it ends.
                wakeLock = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "NewOrder");
                wakeLock.acquire();
            }

            if (keyguardManager == null) {
                keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                // Disabling the keyguard lets the order show over the lock screen, and
                // releaseResources re-enables it.
                keyguardLock = keyguardManager.newKeyguardLock("NewOrder");
                keyguardLock.disableKeyguard();
            }

            // The activity is passed both as owner and as Context. The 15000 ms matches the
            // countdown length, so the alarm ends about when the screen times out.
            alarmThread = new AlarmThread(this, NewOrderActivity.this, 15000L);
            alarmThread.start();

            startCounter();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no further ticks update the progress bar after destroy.
        if (counterTimer != null) {
            counterTimer.cancel();
            counterTimer = null;
        }
        releaseResources();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Each step is null-checked and then clears its field, so the method can run more than
        // once: a dialog calls it and onDestroy calls it again.
        if (alarmThread != null)
            alarmThread.setStopped(true);
        alarmThread = null;
        // isHeld guards the release because the alarm thread may already have given the lock back,
        // and releasing a wake lock that is not held throws.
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
        // If a timer object still exists, start restarts it from its own full length. After
        // cancelCounter the field is null, so a new timer is built from the remaining
        // timeoutMillis and ticks every 50 ms.
        if (counterTimer == null)
            counterTimer = new CounterTimer(this, timeoutMillis, 50);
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
        // An empty or null end address hides the line instead of showing a blank.
        if (TextUtils.isEmpty(orderBean.getEnd_address()))
            tvEndPlace.setVisibility(View.GONE);
        else
            tvEndPlace.setVisibility(View.VISIBLE);
        // Only status "1" shows the accept button and the cancel view. Any other or missing status
        // leaves the order read-only, yet the alarm and countdown still run.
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
        tvPrice.setText(orderBean.getInit_price() + "元起");
        ImageLoaderUtils.displayImage(ivCar, orderBean.getVehicle_line_icon(),
                ImageLoaderUtils.headOptionsAlt);
        // The accept listener is attached even when the button is hidden.
        btnAcceptOrder.setOnClickListener(new AcceptClickListener(this));
    }

    @Override
    protected View createRightView() {
        // The cancel view in the title bar opens the decline dialog when clicked.
        TextView tvCancel = createTextView(getString(R.string.operation_cancel));
        tvCancel.setOnClickListener(new CancelClickListener(this));
        return tvCancel;
    }

    /**
     * 拒绝预约对话框
     */
    final void showCancelDialog() {
        // The alarm, wake lock and keyguard are released and the countdown is stopped, so the
        // screen cannot close under the dialog. Dismissing the dialog restarts only the countdown.
        releaseResources();
        cancelCounter();
        final FanrAlertDialog dialog = FanrAlertDialog.newInstance();
        dialog.showWithButtons(getSupportFragmentManager(),
                getString(R.string.title_cancel_new_order), getString(
                        R.string.content_deny_new_order), getString(R.string
                        .confirm), new DeclineConfirmListener(this, dialog), null);
        dialog.setDismissListener(new DeclineDialogDismissListener(this));
    }

    /**
     * 车辆选择对话框
     */
    final void showVehicleDialog() {
        // Same pause as for the decline dialog. The two calls touch separate fields, so their
        // order does not matter.
        cancelCounter();
        releaseResources();
        final JDVehicleDialog dialog = JDVehicleDialog.newInstance();
        dialog.showVehicles(getSupportFragmentManager(),
                orderBean.getVehicle_line_name(), orderBean.getVehicle_list(),
                new VehicleConfirmListener(this, dialog), null);
        dialog.setDismissListener(new VehicleDialogDismissListener(this));
    }

    static class AcceptClickListener extends OnContinuousClickListener {

        final NewOrderActivity activity;

        AcceptClickListener(NewOrderActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onContinuousClick(View view) {
            activity.showVehicleDialog();
        }
    }

    static class VehicleConfirmListener extends OnContinuousClickListener {

        final NewOrderActivity activity;
        final JDVehicleDialog dialog;

        VehicleConfirmListener(NewOrderActivity newOrderActivity, JDVehicleDialog vehicleDialog) {
            super();
            activity = newOrderActivity;
            dialog = vehicleDialog;
        }

        @Override
        public void onContinuousClick(View view) {
            // With no vehicle chosen, only a toast is shown and no request is sent. The dialog
            // stays open.
            if (dialog.getSelectedVehicle() == null) {
                activity.showToastRes(R.string.tip_no_selected_driver);
            } else {
                // 预约接单
                activity.showDefaultProgress();
                // Sends the order id, the current user's id and the chosen vehicle id as strings.
                // The handler dismisses the progress shown just before on either outcome.
                JDHttpClient.getInstance().acceptReservation(activity, String.valueOf(activity.orderBean.getId()), String.valueOf(activity.app.userManager.getCurrentUser().getUser_id()), String.valueOf(dialog.getSelectedVehicle().getId()), new AcceptResponseHandler(this, new AcceptResultType(this)));
            }
        }
    }

    /**
     * Subclassing TypeReference keeps the full generic type JDResult<OrderBean> at run time, so
     * fastjson can parse the reply into it.
     */
    static class AcceptResultType extends TypeReference<JDResult<OrderBean>> {

        final VehicleConfirmListener clickListener;

        AcceptResultType(VehicleConfirmListener clickListener) {
            super();
            this.clickListener = clickListener;
        }
    }

    static class AcceptResponseHandler extends JDHttpResponseHandler<OrderBean> {

        final VehicleConfirmListener clickListener;

        AcceptResponseHandler(VehicleConfirmListener clickListener, TypeReference typeReference) {
            super(typeReference);
            this.clickListener = clickListener;
        }

        @Override
        public void handleResult(JDResult<OrderBean> result) {
            // The handler reaches the activity and the dialog through the click listener that sent
            // the request.
            super.handleResult(result);
            if (result.isSuccess()) {
                // On success the screen finishes, a local broadcast asks the to-do order list to
                // refresh, and the vehicle dialog is dismissed. On failure the server's message is
                // shown and the dialog stays open for another try.
                clickListener.activity.finish();
                LocalBroadcastManager.getInstance(clickListener.activity).sendBroadcast(new Intent("ACTION_REFRESH_TODO_ORDERS"));
                clickListener.dialog.dismiss();
                clickListener.activity.showToastRes(R.string.message_accept_new_order_success);
            } else {
                clickListener.activity.showToast(result.getMessage());
            }
            clickListener.activity.dismissProgressDialog();
        }
    }

    static class VehicleDialogDismissListener
            implements FanrDialog.OnFanrDismissListener {

        final NewOrderActivity activity;

        VehicleDialogDismissListener(NewOrderActivity newOrderActivity) {
            activity = newOrderActivity;
        }

        @Override
        public void onDismiss(DialogFragment dialogFragment) {
            // Restarts the countdown from the remaining time. The alarm and wake lock are not
            // restored.
            activity.startCounter();
        }
    }

    static class CancelClickListener extends OnContinuousClickListener {

        final NewOrderActivity activity;

        CancelClickListener(NewOrderActivity newOrderActivity) {
            super();
            activity = newOrderActivity;
        }

        @Override
        public void onContinuousClick(View view) {
            activity.showCancelDialog();
        }
    }

    static class DeclineConfirmListener extends OnContinuousClickListener {

        final NewOrderActivity activity;
        final FanrAlertDialog dialog;

        DeclineConfirmListener(NewOrderActivity newOrderActivity, FanrAlertDialog alertDialog) {
            super();
            activity = newOrderActivity;
            dialog = alertDialog;
        }

        @Override
        public void onContinuousClick(View view) {
            activity.showDefaultProgress();
            // Sends the order id and the current user's id. The handler below follows the same
            // success and failure steps as the accept handler.
            JDHttpClient.getInstance().denyReservation(activity, String.valueOf(activity.orderBean.getId()), activity.app.userManager.getCurrentUser().getUser_id(), new DeclineResponseHandler(this, new DeclineResultType(this)));
        }
    }

    static class DeclineResultType extends TypeReference<JDResult<OrderBean>> {

        final DeclineConfirmListener clickListener;

        DeclineResultType(DeclineConfirmListener clickListener) {
            super();
            this.clickListener = clickListener;
        }
    }

    static class DeclineResponseHandler extends JDHttpResponseHandler<OrderBean> {

        final DeclineConfirmListener clickListener;

        DeclineResponseHandler(DeclineConfirmListener clickListener, TypeReference typeReference) {
            super(typeReference);
            this.clickListener = clickListener;
        }

        @Override
        public void handleResult(JDResult<OrderBean> result) {
            super.handleResult(result);
            if (result.isSuccess()) {
                clickListener.activity.finish();
                clickListener.dialog.dismiss();
                LocalBroadcastManager.getInstance(clickListener.activity).sendBroadcast(new Intent("ACTION_REFRESH_TODO_ORDERS"));
                clickListener.activity.showToastRes(R.string.message_deny_new_order_success);
            } else {
                clickListener.activity.showToast(result.getMessage());
            }
            clickListener.activity.dismissProgressDialog();
        }
    }

    static class DeclineDialogDismissListener implements FanrDialog.OnFanrDismissListener {

        final NewOrderActivity activity;

        DeclineDialogDismissListener(NewOrderActivity newOrderActivity) {
            activity = newOrderActivity;
        }

        @Override
        public void onDismiss(DialogFragment dialogFragment) {
            // Resumes the countdown from the time left when the decline dialog closes.
            activity.startCounter();
        }
    }

    /**
     * Plays the default ringtone in a loop, or vibrates when the sound setting is off. It runs
     * until setStopped is called or durationMillis passes, then tears down the player or vibrator
     * and gives back the activity's wake lock.
     */
    static class AlarmThread extends Thread {

        final NewOrderActivity activity;
        private MediaPlayer mediaPlayer;
        /**
         * Polled once per second in run, so a stop request takes effect within about a second.
         */
        private boolean stopped = false;
        private Vibrator vibrator;

        /**
         * 停止提示音和震动
         */
        private void stopAlarm() {
            // Each part is nulled after teardown, so a second call does nothing.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        }

        /**
         * 设置是否停止标志
         */
        public void setStopped(boolean flag) {
            stopped = flag;
        }

        @Override
        public void run() {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            try {
                long begin = System.currentTimeMillis();
                // The sound setting defaults to on, so vibration is used only when the setting is
                // stored as false.
                if (JDCustomStorage.getInstance().getBoolean("KEY_ALERT_SOUND", true)) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(context, uri);
                    // 确保声音可播放
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    // The ringtone is prepared and played only when the ring volume is not zero.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }
                } else {
                    vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(durationMillis);
                    // The times alternate off and on, starting with off: wait 3 s, then vibrate 2
                    // s. Repeat index 0 loops the pattern from its start until cancel.
                    long pattern[] = {
                            3000L, 2000L
                    };
                    vibrator.vibrate(pattern, 0);
                }
                while (!stopped) {
                    // The thread stops itself after durationMillis. With 15000 ms the check first
                    // passes at about 15 s, and the loop exits after one more 1 s sleep, so the
                    // alarm lasts roughly 15 to 16 s.
                    if (System.currentTimeMillis() - begin >= durationMillis) {
                        setStopped(true);
                    }
                    sleep(1000L);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Also when playing fails, the player is released and the activity's wake lock given back.
                stopAlarm();
                // Gives the wake lock back when the alarm ends, so the screen is forced on no
                // longer than the ringing. The activity's later release skips the lock through its
                // own isHeld check.
                if (activity.wakeLock != null && activity.wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
            }
        }
        /**
         * Used only as the ringtone's data source. The system services are taken from activity.
         */
        private Context context;
        private long durationMillis;
        public AlarmThread(NewOrderActivity activity, Context context, long durationMillis) {
            super();
            this.activity = activity;
            this.context = context;
            this.durationMillis = durationMillis;
        }
    }

    /**
     * 倒计时器
     */
    static class CounterTimer extends CountDownTimer {

        final NewOrderActivity activity;

        public CounterTimer(NewOrderActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Runs when the full time passes with no dialog open. finish then leads to onDestroy,
            // which releases the alarm, wake lock and keyguard.
            activity.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Storing the remaining time lets startCounter resume from here after a dialog pauses
            // the countdown.
            activity.timeoutMillis = millisUntilFinished;
            // Progress is measured against the fixed 15000 ms, not this timer's own length, so a
            // resumed timer continues the bar. For example, with 9000 ms left, 100 × 9000 / 15000
            // = 60.
            int progress = (int) (100L * millisUntilFinished) / 15000;
            activity.progressBar.setProgress(progress);
        }
    }
}
