package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenlenix.driver.R;

/**
 * Binds MoreActivity's fields and click handlers to the views in activity_more.
 */
public class MoreActivity$$ViewInjector<T extends MoreActivity> implements Injector<T> {
    /**
     * Every lookup is required, so a layout without one of these ids fails here, not later.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        View view;
        // One view serves both the itemService field and the dial handler.
        view = (View) finder.findRequiredView(source, R.id.item_service, "field 'itemService' and method 'showServiceInfo'");
        target.itemService = finder.castView(view, R.id.item_service, "field 'itemService'");
        view.setOnClickListener(new MoreActivity$$ViewInjector$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.item_check_update, "method 'checkUpdate'");
        view.setOnClickListener(new MoreActivity$$ViewInjector$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.item_my_feedback, "method 'feedback'");
        view.setOnClickListener(new MoreActivity$$ViewInjector$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.item_setting, "method 'showSettings'");
        view.setOnClickListener(new MoreActivity$$ViewInjector$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.item_notice, "method 'showNotices'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showNotices();
            }
        });
    }

    /**
     * Clears only the fields; listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.tvVersion = null;
        target.itemService = null;
    }
}
