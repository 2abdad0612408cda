/*
 * Binds NewOrderActivity's views. inject looks up eight required views by id and stores each one
 * in the matching activity field, with no click listeners. reset sets the same eight fields back
 * to null. Every id must exist in the layout, since a missing one makes its lookup fail with the
 * field named in the message.
 */
package cn.zenlenix.driver.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import cn.zenlenix.driver.R;

public class NewOrderActivity$$ViewInjector<T extends NewOrderActivity> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.tvCarType = finder.castView(finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'"), R.id.tv_car_type, "field 'tvCarType'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvStartPlace = finder.castView(finder.findRequiredView(source, R.id.tv_start_place, "field 'tvStartPlace'"), R.id.tv_start_place, "field 'tvStartPlace'");
        target.tvEndPlace = finder.castView(finder.findRequiredView(source, R.id.tv_end_place, "field 'tvEndPlace'"), R.id.tv_end_place, "field 'tvEndPlace'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.ivCar = finder.castView(finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'"), R.id.iv_car, "field 'ivCar'");
        target.btnAcceptOrder = finder.castView(finder.findRequiredView(source, R.id.btn_accept_order, "field 'btnAcceptOrder'"), R.id.btn_accept_order, "field 'btnAcceptOrder'");
    }

    /**
     * Clears exactly the fields set in inject, so a field added to one method must be added to the
     * other.
     */
    @Override public void reset(T target) {
        target.progressBar = null;
        target.tvCarType = null;
        target.tvPrice = null;
        target.tvStartPlace = null;
        target.tvEndPlace = null;
        target.tvTime = null;
        target.ivCar = null;
        target.btnAcceptOrder = null;
    }
}
