/*
 * Logs in, opens the notice list from the More screen, and checks its rows against the server's
 * message list for driver 1. Rows are compared with server entries by position, so both must share
 * one order.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zenlenix.driver.activity.MoreActivity;
import cn.zenlenix.driver.activity.NoticeListActivity;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.FanrRefreshListView;

public class NoticeListTest extends AppTestBase {

    @Test
    public void theMoreScreenOpensTheDriversNotices() throws Exception {
        UserBean user = login();
        JSONArray notices = call("message/message-list?driver_id=1&access_token=" + user.getAccess_token()).getJSONArray("result");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.item_notice).performClick();
        NoticeListActivity activity = started(NoticeListActivity.class);
        FanrRefreshListView refreshList = (FanrRefreshListView) activity.findViewById(R.id.lv_notice_list);
        // The refresh widget holds its ListView as a direct child. The loop keeps the last
        // ListView child it finds; if there is none, list stays null and the adapter call throws.
        ListView list = null;
        for (int i = 0; i < refreshList.getChildCount(); i++) {
            if (refreshList.getChildAt(i) instanceof ListView) {
                list = (ListView) refreshList.getChildAt(i);
            }
        }
        ListAdapter adapter = list.getAdapter();
        // Rows arrive only after the list's own request completes, so the test waits for a
        // non-empty adapter before checking that exactly two came back.
        waitFor(() -> adapter.getCount() > 0);
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, list);
            // Content must match the server entry at the same index, and the time must match that
            // entry's time formatted through JDUtils.formatTime.
            assertEquals(notices.getJSONObject(i).getString("content"), ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(JDUtils.formatTime(notices.getJSONObject(i).getLong("time")), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        }
    }
}
