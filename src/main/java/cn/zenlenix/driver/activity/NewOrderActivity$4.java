package cn.zenlenix.driver.activity;

import android.view.View;

import cn.zenlenix.driver.listener.OnContinuousClickListener;

/**
 * Cancel action in the title bar; it opens the decline confirmation.
 */
class NewOrderActivity$4 extends OnContinuousClickListener {

    final NewOrderActivity activity;

    NewOrderActivity$4(NewOrderActivity NewOrderactivity) {
        super();
        activity = NewOrderactivity;
    }

    @Override
    public void onContinuousClick(View view) {
        activity.showCancelDialog();
    }
}
