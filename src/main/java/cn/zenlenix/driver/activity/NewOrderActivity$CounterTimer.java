package cn.zenlenix.driver.activity;

import android.os.CountDownTimer;

/**
 * 倒计时器
 */
class NewOrderActivity$CounterTimer extends CountDownTimer {

	final NewOrderActivity activity;

	public NewOrderActivity$CounterTimer(NewOrderActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// When time runs out with no choice made, the order screen closes.
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Saves the time left so a rebuilt timer resumes from here.
		activity.timeoutMillis = millisUntilFinished;
		// Always scaled against 15000 ms. For example, 7500 ms left gives 100*7500/15000 = 50.
		int progress = (int) (100L * millisUntilFinished) / 15000;
		activity.progressBar.setProgress(progress);
	}
}
