package cn.zenlenix.driver.activity;

import cn.zenlenix.driver.R;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Maps the update result to user feedback: 0 update dialog, 1 no-update toast, 3 network toast.
 */
class MoreActivity$1 implements UmengUpdateListener {

    final MoreActivity activity;

    MoreActivity$1(MoreActivity moreactivity) {
        activity = moreactivity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        switch (updateStatus) {
        // Other status codes are ignored without feedback.
        default:
            break;

        case 1: // 无更新
            activity.showToastRes(R.string.message_no_update);
            break;

        case 3: // 超时
            activity.showToastRes(R.string.message_network_disabled);
            break;

        case 0: // 有更新
            // The response is passed on so the dialog can show the found update.
            UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
            break;
        }
    }
}
