package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.http.JDHttpResponseHandler;

import com.alibaba.fastjson.TypeReference;

/**
 * Handles the accept response; the progress dialog closes on success and on failure.
 */
class NewOrderActivity$2$2 extends JDHttpResponseHandler<OrderBean> {

    final NewOrderActivity$2 clickListener;

    NewOrderActivity$2$2(NewOrderActivity$2 clickListener, TypeReference typereference) {
        super(typereference);
        this.clickListener = clickListener;
    }

    @Override
    public void handleResult(JDResult<OrderBean> jdresult) {
        super.handleResult(jdresult);
        if (jdresult.isSuccess()) {
            // On success it closes the screen and dialog and tells order lists to refresh via a
            // local broadcast.
            clickListener.activity.finish();
            LocalBroadcastManager.getInstance(clickListener.activity).sendBroadcast(new Intent("ACTION_REFRESH_TODO_ORDERS"));
            clickListener.dialog.dismiss();
            clickListener.activity.showToastRes(R.string.message_accept_new_order_success);
        } else {
            // On failure it shows the server message and keeps the dialog open so another vehicle
            // can be chosen.
            clickListener.activity.showToast(jdresult.getMessage());
        }
        clickListener.activity.dismissProgressDialog();
    }
}
