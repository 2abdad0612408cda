/*
 * Settings screen that lets the driver choose between sound and vibrate alerts and log out. The
 * alert choice lives under one boolean storage key. Each item's click writes the key, then redraws
 * both checkbox images from it, so what is shown always comes from storage. Logout asks for
 * confirmation first. It then calls the logout request, and only when that returns a result does
 * it clear the current user and open the login screen.
 */
package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.storage.JDCustomStorage;
import cn.zenlenix.driver.widget.ItemIndicator;
import cn.zenlenix.driver.widget.dialog.FanrAlertDialog;

import com.alibaba.fastjson.TypeReference;

public class SettingActivity extends BaseActivity {


    /**
     * Assigned by the injector; null until ButterKnife.inject runs.
     */
    ItemIndicator soundItem;
    ItemIndicator vibrateItem;

    private void refreshSoundIcons() {
        // Sound and vibrate are exclusive, so the two items always show opposite images
        if (JDCustomStorage.getInstance().getBoolean("KEY_ALERT_SOUND", true)) {
            vibrateItem.setRightAccessImage(BitmapFactory.decodeResource(getResources(), R.drawable.checkbox_unchecked));
            soundItem.setRightAccessImage(BitmapFactory.decodeResource(getResources(), R.drawable.checkbox_checked));
        } else {
            soundItem.setRightAccessImage(BitmapFactory.decodeResource(getResources(), R.drawable.checkbox_unchecked));
            vibrateItem.setRightAccessImage(BitmapFactory.decodeResource(getResources(), R.drawable.checkbox_checked));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before refreshSoundIcons, which dereferences the injected items.
        ButterKnife.inject(this);
        setTitleText(R.string.setting_page_title);
        refreshSoundIcons();
    }

    void enableSound() {
        // Writing true selects sound; the matching false write in disableSound is how vibrate gets
        // selected.
        JDCustomStorage.getInstance().putBoolean("KEY_ALERT_SOUND", true);
        refreshSoundIcons();
    }

    void disableSound() {
        JDCustomStorage.getInstance().putBoolean("KEY_ALERT_SOUND", false);
        refreshSoundIcons();
    }

    /**
     * Nothing is sent until the dialog's confirm listener fires.
     */
    void showLogoutDialog() {
        FanrAlertDialog.newInstance().showMessage(getSupportFragmentManager(), getString(R.string.logout),
                new OnContinuousClickListener() {
                    @Override
                    public void onContinuousClick(View v) {
                        // The activity is passed as context, and the response type is given as a
                        // TypeReference so the generic JDResult<String> survives erasure.
                        JDHttpClient.getInstance().logout(SettingActivity.this, new JDHttpResponseHandler<String>(new TypeReference<JDResult<String>>() {
                        }) {
                            @Override
                            public void handleResult(JDResult<String> responseBean) {
                                super.handleResult(responseBean);
                                // Clearing the user runs after the base handler has processed the
                                // result; the login screen is started without finishing this
                                // activity.
                                app.userManager.setCurrentUser(null);
                                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                            }
                        });
                    }
                });
    }


}
