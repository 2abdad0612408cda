/*
 * Shows the feedback screen by putting the feedback fragment for the default conversation inside
 * the body of the shared title layout. The first creation builds and adds the fragment, and a
 * recreated activity takes back the fragment the manager restored.
 */
package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import cn.zenlenix.driver.R;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;

/**
 * 用户反馈页
 */
public class FeedbackActivity extends BaseActivity {

	private FeedbackFragment feedbackFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate inflates the shared layout first, so R.id.container from
		// activity_feedback exists before the fragment transaction.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleText(R.string.title_feedback);
		// After recreation the fragment manager restores the fragment itself, and adding a new one
		// here would create a duplicate.
		if (savedInstanceState == null) {
			feedbackFragment = FeedbackFragment.newInstance(new FeedbackAgent(this).getDefaultConversation().getId());
			getSupportFragmentManager().beginTransaction().add(R.id.container, feedbackFragment).commit();
		} else {
			feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		feedbackFragment.refresh();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home action closes the screen.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
