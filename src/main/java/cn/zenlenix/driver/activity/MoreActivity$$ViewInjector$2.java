package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on the check-update entry; the debouncing base drops rapid repeat clicks.
 */
class MoreActivity$$ViewInjector$2 extends DebouncingOnClickListener {

    final MoreActivity$$ViewInjector injector;
    final MoreActivity activity;

    MoreActivity$$ViewInjector$2(MoreActivity$$ViewInjector listener, MoreActivity activity) {
        injector = listener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Skips the request when no network is available.
        activity.checkUpdate();
    }
}
