/*
 * Binds SettingActivity's views once its layout is set. It stores the sound and vibrate items in
 * the target's fields and attaches a debounced click listener to each of the three views. Sound
 * calls enableSound, vibrate calls disableSound, and the logout button calls showLogoutDialog.
 * findRequiredView rejects a missing id, so inject must run after setContentView. reset clears
 * only the two stored fields.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenlenix.driver.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field assignment and the click binding for this id.
        View view = finder.findRequiredView(source, R.id.itemSound, "field 'soundItem' and method 'enableSound'");
        {
            target.soundItem = finder.castView(view, R.id.itemSound, "field 'soundItem'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View v
                        ) {
                            target.enableSound();
                        }
                    });
        }
        view = finder.findRequiredView(source, R.id.itemVibrate, "field 'vibrateItem' and method 'disableSound'");
        {
            target.vibrateItem = finder.castView(view, R.id.itemVibrate, "field 'vibrateItem'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View v
                        ) {
                            target.disableSound();
                        }
                    });
        }
        // The logout button is bound only for its click and never stored, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_logout, "method 'showLogoutDialog'");
        {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View v
                        ) {
                            target.showLogoutDialog();
                        }
                    });
        }
    }

    @Override
    public void reset(T target) {
        // Nulling the stored items releases the target's references to views it no longer shows.
        target.soundItem = null;
        target.vibrateItem = null;
    }
}
