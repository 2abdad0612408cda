/*
 * Binds TestActivity's host URL input to its hostUrlInput field through a required lookup; reset
 * clears the field again.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;

public class TestActivity$$ViewInjector<T extends TestActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.etHostUrl, "field 'hostUrlInput'");
        {
            target.hostUrlInput = finder.castView(view, R.id.etHostUrl, "field 'hostUrlInput'");
        }
    }

    @Override
    public void reset(T target) {
        target.hostUrlInput = null;
    }
}
