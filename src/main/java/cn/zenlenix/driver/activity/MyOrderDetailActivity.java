/*
 * Moves an order through its service steps. The base loads the detail, bindOrder labels the action
 * button from the status, and onActionClick sends the request for that same status. On success,
 * each step's handler reloads the order so the button moves on; the end-service handler also opens
 * the bill. Starting service needs a start mileage and a licence photo. takeLicensePhoto points
 * the camera at licenseFile, onActivityResult uploads the file, and the address stored in
 * licenseUrl goes out with startService. Tapping the phone number opens the dialer.
 */
package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.FileResult;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderDetail;
import cn.zenlenix.driver.bean.MyOrderDetailBean;
import cn.zenlenix.driver.bean.OrderStatus;
import cn.zenlenix.driver.constants.FileConstants;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.utils.JDUtils;

import com.alibaba.fastjson.TypeReference;

import java.io.File;

/**
 * 订单详情. The intent carries only the order id ("KEY_ORDER_BEAN", a MyOrderBean), so the order is
 * loaded from the server. One button moves the order on by its status: depart, arrive, start
 * service (customer's licence photo and start mileage), end service; the order is reloaded after
 * each step.
 */
public class MyOrderDetailActivity extends OrderBaseActivity {

    /**
     * Matches the camera's result to the licence photo in onActivityResult.
     */
    static final int REQUEST_TAKE_LICENSE = 10002;

    @InjectView(R.id.tv_order_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_car_band_type)
    TextView tvCarType;
    @InjectView(R.id.tv_order_time)
    TextView tvTime;
    @InjectView(R.id.tv_order_start_place)
    TextView tvStartPlace;
    @InjectView(R.id.tv_order_destination_place)
    TextView tvEndPlace;
    @InjectView(R.id.panel_start_service)
    LinearLayout startServicePanel;
    @InjectView(R.id.et_order_before_miles)
    EditText etStartMileage;
    @InjectView(R.id.btn_order_action)
    Button btnAction;

    /**
     * Where the camera writes the licence photo; set when the camera is opened.
     */
    File licenseFile;
    /**
     * Address of the uploaded licence photo, sent with the service start.
     */
    String licenseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.inject(this);
        setTitleText(R.string.title_order_detail);

        loadOrderFromIntent();
    }

    @Override
    void bindOrder(MyOrderDetailBean detail) {
        tvPhone.setText(orderDetail.getUser_mobile());
        tvCarType.setText(getString(R.string.format_car_and_number, orderDetail.getVehicle_line_name(), orderDetail.getVehicle_number()));
        tvTime.setText(JDUtils.formatTime(orderDetail.getTime()));
        tvStartPlace.setText(orderDetail.getStart_address());
        tvEndPlace.setText(orderDetail.getEnd_address());

        // Reset before the status check, because bindOrder runs again after every step and the
        // panel should show only in the arrived state.
        startServicePanel.setVisibility(View.GONE);
        btnAction.setVisibility(View.VISIBLE);
        // Any status not listed below falls through to the last branch, which hides the button.
        OrderStatus status = OrderStatus.getOrderStatus(orderDetail.getStatus());
        if (status == OrderStatus.ORDER_STATUS_NO_START) {
            btnAction.setText(R.string.order_action_depart);
        } else if (status == OrderStatus.ORDER_STATUS_DEPARTED) {
            btnAction.setText(R.string.order_action_arrive);
        } else if (status == OrderStatus.ORDER_STATUS_ARRIVED) {
            startServicePanel.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.order_action_start_service);
        } else if (status == OrderStatus.ORDER_STATUS_IN_SERVICE) {
            btnAction.setText(R.string.order_action_end_service);
        } else if (status == OrderStatus.ORDER_STATUS_SERVICE_FINISHED) {
            btnAction.setText(R.string.order_action_bill);
        } else {
            btnAction.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_order_phone)
    void dialCustomer() {
        // Guards against a detail that has not loaded yet and against a missing number.
        // ACTION_DIAL only fills in the dialer; it does not place the call.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getUser_mobile())) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.getUser_mobile())));
        }
    }

    @OnClick(R.id.btn_order_action)
    void onActionClick() {
        // Uses the status from the last load, the same one bindOrder used for the label, so a
        // click sends the step the button shows. Other statuses do nothing.
        OrderStatus status = OrderStatus.getOrderStatus(orderDetail.getStatus());
        String orderId = orderDetail.getOrder_id();
        if (status == OrderStatus.ORDER_STATUS_NO_START) {
            showLoadingView();
            // Only the end-service step passes true.
            JDHttpClient.getInstance().depart(this, orderId, createStepHandler(false));
        } else if (status == OrderStatus.ORDER_STATUS_DEPARTED) {
            showLoadingView();
            JDHttpClient.getInstance().ready(this, orderId, createStepHandler(false));
        } else if (status == OrderStatus.ORDER_STATUS_ARRIVED) {
            // Mileage is checked before the photo, so when both are missing only the mileage toast
            // appears.
            String mileage = etStartMileage.getText().toString().trim();
            if (TextUtils.isEmpty(mileage)) {
                showToastRes(R.string.toast_input_start_mileage);
            } else if (TextUtils.isEmpty(licenseUrl)) {
                showToastRes(R.string.toast_take_license_photo);
            } else {
                showLoadingView();
                // licenseUrl is set only by a successful upload, so this branch is reached only
                // after the photo has reached the server.
                JDHttpClient.getInstance().startService(this, orderId, Integer.parseInt(mileage), licenseUrl, createStepHandler(false));
            }
        } else if (status == OrderStatus.ORDER_STATUS_IN_SERVICE) {
            showLoadingView();
            // Passing true makes the handler open the bill once the end is accepted.
            JDHttpClient.getInstance().serviceEnd(this, orderId, createStepHandler(true));
        } else if (status == OrderStatus.ORDER_STATUS_SERVICE_FINISHED) {
            // The service is already finished, so the bill opens directly without a request.
            openBill();
        }
    }

    /**
     * Handles the answer of one step: reloads the order, and after the service end opens the bill.
     */
    private JDHttpResponseHandler<MyOrderDetail> createStepHandler(final boolean openBill) {
        return new JDHttpResponseHandler<MyOrderDetail>(new TypeReference<JDResult<MyOrderDetail>>() {
        }) {
            @Override
            public void handleResult(JDResult<MyOrderDetail> result) {
                super.handleResult(result);
                showContent();
                if (result.isSuccess()) {
                    // The reload refreshes the button to the next status. The bill, when asked
                    // for, opens right away and does not wait for the reload.
                    loadOrder();
                    if (openBill) {
                        openBill();
                    }
                } else {
                    showToast(result.getMessage());
                }
            }
        };
    }

    private void openBill() {
        Intent intent = new Intent(this, BillDetailActivity.class);
        // Passes the same bean that came in the intent. This screen stays open underneath, so Back
        // returns to it.
        intent.putExtra("KEY_ORDER_BEAN", orderBean);
        startActivity(intent);
    }

    /**
     * 拍摄客户驾照: the system camera writes the photo to licenseFile.
     */
    @OnClick(R.id.btn_take_license)
    void takeLicensePhoto() {
        // Creates the image folder on first use so the camera has somewhere to write the file.
        File dir = new File(FileConstants.imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp gives each shot a new file, so a retake does not overwrite the earlier
        // one.
        licenseFile = new File(dir, "license_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the photo is read back from licenseFile rather than from the returned
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(licenseFile));
        startActivityForResult(intent, REQUEST_TAKE_LICENSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed shot whose file exists is uploaded. A cancelled camera leaves
        // licenseUrl as it was.
        if (requestCode == REQUEST_TAKE_LICENSE && resultCode == RESULT_OK
                && licenseFile != null && licenseFile.exists()) {
            uploadLicense();
        }
    }

    private void uploadLicense() {
        showLoadingView();
        // Sends the driver's id, the order id and the photo file.
        JDHttpClient.getInstance().uploadUserLicense(this, app.userManager.getCurrentUser().getUser_id(), orderDetail.getOrder_id(), licenseFile,
                new JDHttpResponseHandler<FileResult>(new TypeReference<JDResult<FileResult>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<FileResult> result) {
                        super.handleResult(result);
                        showContent();
                        if (result.isSuccess() && result.getResult() != null) {
                            // Replaces any earlier address, so the newest successful upload is the
                            // one sent. A failed upload keeps the previous address.
                            licenseUrl = result.getResult().getUrl();
                            showToastRes(R.string.toast_upload_license_success);
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                });
    }
}
