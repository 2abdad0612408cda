package cn.zenlenix.driver.activity;

import android.view.View;

import cn.zenlenix.driver.listener.OnContinuousClickListener;

/**
 * Accept button: opens vehicle selection, which pauses the countdown and stops the alarm.
 */
class NewOrderActivity$1 extends OnContinuousClickListener {

    final NewOrderActivity activity;

    NewOrderActivity$1(NewOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onContinuousClick(View view) {
        activity.showVehicleDialog();
    }
}
