/*
 * Screen for switching the HTTP client's host URL. The input is prefilled with the current host.
 * Its Save button stores any non-empty entry and applies it to JDHttpClient.hostUrl right away,
 * then closes the page.
 */
package cn.zenlenix.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.constants.GlobalConstants;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.storage.JDStorage;

public class TestActivity extends BaseActivity {

    EditText hostUrlInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_page);
        setTitleText(R.string.lbl_switch_host_url);
        ButterKnife.inject(this);
        // Injection must precede this line, or hostUrlInput would still be null.
        hostUrlInput.setText(JDHttpClient.hostUrl);
        // Opening this page clears this shared global flag, and nothing in this class sets it
        // back.
        GlobalConstants.enabled = false;
    }


    @Override
    protected View createRightView() {
        TextView button = createTextView(getString(R.string.action_save));
        button.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View v) {
                // Blank input changes neither the stored nor the live host, yet the page still
                // closes.
                if (!TextUtils.isEmpty(hostUrlInput.getText().toString())) {
                    JDStorage.getInstance().putString("KEY_HOST_URL", hostUrlInput.getText()
                            .toString());
                    // Setting the static field makes requests in this process use the new host
                    // without a restart; the stored value keeps it after a restart.
                    JDHttpClient.hostUrl = hostUrlInput.getText().toString();
                }
                finish();
            }
        });
        return button;
    }
}
