/*
 * Collects a customer's car purchase plans for an order and uploads them. onCreate reads the
 * MyOrderDetail passed under KEY_ORDER_BEAN, and fillOrderInfo seeds a PurchaseCarInfo from it,
 * fills the header texts and wires four pickers. Each picker opens a JDSelectWindow, stores the
 * chosen value in a field and shows the chosen label in its row. submitPurchaseInfo can be reached
 * from the title-bar text or from the submit button. It copies those fields and the edit texts
 * into carInfo and posts it, and the screen closes on success.
 */
package cn.zenlenix.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;


import butterknife.ButterKnife;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderDetail;
import cn.zenlenix.driver.bean.PurchaseCarInfo;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.JDSelectWindow;
import cn.zenlenix.driver.widget.PreferenceRightDetailView;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PurchaseInfoActivity extends BaseActivity {

    TextView carTypeView;
    TextView phoneView;
    CheckBox buyCarCheckBox;
    CheckBox notBuyCarCheckBox;
    PreferenceRightDetailView buyTimeItem;
    PreferenceRightDetailView budgetItem;
    PreferenceRightDetailView styleItem;
    PreferenceRightDetailView numberItem;
    EditText carModelEdit1;
    EditText carModelEdit2;
    EditText carModelEdit3;
    EditText commentEdit;

    /**
     * The order passed in by the caller. When it is null, onCreate finishes the activity without
     * filling the form.
     */
    private MyOrderDetail orderDetail;
    /**
     * The picker results are held here until submit. Each one stays null until its picker is used,
     * and a null one is sent as null.
     */
    String buyTime;
    String minCost, maxCost;
    String carStyle;
    String licenseType;

    /**
     * Created only in fillOrderInfo and updated again on each submit, so submitPurchaseInfo relies
     * on fillOrderInfo having run first.
     */
    private PurchaseCarInfo carInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_info);
        ButterKnife.inject(this);
        setTitleText(R.string.activity_title_purchase_info);
        orderDetail = (MyOrderDetail) this.getIntent().getSerializableExtra("KEY_ORDER_BEAN");
        if (orderDetail != null) {
            fillOrderInfo();
        } else {
            // Without order data there is nothing to fill in. finish ends the screen, but onCreate
            // still returns normally.
            finish();
        }
    }

    @Override
    protected View createRightView() {
        TextView textView = createTextView(getString(R.string.button_submit));
        textView.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View view) {
                submitPurchaseInfo();
            }
        });
        return textView;
    }

    private void fillOrderInfo() {
        carInfo = new PurchaseCarInfo();
        // This "1" is a starting value only; submitPurchaseInfo overwrites to_buy from the buy-car
        // check box.
        carInfo.setTo_buy("1");
        carInfo.setOrder_id(orderDetail.getOrder_id());
        carInfo.setDrive_brand(orderDetail.getVehicle_line_name());
        carInfo.setUser_mobile(orderDetail.getUser_mobile());

        // The header shows the vehicle line name followed by its number in brackets: a line "X"
        // with number "12" is passed to the string format as "X(12)".
        carTypeView.setText(getString(R.string.purchase_car_type_title, orderDetail.getVehicle_line_name() + "("+orderDetail.getVehicle_number()+")"));
        phoneView.setText(getString(R.string.purchase_customer_phone, orderDetail.getUser_mobile()));
        // Both check boxes share one listener; it keeps them exclusive and switches the visible
        // section.
        buyCarCheckBox.setOnCheckedChangeListener(checkedListener);
        notBuyCarCheckBox.setOnCheckedChangeListener(checkedListener);

        final List<String> labels = new ArrayList<String>();
        // dates and labels are parallel lists, and onItemSelected relies on the same index giving
        // the date and its label.
        final List<Date> dates = new ArrayList<Date>();
        // Builds twelve months, starting with the current one: i = 0 is now and i = 11 is eleven
        // months ahead. Calendar.add rolls the year over, so a list starting in November runs to
        // the next October, and a day of month that is too large for a shorter month is clamped.
        for (int i = 0; i < 12; i += 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, i);
            dates.add(calendar.getTime());
            labels.add(JDUtils.formatDate(calendar.getTime(), "yyyy年MM月"));
        }
        buyTimeItem.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View view) {
                JDSelectWindow window = new JDSelectWindow(PurchaseInfoActivity.this, labels, buyTimeItem.getTitle().toString());
                // Preselects the entry whose label matches what the row currently shows. A label
                // that is not in the list leaves the window's default selection.
                if (!TextUtils.isEmpty(buyTimeItem.getContent().toString())) {
                    String content = buyTimeItem.getContent().toString();
                    if (labels.indexOf(content) >= 0) {
                        window.setSelectedIndex(labels.indexOf(content));
                    }
                }
                window.show();
                window.setOnItemSelectedListener(new JDSelectWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        Date date = dates.get(pos);
                        // buyTime is sent as a full date even though the row shows only year and
                        // month. For a list starting in January, pos 2 gives a March date that
                        // keeps today's day, formatted yyyy-MM-dd.
                        buyTime = JDUtils.formatDate(date, "yyyy-MM-dd");
                        buyTimeItem.setContent(labels.get(pos));
                    }
                });
            }
        });

        final List<String> budgetLabels = new ArrayList<String>();
        Collections.addAll(budgetLabels, getResources().getStringArray(R.array.purchase_budget_array));
        budgetItem.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View view) {
                JDSelectWindow window = new JDSelectWindow(PurchaseInfoActivity.this, budgetLabels, budgetItem.getTitle().toString());

                if (!TextUtils.isEmpty(budgetItem.getContent().toString())) {
                    String content = budgetItem.getContent().toString();
                    if (budgetLabels.indexOf(content) >= 0) {
                        window.setSelectedIndex(budgetLabels.indexOf(content));
                    } else {
                        // Unlike the other pickers, shown text that matches no budget label falls
                        // back to index 1 here instead of the default selection.
                        window.setSelectedIndex(1);
                    }
                }
                window.show();
                window.setOnItemSelectedListener(new JDSelectWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        // The minimum and maximum bounds come from two integer arrays that use the
                        // same index as the labels. An array no longer than pos leaves that bound
                        // null; with a two-item max array and pos 2, for example, maxCost becomes
                        // null.
                        int[] minArray = getResources().getIntArray(R.array.purchase_budget_min_array);
                        int[] maxArray = getResources().getIntArray(R.array.purchase_budget_max_array);
                        minCost = minArray.length > pos ? String.valueOf(minArray[pos]) : null;
                        maxCost = maxArray.length > pos ? String.valueOf(maxArray[pos]) : null;
                        budgetItem.setContent(budgetLabels.get(pos));
                    }
                });
            }
        });


        final List<String> carStyleLabels = new ArrayList<String>();
        Collections.addAll(carStyleLabels, getResources().getStringArray(R.array.purchase_car_style_array));
        styleItem.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View view) {
                JDSelectWindow window = new JDSelectWindow(PurchaseInfoActivity.this, carStyleLabels, styleItem.getTitle().toString());
                // In this picker show() runs before the preselect, while the other pickers
                // preselect first and then show.
                window.show();
                if (!TextUtils.isEmpty(styleItem.getContent().toString())) {
                    String content = styleItem.getContent().toString();
                    if (carStyleLabels.indexOf(content) >= 0) {
                        window.setSelectedIndex(carStyleLabels.indexOf(content));
                    }
                }
                window.setOnItemSelectedListener(new JDSelectWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        // The style is stored as the chosen index in text form, not as the label:
                        // picking the second label gives "1".
                        carStyle = String.valueOf(pos);
                        styleItem.setContent(carStyleLabels.get(pos));
                    }
                });
            }
        });


        final List<String> numberLabels = new ArrayList<String>();
        Collections.addAll(numberLabels, getResources().getStringArray(R.array.purchase_car_number_array));
        numberItem.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View view) {
                JDSelectWindow window = new JDSelectWindow(PurchaseInfoActivity.this, numberLabels, numberItem.getTitle().toString());
                if (!TextUtils.isEmpty(numberItem.getContent().toString())) {
                    String content = numberItem.getContent().toString();
                    if (numberLabels.indexOf(content) >= 0) {
                        window.setSelectedIndex(numberLabels.indexOf(content));
                    }
                }
                window.show();
                window.setOnItemSelectedListener(new JDSelectWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        // Like carStyle, the licence choice is stored as its index in text form,
                        // so the first label gives "0".
                        licenseType = String.valueOf(pos);
                        numberItem.setContent(numberLabels.get(pos));
                    }
                });
            }
        });
    }

    /**
     * Needs the carInfo built by fillOrderInfo. Choices that were never picked go out as null,
     * while the edit texts go out as their text, which may be empty.
     */
    void submitPurchaseInfo() {
        carInfo.setMax_cost(maxCost);
        carInfo.setMin_cost(minCost);
        // to_buy is "1" only when the buy box is checked, so with both boxes unchecked it is "0".
        carInfo.setTo_buy(buyCarCheckBox.isChecked() ? "1" : "0");
        carInfo.setAttention_car1(carModelEdit1.getText().toString());
        carInfo.setAttention_car2(carModelEdit2.getText().toString());
        carInfo.setAttention_car3(carModelEdit3.getText().toString());
        carInfo.setBuy_time(buyTime);
        carInfo.setComment(commentEdit.getText().toString());
        carInfo.setIs_new(carStyle);
        carInfo.setLicenese(licenseType);
        showLoadingView();
        showLoadingState(1);
        JDHttpClient.getInstance().setUserInfo(this, app.userManager.getCurrentUser().getUser_id(), carInfo,
                new JDHttpResponseHandler<String>(new TypeReference<JDResult<String>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<String> result) {
                        super.handleResult(result);
                        // The loading view gives way to the content before either outcome is
                        // handled. After a failure the form is shown again with its values kept,
                        // ready for another submit.
                        showContent();
                        if (result.isSuccess()) {
                            showToastRes(R.string.toast_upload_purchase_info_success);
                            finish();
                        } else {
                            // On failure only the server's message is shown, and the activity
                            // stays open.
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    // Keeps the two check boxes mutually exclusive and shows the section that matches the choice
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only checking a box is acted on. Unchecking one leaves the other as it is, so both
            // boxes can be unchecked at the same time. The resulting setChecked(false) calls
            // arrive here with isChecked false and are ignored, so there is no loop.
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.cb_buy_car:
                        // The other box is unchecked first. Setting this box to true again does
                        // not fire the listener a second time, because the box is already checked.
                        notBuyCarCheckBox.setChecked(false);
                        buyCarCheckBox.setChecked(true);
                        break;
                    case R.id.cb_not_buy_car:
                        buyCarCheckBox.setChecked(false);
                        notBuyCarCheckBox.setChecked(true);
                        break;
                    default:
                        break;
                }
                // Visibility follows buyCarCheckBox alone: the purchase details appear when it is
                // checked, and otherwise the hint about not buying appears. This runs only after a
                // box is checked.
                if (buyCarCheckBox.isChecked()) {
                    findViewById(R.id.ll_buy_car_info_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.cb_not_buy_car_hint).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.cb_not_buy_car_hint).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_buy_car_info_container).setVisibility(View.GONE);
                }
            }
        }
    };
}
