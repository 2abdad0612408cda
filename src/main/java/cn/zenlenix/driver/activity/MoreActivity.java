/*
 * Shows the "more" screen: the app version, a customer service item that opens the dialer, and
 * entries for update check, feedback, settings and notices. ButterKnife.inject in onCreate
 * attaches the views and the click handlers, which call the package-private methods below. The
 * update check reports back through a static listener that holds this activity.
 */
package cn.zenlenix.driver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.utils.JPushUtil;
import cn.zenlenix.driver.widget.ItemIndicator;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MoreActivity extends BaseActivity {

    TextView tvVersion;
    ItemIndicator itemService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must come after setContentView, since the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        setTitleText(R.string.title_more);

        tvVersion.setText(getString(R.string.format_version, JDApplication
                .getVersionName()));
        // The number shown here is the same one dialed in showServiceInfo, so both must be changed
        // together.
        itemService.setShowText(getString(R.string.format_service, "400-000-0000"));
    }

    void checkUpdate() {
        // Checked before the update agent is touched, so an offline tap only shows a toast.
        if (!JPushUtil.isNetworkAvailable(app)) {
            showToastRes(R.string.message_network_disabled);
            return;
        }
        // Delta updates are turned off. The listener is set before forceUpdate so that the result
        // of this check is delivered to this activity.
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
        UmengUpdateAgent.forceUpdate(this);
    }

    void feedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    void showServiceInfo() {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:400-000-0000");
        intent.setData(data);
        startActivity(intent);
    }

    void showSettings() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    void showNotices() {
        startActivity(new Intent(this, NoticeListActivity.class));
    }

    static class UpdateResultListener implements UmengUpdateListener {

        final MoreActivity activity;

        UpdateResultListener(MoreActivity moreActivity) {
            activity = moreActivity;
        }

        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
            // Any status not listed, for example 2, falls to default and shows nothing.
            switch (updateStatus) {
            default:
                break;

            case 1: // 无更新
                activity.showToastRes(R.string.message_no_update);
                break;

            case 3: // 超时
                activity.showToastRes(R.string.message_network_disabled);
                break;

            case 0: // 有更新
                UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
                break;
            }
        }
    }
}
