/*
 * Settles a finished service. The shared base reads the order from the intent and loads its
 * detail, then bindOrder fills in the car, price rule, duration and start mileage. calculate
 * checks the end mileage, turns the extra fee into cents and asks for an estimate. The estimate
 * dialog's confirm calls confirmCost with that same fee and end mileage, so the confirmed values
 * are exactly the estimated ones. A successful confirm dismisses the dialog, opens the payment
 * result with the same order bean and closes this screen.
 */
package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.CostConfirmBean;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderDetailBean;
import cn.zenlenix.driver.bean.PriceEstimate;
import cn.zenlenix.driver.bean.PriceState;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.widget.dialog.JDBillDialog;

import com.alibaba.fastjson.TypeReference;

/**
 * 订单结算. Loads the order ("KEY_ORDER_BEAN", a MyOrderBean) and its price rule; the driver enters
 * the end mileage and an extra fee in yuan, gets the price estimate, and confirms the cost, which
 * opens the payment result.
 */
public class BillDetailActivity extends OrderBaseActivity {

    @InjectView(R.id.tv_car_type)
    TextView tvCarType;
    @InjectView(R.id.tv_charge_standard)
    TextView tvChargeStandard;
    @InjectView(R.id.tv_drive_time)
    TextView tvDriveTime;
    @InjectView(R.id.tv_drive_before_miles)
    TextView tvStartMileage;
    @InjectView(R.id.et_order_after_miles)
    EditText etEndMileage;
    @InjectView(R.id.et_other_fee)
    EditText etOtherFee;

    /**
     * The estimate dialog last shown; its confirm sends the cost confirm.
     */
    JDBillDialog billDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.inject(this);
        setTitleText(R.string.title_bill_detail);

        // Must come after inject, because bindOrder writes into the injected views once the detail
        // arrives. With no order in the intent the screen finishes instead.
        loadOrderFromIntent();
    }

    @Override
    void bindOrder(MyOrderDetailBean detail) {
        // When priceState is null, the charge standard line keeps whatever text the layout gives
        // it.
        PriceState priceState = detail.getPricestat();
        // Reads orderDetail, which the base sets from this same result just before it calls
        // bindOrder.
        tvCarType.setText(getString(R.string.format_car_and_number, orderDetail.getVehicle_line_name(), orderDetail.getVehicle_number()));
        if (priceState != null) {
            tvChargeStandard.setText(getString(R.string.format_price_rule, priceState.getStart_price(),
                    priceState.getInit_duration(), priceState.getInit_distance(),
                    priceState.getTime_price(), priceState.getDist_price()));
        }
        tvDriveTime.setText(getString(R.string.format_service_duration, orderDetail.getFormatServiceDuration()));
        tvStartMileage.setText(getString(R.string.format_start_mileage, orderDetail.getVehicle_start_mileage()));
    }

    /**
     * 计算费用: km driven = end mileage - start mileage; the extra fee goes to the server in cents.
     */
    @OnClick(R.id.btn_calculate)
    void calculate() {
        final String endMileage = etEndMileage.getText().toString().trim();
        // An empty field is refused before parsing. A reading below the start would give a
        // negative distance, so it is refused too. An equal reading passes and gives a distance of
        // 0.
        if (TextUtils.isEmpty(endMileage) || Integer.parseInt(endMileage) < orderDetail.getVehicle_start_mileage()) {
            showToastRes(R.string.toast_end_mileage_invalid);
            return;
        }
        String feeText = etOtherFee.getText().toString().trim();
        // Converts yuan to whole cents. For example, "0.125" becomes 12.5 and rounds to 13. An
        // empty field sends "0".
        final String fee = TextUtils.isEmpty(feeText) ? "0" : String.valueOf(Math.round(Double.parseDouble(feeText) * 100));
        // For example, a start of 10200 and an end of 10235 give a distance of 35.
        int distance = Integer.parseInt(endMileage) - orderDetail.getVehicle_start_mileage();
        // Cleared by showContent in the handler on both success and failure.
        showLoadingView();
        // getOrderPriceStat sends its third argument as the surcharge and its fourth as the distance.
        JDHttpClient.getInstance().getOrderPriceStat(this, orderDetail.getOrder_id(), fee, String.valueOf(distance),
                new JDHttpResponseHandler<PriceEstimate>(new TypeReference<JDResult<PriceEstimate>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<PriceEstimate> result) {
                        super.handleResult(result);
                        showContent();
                        if (result.isSuccess()) {
                            // fee and endMileage are captured here, so a later confirm sends the
                            // very values this estimate was based on.
                            showBill(result.getResult(), fee, endMileage);
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    private void showBill(PriceEstimate estimate, final String fee, final String endMileage) {
        // A new dialog is built on each estimate. billDialog keeps the one now shown so that
        // confirmCost's success handler can dismiss it.
        billDialog = JDBillDialog.newInstance();
        billDialog.showBill(getSupportFragmentManager(), estimate, new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View view) {
                // The dialog stays open until the server accepts, so after a failure the driver
                // sees a toast and can confirm again.
                confirmCost(fee, endMileage);
            }
        }, null);
    }

    /**
     * 费用确认
     */
    private void confirmCost(String fee, String endMileage) {
        showLoadingView();
        // Sends the end-mileage text as entered, not the computed distance, together with the fee
        // in cents.
        JDHttpClient.getInstance().confirmCost(this, orderDetail.getOrder_id(), fee, endMileage,
                new JDHttpResponseHandler<CostConfirmBean>(new TypeReference<JDResult<CostConfirmBean>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<CostConfirmBean> result) {
                        super.handleResult(result);
                        showContent();
                        if (result.isSuccess()) {
                            // billDialog is always set at this point, because showBill is the only
                            // path into confirmCost.
                            billDialog.dismiss();
                            Intent intent = new Intent(BillDetailActivity.this, PayResultActivity.class);
                            // The payment screen loads the detail itself, so the bean from the
                            // intent is enough. finish keeps Back from returning to settlement.
                            intent.putExtra("KEY_ORDER_BEAN", orderBean);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
