package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.http.JDHttpResponseHandler;

import com.alibaba.fastjson.TypeReference;

/**
 * Handles the decline response; the progress dialog closes on success and on failure.
 */
class NewOrderActivity$5$2 extends JDHttpResponseHandler<OrderBean> {

    final NewOrderActivity$5 clickListener;

    NewOrderActivity$5$2(NewOrderActivity$5 clickListener, TypeReference typereference) {
        super(typereference);
        this.clickListener = clickListener;
    }

    @Override
    public void handleResult(JDResult<OrderBean> jdresult) {
        super.handleResult(jdresult);
        if (jdresult.isSuccess()) {
            clickListener.activity.finish();
            clickListener.dialog.dismiss();
            // Order lists listening for this action reload after a decline.
            LocalBroadcastManager.getInstance(clickListener.activity).sendBroadcast(new Intent("ACTION_REFRESH_TODO_ORDERS"));
            clickListener.activity.showToastRes(R.string.message_deny_new_order_success);
        } else {
            clickListener.activity.showToast(jdresult.getMessage());
        }
        clickListener.activity.dismissProgressDialog();
    }
}
