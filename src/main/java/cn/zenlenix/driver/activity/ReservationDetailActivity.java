/*
 * Shows one reservation and lets the driver accept it. onCreate reads the bean from the intent,
 * and loadReservation replaces it with the server's full copy, which bindOrder renders. The accept
 * button opens a dialog listing the vehicles from that copy, and acceptReservation sends the
 * chosen vehicle's id. On success it sends a local broadcast so the to-do orders refresh, and it
 * hands the reservation back to the caller. If loading fails, the server's message appears as a
 * toast.
 */
package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.utils.imageloader.ImageLoaderUtils;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;

import com.alibaba.fastjson.TypeReference;

/**
 * 预约详情. The intent carries only the reservation id ("KEY_NEW_ORDER_BEAN"), so the reservation
 * is loaded from the server. While its status is "1" it can be accepted with one of the driver's
 * vehicles; on success the screen returns RESULT_OK with the reservation and closes.
 */
public class ReservationDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_car_type)
    TextView tvCarType;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_start_place)
    TextView tvStartPlace;
    @InjectView(R.id.tv_end_place)
    TextView tvEndPlace;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_car)
    ImageView ivCar;
    @InjectView(R.id.tv_failure_message)
    TextView tvFailureMessage;
    @InjectView(R.id.btn_accept_order)
    Button btnAcceptOrder;

    /**
     * Starts as the intent's bean, used only for its id. It is then replaced by the loaded
     * reservation, which the rest of the screen reads.
     */
    OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detail);
        ButterKnife.inject(this);
        setTitleText(R.string.title_reservation_detail);

        // With no bean there is no id to load, so the screen closes at once.
        orderBean = (OrderBean) getIntent().getSerializableExtra("KEY_NEW_ORDER_BEAN");
        if (orderBean != null) {
            loadReservation();
        } else {
            finish();
        }
    }

    void loadReservation() {
        showLoadingView();
        // The argument order here is user id, then reservation id; acceptReservation takes them
        // the other way round.
        JDHttpClient.getInstance().getReservationDetail(this, app.userManager.getCurrentUser().getUser_id(), orderBean.getId(),
                new JDHttpResponseHandler<OrderBean>(new TypeReference<JDResult<OrderBean>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<OrderBean> result) {
                        super.handleResult(result);
                        if (result.isSuccess() && result.getResult() != null) {
                            // Kept so that the vehicle list and status used when accepting come
                            // from the server, not from the intent.
                            orderBean = result.getResult();
                            bindOrder();
                            showContent();
                        } else {
                            showLoadingState(2);
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    private void bindOrder() {
        tvStartPlace.setText(orderBean.getStart_address());
        tvEndPlace.setText(orderBean.getEnd_address());
        // An empty or null end address hides its row completely.
        if (TextUtils.isEmpty(orderBean.getEnd_address()))
            tvEndPlace.setVisibility(View.GONE);
        else
            tvEndPlace.setVisibility(View.VISIBLE);
        // Only a reservation still waiting for a driver ("1") can be accepted; otherwise the
        // server's failure message is shown instead of the button.
        if ("1".equals(orderBean.getStatus())) {
            btnAcceptOrder.setVisibility(View.VISIBLE);
            tvFailureMessage.setVisibility(View.GONE);
        } else {
            btnAcceptOrder.setVisibility(View.GONE);
            tvFailureMessage.setVisibility(View.VISIBLE);
            tvFailureMessage.setText(orderBean.getFailure_message());
        }
        tvTime.setText(JDUtils.formatTime(orderBean.getTime()));
        tvCarType.setText(orderBean.getVehicle_line_name());
        tvPrice.setText(getString(R.string.format_init_price, orderBean.getInit_price()));
        ImageLoaderUtils.displayImage(ivCar, orderBean.getVehicle_line_icon(),
                ImageLoaderUtils.headOptionsAlt);
    }

    /**
     * 车辆选择对话框
     */
    @OnClick(R.id.btn_accept_order)
    void showVehicleDialog() {
        // A new dialog is built on each click. It is final so the confirm listener can read its
        // selection and the success handler can dismiss it.
        final JDVehicleDialog dialog = JDVehicleDialog.newInstance();
        dialog.showVehicles(getSupportFragmentManager(),
                orderBean.getVehicle_line_name(), orderBean.getVehicle_list(),
                new OnContinuousClickListener() {
                    @Override
                    public void onContinuousClick(View view) {
                        // Confirming with nothing selected shows a tip and keeps the dialog open,
                        // without sending anything.
                        if (dialog.getSelectedVehicle() == null) {
                            showToastRes(R.string.tip_no_selected_driver);
                        } else {
                            acceptReservation(dialog);
                        }
                    }
                }, null);
    }

    /**
     * 预约接单
     */
    private void acceptReservation(final JDVehicleDialog dialog) {
        showLoadingView();
        // The vehicle id is sent as text. getSelectedVehicle was checked for null just before this
        // call.
        JDHttpClient.getInstance().acceptReservation(this, orderBean.getId(), app.userManager.getCurrentUser().getUser_id(),
                String.valueOf(dialog.getSelectedVehicle().getId()),
                new JDHttpResponseHandler<OrderBean>(new TypeReference<JDResult<OrderBean>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<OrderBean> result) {
                        super.handleResult(result);
                        showContent();
                        if (result.isSuccess()) {
                            dialog.dismiss();
                            // Tells any local receiver of this action to reload the to-do orders
                            // before this screen closes.
                            LocalBroadcastManager.getInstance(ReservationDetailActivity.this).sendBroadcast(new Intent("ACTION_REFRESH_TODO_ORDERS"));
                            showToastRes(R.string.message_accept_new_order_success);
                            // ToDoOrdersFragment drops this reservation from its list.
                            Intent data = new Intent();
                            // Returns the reservation loaded from the server, not the bean from
                            // the intent.
                            data.putExtra("KEY_NEW_ORDER_BEAN", orderBean);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            // On failure the dialog stays open, so the driver can try again or
                            // pick another vehicle.
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
