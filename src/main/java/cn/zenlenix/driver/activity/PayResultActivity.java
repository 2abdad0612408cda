/*
 * Shows an order's settled cost and payment state and keeps them current. A local-broadcast
 * receiver is registered in onCreate before the first load and removed in onDestroy; it calls the
 * base loadOrder again, and every load re-runs bindOrder. The pay status comes from comparing the
 * order's status with the pay-finish status. The paid button asks the server separately and only
 * shows a toast, without reloading. The purchase link passes the loaded detail on.
 */
package cn.zenlenix.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderDetailBean;
import cn.zenlenix.driver.bean.OrderCostBean;
import cn.zenlenix.driver.bean.OrderStatus;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;

import com.alibaba.fastjson.TypeReference;

/**
 * 支付结果. Loads the order ("KEY_ORDER_BEAN", a MyOrderBean) and shows its cost and whether the
 * customer has paid; a pay-finish push (local broadcast "ACTION_ORDER_PAY_FINISH") reloads it.
 */
public class PayResultActivity extends OrderBaseActivity {

    @InjectView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @InjectView(R.id.item_init_price)
    TextView tvStartPrice;
    @InjectView(R.id.item_duration)
    TextView tvTimePrice;
    @InjectView(R.id.item_distance)
    TextView tvDistPrice;
    @InjectView(R.id.item_add_cost)
    TextView tvAddCost;
    @InjectView(R.id.item_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.item_prepayment)
    TextView tvPrepayment;
    @InjectView(R.id.item_to_pay)
    TextView tvNeedPay;


    /**
     * Each broadcast triggers a full reload, so status and cost are rebuilt from the server and
     * not from the broadcast's contents.
     */
    private BroadcastReceiver payFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrder();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.inject(this);
        setTitleText(R.string.title_pay_result);

        // Registered before the first load, so a push that arrives while loading is not missed. It
        // stays registered until onDestroy, even while another screen covers this one.
        LocalBroadcastManager.getInstance(this).registerReceiver(payFinishReceiver, new IntentFilter("ACTION_ORDER_PAY_FINISH"));
        loadOrderFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the broadcast manager would keep
        // holding this destroyed activity through the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payFinishReceiver);
    }

    @Override
    void bindOrder(MyOrderDetailBean detail) {
        OrderCostBean cost = detail.getCost();
        // Any status other than pay-finish shows as waiting.
        if (OrderStatus.ORDER_STATUS_PAY_FINISH.getStatus().equals(orderDetail.getStatus())) {
            tvPayStatus.setText(R.string.pay_status_paid);
        } else {
            tvPayStatus.setText(R.string.pay_status_waiting);
        }
        // When the cost is missing, all seven cost lines keep their earlier or layout text.
        if (cost != null) {
            tvStartPrice.setText(getString(R.string.format_cost_start_price, cost.getStart_price()));
            tvTimePrice.setText(getString(R.string.format_cost_time, cost.getTime_price()));
            tvDistPrice.setText(getString(R.string.format_cost_distance, cost.getDist_price()));
            tvAddCost.setText(getString(R.string.format_cost_add, cost.getAdd_cost()));
            tvTotalPrice.setText(getString(R.string.format_cost_total, cost.getPrice_total()));
            tvPrepayment.setText(getString(R.string.format_cost_prepayment, cost.getPrepayment()));
            tvNeedPay.setText(getString(R.string.format_cost_need_pay, cost.getNeed_pay()));
        }
    }

    /**
     * 客户已支付: asks the server whether the customer has paid ("1" is paid).
     */
    @OnClick(R.id.btn_user_has_paid)
    void checkUserPaid() {
        showLoadingView();
        // Uses the id from the intent's bean, so this works even before the detail has loaded.
        JDHttpClient.getInstance().isUserPaid(this, app.userManager.getCurrentUser().getUser_id(), orderBean.getId(),
                new JDHttpResponseHandler<String>(new TypeReference<JDResult<String>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<String> result) {
                        super.handleResult(result);
                        showContent();
                        if (result.isSuccess()) {
                            // Any other result, null included, counts as not paid. Putting the
                            // constant first keeps a null result from throwing.
                            if ("1".equals(result.getResult())) {
                                // Only a toast appears. The shown status changes on the next load,
                                // for example after a pay-finish broadcast.
                                showToastRes(R.string.toast_user_paid);
                            } else {
                                showToastRes(R.string.toast_user_not_paid);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 客户购车意向
     */
    @OnClick(R.id.tv_recent_buy_car)
    void openPurchaseInfo() {
        // Does nothing until the detail has loaded.
        if (orderDetail != null) {
            Intent intent = new Intent(this, PurchaseInfoActivity.class);
            // Unlike the other order screens, this passes the full loaded detail under the same
            // key instead of the MyOrderBean.
            intent.putExtra("KEY_ORDER_BEAN", orderDetail);
            startActivity(intent);
        }
    }
}
