/*
 * Shows a fare breakdown from a PriceEstimate with two buttons. showBill calls show and then
 * stores the estimate and listeners, which initViews reads once the base class creates the view;
 * the tag is the estimate's string form followed by the FanrTipsDialog class name. initViews wires
 * the buttons and then, when an estimate is present, fills one PreferenceRightDetailView row each
 * for start mileage, waiting time, distance, service surcharge, total, prepayment and amount due.
 */
package cn.zenlenix.driver.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.PriceEstimate;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.PreferenceRightDetailView;

public class JDBillDialog extends FanrDialog {

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private PriceEstimate estimate = null;

    public JDBillDialog() {
        super();
    }

    public static JDBillDialog newInstance() {
        return new JDBillDialog();
    }

    public void showBill(FragmentManager fm, PriceEstimate estimate, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // The transaction from show runs later, so the fields below are set before initViews reads
        // them.
        show(fm, estimate + FanrTipsDialog.class.getName());
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.estimate = estimate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bid_price_chinese_dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The view with id confirm takes cancelListener and the view with id cancel takes
        // confirmListener; either one dismisses when its listener is null. The final local dialog
        // gives the anonymous listeners a reference to this fragment.
        TextView cancel = (TextView) rootView.findViewById(R.id.confirm);
        final JDBillDialog dialog = this;
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
        }

        TextView confirm = (TextView) rootView.findViewById(R.id.cancel);
        if (this.confirmListener == null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            confirm.setOnClickListener(this.confirmListener);
        }

        // With a null estimate no row is filled and each row keeps the text from its layout.
        if (estimate != null) {
            PreferenceRightDetailView start_mileage = (PreferenceRightDetailView) rootView.findViewById(R.id.start_mileage);
            start_mileage.setTitle(getString(R.string.order_bill_start_mileage, estimate.getInit_duration(), estimate.getInit_distance()));
            start_mileage.setContent(getString(R.string.order_bill_yuan_original, estimate.getStart_price()));
            PreferenceRightDetailView order_wait_time_price = (PreferenceRightDetailView) rootView.findViewById(R.id.order_wait_time_price);
            order_wait_time_price.setContent(getString(R.string.order_bill_yuan_original, estimate.getDuration_price()));
            // Extra time is shown with its numbers only when duration exceeds the initial
            // duration: a duration of 30 against an initial 10 uses the formatted title, while 10
            // against 10 uses the text without time.
            if (estimate.getDuration() - estimate.getInit_duration() > 0) {
                order_wait_time_price.setTitle(getString(R.string.order_bill_extra_distance, estimate.getDuration(), estimate.getInit_duration()));
            } else {
                order_wait_time_price.setTitle(getString(R.string.order_bill_extra_distance_without_time));
            }

            PreferenceRightDetailView order_distance_price = (PreferenceRightDetailView) rootView.findViewById(R.id.order_distance_price);
            // Distance follows the same rule, comparing distance with the initial distance.
            if (estimate.getDistance() - estimate.getInit_distance() > 0) {
                order_distance_price.setTitle(getString(R.string.order_bill_extra_distance_info, estimate.getDistance(), estimate.getInit_distance()));
            } else {
                order_distance_price.setTitle(getString(R.string.order_bill_extra_distance_without_mileage_info));
            }
            order_distance_price.setContent(getString(R.string.order_bill_yuan_original, estimate.getDistance_price()));
            PreferenceRightDetailView order_service_surchange_price = (PreferenceRightDetailView) rootView.findViewById(R.id.order_service_surchange_price);
            order_service_surchange_price.setTitle(getString(R.string.order_bill_service_price));
            order_service_surchange_price.setContent(getString(R.string.order_bill_yuan_original, estimate.getSurchange()));

            PreferenceRightDetailView order_price_total = (PreferenceRightDetailView) rootView.findViewById(R.id.order_price_total);
            order_price_total.setTitle(getString(R.string.order_bill_total_price));
            order_price_total.setContent(getString(R.string.order_bill_yuan_original, estimate.getPrice_total()));

            /** 预付 */
            PreferenceRightDetailView order_prepay_price = (PreferenceRightDetailView) rootView.findViewById(R.id.order_prepay_price);
            order_prepay_price.setTitle(getString(R.string.order_bill_payed_price));
            order_prepay_price.setContent(getString(R.string.order_bill_pre_charge_fee, estimate.getPrepayment()));

            /** 需要支付 */
            PreferenceRightDetailView comeInMoneyTotal = (PreferenceRightDetailView) rootView.findViewById(R.id.order_price);
            comeInMoneyTotal.setTitle(getString(R.string.order_bill_need_to_pay));
            // The amount due is computed in cents: total 0.29 with prepayment 0 gives
            // 28.999999999999996, which Math.round turns into 29 before formatCents formats it. A
            // null or non-numeric total or prepayment makes parseDouble throw; the exception is
            // printed and the row keeps its layout text.
            try {
                comeInMoneyTotal.setContent(getString(R.string.order_some_need_pay_cash,
                        JDUtils.formatCents((int) Math.round(Double.parseDouble(estimate.getPrice_total()) * 100 - Double.parseDouble(estimate.getPrepayment()) * 100))));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
