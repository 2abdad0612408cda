package cn.zenlenix.driver.activity;

import android.view.View;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;

/**
 * Confirms the chosen vehicle and sends the accept request with order id, driver id and vehicle
 * id.
 */
class NewOrderActivity$2 extends OnContinuousClickListener {

    final NewOrderActivity activity;
    final JDVehicleDialog dialog;

    NewOrderActivity$2(NewOrderActivity neworderactivity, JDVehicleDialog jdvehicledialog) {
        super();
        activity = neworderactivity;
        dialog = jdvehicledialog;
    }

    @Override
    public void onContinuousClick(View view) {
        // No request goes out until a vehicle is selected.
        if (dialog.getSelectedVehicle() == null) {
            activity.showToastRes(R.string.tip_no_selected_driver);
        } else {
            // 预约接单
            activity.showDefaultProgress();
            JDHttpClient.getInstance().acceptReservation(activity, String.valueOf(activity.orderBean.getId()), String.valueOf(activity.app.userManager.getCurrentUser().getUser_id()), String.valueOf(dialog.getSelectedVehicle().getId()), new NewOrderActivity$2$2(this, new NewOrderActivity$2$1(this)));
        }
    }
}
