/*
 * Binds LoginActivity's view fields and click handlers from its layout. inject looks up each view
 * by id, casts it into the matching field and wires the two buttons to their methods, while reset
 * clears the same six fields. inject must run after the layout is set so that the lookups find the
 * views.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenlenix.driver.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.et_login_phone, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.et_login_validate_code, "field 'validateCodeEditText'");
    target.validateCodeEditText = finder.castView(view, R.id.et_login_validate_code, "field 'validateCodeEditText'");
    // findRequiredView fails with the quoted description when the id is absent, so every listed id
    // must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_get_validate_code, "field 'sendValidateButton' and method 'sendValidateCode'");
    target.sendValidateButton = finder.castView(view, R.id.btn_get_validate_code, "field 'sendValidateButton'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a burst of taps
    // sends one code request rather than several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.sendValidateCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.btn_login, "field 'loginButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.panel_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.panel_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.iv_logo, "field 'logoImage'");
  }

  @Override public void reset(T target) {
    target.phoneEditText = null;
    target.validateCodeEditText = null;
    target.sendValidateButton = null;
    target.loginButton = null;
    target.scrollView = null;
    target.logoImage = null;
  }
}
