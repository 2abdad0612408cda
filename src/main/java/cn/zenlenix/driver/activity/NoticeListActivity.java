/*
 * Shows the current user's notices in a pull-to-refresh list. onCreate binds the views, builds an
 * adapter with a single row type over the shared items list, and starts the first load. Each later
 * pull calls loadNotices again. loadNotices asks the server for the user's message list. On
 * success it replaces items with one content/time map per notice and tells the adapter to redraw.
 */
package cn.zenlenix.driver.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;


import butterknife.ButterKnife;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.adapter.SocialStreamAdapter;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.NoticeMessageBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.FanrRefreshListView;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知列表界面
 */
public class NoticeListActivity extends BaseActivity {

    FanrRefreshListView noticeListView;
    /**
     * The only row layout; it is also the key for both the keysMap and the viewIdsMap entries
     * built in onCreate.
     */
    private static final int[] viewTypes = new int[]{R.layout.item_integral_message,};
    SocialStreamAdapter adapter;
    /**
     * Row data handed to the adapter by reference: loadNotices clears and refills this same list,
     * so reassigning the field would detach it from the adapter.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * keys and viewIds pair by index, so "content" fills tv_content and "time" fills tv_time;
     * loadNotices writes its map entries under these same keys.
     */
    String[] keys = new String[]{"content", "time"};
    private int[] viewIds = new int[]{R.id.tv_content, R.id.tv_time};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.inject(this);

        setTitleText(R.string.main_tab_title_notice);

        Map<Integer, String[]> keysMap = new HashMap<Integer, String[]>();
        keysMap.put(viewTypes[0], keys);
        Map<Integer, int[]> viewIdsMap = new HashMap<Integer, int[]>();
        viewIdsMap.put(viewTypes[0], viewIds);
        adapter = new SocialStreamAdapter(
                NoticeListActivity.this,
                items,
                viewTypes,
                keysMap,
                viewIdsMap,
                0, 0
        );
        noticeListView.setAdapter(adapter);

        noticeListView.setOnPullRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotices();
                // The spinner is switched off as soon as loadNotices returns; from then on the
                // loading view started inside loadNotices shows the progress.
                noticeListView.setPullRefreshing(false);
            }
        });
        noticeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        loadNotices();
    }

    final void loadNotices() {
        showLoadingView();
        JDHttpClient.getInstance().getMessageList(this, app.userManager.getCurrentUser().getUser_id(),
                new JDHttpResponseHandler<List<NoticeMessageBean>>(new TypeReference<JDResult<List<NoticeMessageBean>>>() {
                }) {

                    @Override
                    public void handleResult(JDResult<List<NoticeMessageBean>> result) {
                        super.handleResult(result);
                        if (result.isSuccess()) {
                            // Clearing happens before the empty check, so an empty result also
                            // removes the old notices instead of leaving them under the empty
                            // state.
                            items.clear();
                            if (ListUtils.isEmpty(result.getResult())) {
                                showLoadingState(0);
                            } else {
                                showContent();
                                for (NoticeMessageBean bean : result.getResult()) {
                                    Map<String, Object> data = new HashMap<String, Object>();
                                    data.put(keys[0], bean.getContent());
                                    // The time is turned into display text here, before it goes
                                    // into the map that the row binds.
                                    data.put(keys[1], JDUtils.formatTime(bean.getTime()));
                                    items.add(data);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed call leaves items as they were and does not notify the
                            // adapter, so any earlier notices stay in the list.
                            showLoadingState(2);
                        }
                    }
                });
    }
}
