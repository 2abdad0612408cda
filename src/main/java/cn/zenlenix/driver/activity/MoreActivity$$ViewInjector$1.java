package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on the service entry; the debouncing base drops rapid repeat clicks.
 */
class MoreActivity$$ViewInjector$1 extends DebouncingOnClickListener {

    final MoreActivity$$ViewInjector injector;
    final MoreActivity activity;

    MoreActivity$$ViewInjector$1(MoreActivity$$ViewInjector listener, MoreActivity activity) {
        injector = listener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Dials the service number shown in the entry's text.
        activity.showServiceInfo();
    }
}
