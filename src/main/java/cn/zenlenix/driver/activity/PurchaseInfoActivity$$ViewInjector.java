package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenlenix.driver.R;

/**
 * Binds every view field of PurchaseInfoActivity from its layout. Each id must exist in that
 * layout, or inject fails at runtime.
 */
public class PurchaseInfoActivity$$ViewInjector<T extends cn.zenlenix.driver.activity.PurchaseInfoActivity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
        target.carTypeView = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");


        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.phoneView = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");


        view = finder.findRequiredView(source, R.id.cb_buy_car, "field 'cbBuyCar'");
        target.buyCarCheckBox = finder.castView(view, R.id.cb_buy_car, "field 'cbBuyCar'");


        view = finder.findRequiredView(source, R.id.cb_not_buy_car, "field 'cbNotBuyCar'");
        target.notBuyCarCheckBox = finder.castView(view, R.id.cb_not_buy_car, "field 'cbNotBuyCar'");


        view = finder.findRequiredView(source, R.id.item_buy_car_time, "field 'itemBuyCarTime'");
        target.buyTimeItem = finder.castView(view, R.id.item_buy_car_time, "field 'itemBuyCarTime'");


        view = finder.findRequiredView(source, R.id.item_budget, "field 'itemBudget'");
        target.budgetItem = finder.castView(view, R.id.item_budget, "field 'itemBudget'");


        view = finder.findRequiredView(source, R.id.item_style, "field 'itemStyle'");
        target.styleItem = finder.castView(view, R.id.item_style, "field 'itemStyle'");


        view = finder.findRequiredView(source, R.id.item_no, "field 'itemNo'");
        target.numberItem = finder.castView(view, R.id.item_no, "field 'itemNo'");


        view = finder.findRequiredView(source, R.id.et_car_model1, "field 'etCarModel1'");
        target.carModelEdit1 = finder.castView(view, R.id.et_car_model1, "field 'etCarModel1'");


        view = finder.findRequiredView(source, R.id.et_car_model2, "field 'etCarModel2'");
        target.carModelEdit2 = finder.castView(view, R.id.et_car_model2, "field 'etCarModel2'");


        view = finder.findRequiredView(source, R.id.et_car_model3, "field 'etCarModel3'");
        target.carModelEdit3 = finder.castView(view, R.id.et_car_model3, "field 'etCarModel3'");


        view = finder.findRequiredView(source, R.id.et_order_comment, "field 'etOrderComment'");
        target.commentEdit = finder.castView(view, R.id.et_order_comment, "field 'etOrderComment'");


        // The submit button calls submitPurchaseInfo. DebouncingOnClickListener ignores further
        // clicks until the one being handled has been passed on the main thread, so a quick double
        // tap sends one request.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'uploadPurchaseInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitPurchaseInfo();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the view fields are cleared here. The click listener belongs to the button view
        // itself and goes away with that view.
        target.carTypeView = null;
        target.phoneView = null;
        target.buyCarCheckBox = null;
        target.notBuyCarCheckBox = null;
        target.buyTimeItem = null;
        target.budgetItem = null;
        target.styleItem = null;
        target.numberItem = null;
        target.carModelEdit1 = null;
        target.carModelEdit2 = null;
        target.carModelEdit3 = null;
        target.commentEdit = null;
    }
}
