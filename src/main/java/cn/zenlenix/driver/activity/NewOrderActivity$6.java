package cn.zenlenix.driver.activity;

import android.support.v4.app.DialogFragment;

import cn.zenlenix.driver.widget.dialog.FanrDialog;

/**
 * Restarts the countdown from the time left when the decline dialog closes.
 */
class NewOrderActivity$6 implements FanrDialog.OnFanrDismissListener {

    final NewOrderActivity activity;

    NewOrderActivity$6(NewOrderActivity newOrderactivity) {
        activity = newOrderactivity;
    }

    @Override
    public void onDismiss(DialogFragment dialogfragment) {
        activity.startCounter();
    }
}
