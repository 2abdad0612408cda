package cn.zenlenix.driver.activity;

import android.support.v4.app.DialogFragment;

import cn.zenlenix.driver.widget.dialog.FanrDialog;

/**
 * Restarts the countdown when the vehicle dialog closes. After a successful accept the screen is
 * already finishing.
 */
class NewOrderActivity$3
        implements FanrDialog.OnFanrDismissListener {

    final NewOrderActivity activity;

    NewOrderActivity$3(NewOrderActivity NewOrderactivity) {
        activity = NewOrderactivity;
    }

    @Override
    public void onDismiss(DialogFragment dialogfragment) {
        activity.startCounter();
    }
}
