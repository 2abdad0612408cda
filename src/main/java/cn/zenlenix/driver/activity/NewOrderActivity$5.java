package cn.zenlenix.driver.activity;

import android.view.View;

import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.widget.dialog.FanrAlertDialog;

/**
 * Confirm button of the decline dialog; it sends the decline request for this order and driver.
 */
class NewOrderActivity$5 extends OnContinuousClickListener {

    final NewOrderActivity activity;
    final FanrAlertDialog dialog;

    NewOrderActivity$5(NewOrderActivity neworderactivity, FanrAlertDialog alertDialog) {
        super();
        activity = neworderactivity;
        dialog = alertDialog;
    }

    @Override
    public void onContinuousClick(View view) {
        activity.showDefaultProgress();
        JDHttpClient.getInstance().denyReservation(activity, String.valueOf(activity.orderBean.getId()), activity.app.userManager.getCurrentUser().getUser_id(), new NewOrderActivity$5$2(this, new NewOrderActivity$5$1(this)));
    }
}
