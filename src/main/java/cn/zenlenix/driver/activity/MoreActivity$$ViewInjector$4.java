package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on the settings entry; the debouncing base drops rapid repeat clicks.
 */
class MoreActivity$$ViewInjector$4 extends DebouncingOnClickListener {

    final MoreActivity$$ViewInjector injector;
    final MoreActivity activity;

    MoreActivity$$ViewInjector$4(MoreActivity$$ViewInjector listener, MoreActivity activity) {
        injector = listener;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Opens the settings screen.
        activity.showSettings();
    }
}
