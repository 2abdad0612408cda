/*
 * Binds the notice list of a NoticeListActivity: inject finds lv_notice_list in the source and
 * fails if it is absent, then casts it into noticeListView; reset sets that field back to null.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import cn.zenlenix.driver.R;

public class NoticeListActivity$$ViewInjector<T extends cn.zenlenix.driver.activity.NoticeListActivity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_notice_list, "field 'noticeListView'");
        target.noticeListView = finder.castView(view, R.id.lv_notice_list, "field 'noticeListView'");


    }

    @Override
    public void reset(T target) {
        target.noticeListView = null;
    }
}
