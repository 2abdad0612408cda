/*
 * Binds the purchase form of a PurchaseInfoActivity. inject looks up each required view id in the
 * source and casts it into the matching field, twelve fields in all. It then hooks btn_submit to
 * submitPurchaseInfo through a debouncing click listener. reset nulls the same twelve fields and
 * leaves the button's listener where it is.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenlenix.driver.R;

public class PurchaseInfoActivity$$ViewInjector<T extends cn.zenlenix.driver.activity.PurchaseInfoActivity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field in its message, when the id is not in the
        // layout. A layout that lacks any of these ids therefore fails during inject rather than
        // leaving a null field behind.
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'carTypeView'");
        // castView casts to the field's declared type. A view of the wrong class fails here with
        // the same description instead of later at first use.
        target.carTypeView = finder.castView(view, R.id.tv_car_type, "field 'carTypeView'");


        view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneView'");
        target.phoneView = finder.castView(view, R.id.tv_phone, "field 'phoneView'");


        view = finder.findRequiredView(source, R.id.cb_buy_car, "field 'buyCarCheckBox'");
        target.buyCarCheckBox = finder.castView(view, R.id.cb_buy_car, "field 'buyCarCheckBox'");


        view = finder.findRequiredView(source, R.id.cb_not_buy_car, "field 'notBuyCarCheckBox'");
        target.notBuyCarCheckBox = finder.castView(view, R.id.cb_not_buy_car, "field 'notBuyCarCheckBox'");


        view = finder.findRequiredView(source, R.id.item_buy_car_time, "field 'buyTimeItem'");
        target.buyTimeItem = finder.castView(view, R.id.item_buy_car_time, "field 'buyTimeItem'");


        view = finder.findRequiredView(source, R.id.item_budget, "field 'budgetItem'");
        target.budgetItem = finder.castView(view, R.id.item_budget, "field 'budgetItem'");


        view = finder.findRequiredView(source, R.id.item_style, "field 'styleItem'");
        target.styleItem = finder.castView(view, R.id.item_style, "field 'styleItem'");


        view = finder.findRequiredView(source, R.id.item_no, "field 'numberItem'");
        target.numberItem = finder.castView(view, R.id.item_no, "field 'numberItem'");


        view = finder.findRequiredView(source, R.id.et_car_model1, "field 'carModelEdit1'");
        target.carModelEdit1 = finder.castView(view, R.id.et_car_model1, "field 'carModelEdit1'");


        view = finder.findRequiredView(source, R.id.et_car_model2, "field 'carModelEdit2'");
        target.carModelEdit2 = finder.castView(view, R.id.et_car_model2, "field 'carModelEdit2'");


        view = finder.findRequiredView(source, R.id.et_car_model3, "field 'carModelEdit3'");
        target.carModelEdit3 = finder.castView(view, R.id.et_car_model3, "field 'carModelEdit3'");


        view = finder.findRequiredView(source, R.id.et_order_comment, "field 'commentEdit'");
        target.commentEdit = finder.castView(view, R.id.et_order_comment, "field 'commentEdit'");


        // The button gets no field. It is looked up only so the click handler can be attached,
        // which is why the description names a method rather than a field.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'submitPurchaseInfo'");
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread, so a quick double tap calls submitPurchaseInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitPurchaseInfo();
            }
        });
    }

    /**
     * Only the field references are cleared; listeners already set on the views, including the
     * submit button's, stay attached.
     */
    @Override
    public void reset(T target) {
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
