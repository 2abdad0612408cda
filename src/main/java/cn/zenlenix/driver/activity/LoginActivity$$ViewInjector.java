package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds LoginActivity's views by resource id and routes button clicks to its methods.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The description
    // string names the field in that error.
    view = (View) finder.findRequiredView(source, 2131558498, "field 'mPhoneEt'");
    target.phoneEditText = finder.castView(view, 2131558498, "field 'mPhoneEt'");
    view = (View) finder.findRequiredView(source, 2131558499, "field 'mValidateEt'");
    target.validateCodeEditText = finder.castView(view, 2131558499, "field 'mValidateEt'");
    view = (View) finder.findRequiredView(source, 2131558500, "field 'btnValidateSender' and method 'sendValidateCode'");
    target.sendValidateButton = finder.castView(view, 2131558500, "field 'btnValidateSender'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends one captcha request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sendValidateCode();
        }
      });
    view = (View) finder.findRequiredView(source, 2131558501, "field 'btnLogin' and method 'login'");
    target.loginButton = finder.castView(view, 2131558501, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.login();
        }
      });
    view = (View) finder.findRequiredView(source, 2131558496, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131558496, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, 2131558497, "field 'ivLogo'");
    target.logoImage = finder.castView(view, 2131558497, "field 'ivLogo'");
  }

  /**
   * Nulls every bound view so the activity no longer refers to them after reset.
   */
  @Override public void reset(T target) {
    target.phoneEditText = null;
    target.validateCodeEditText = null;
    target.sendValidateButton = null;
    target.loginButton = null;
    target.scrollView = null;
    target.logoImage = null;
  }
}
