/*
 * Pull-to-refresh list built in code. The constructor adds one full-size ListView as the layout's
 * only child. The other methods forward the adapter and item clicks to that list, and the refresh
 * listener and spinner state to SwipeRefreshLayout.
 */
package cn.zenlenix.driver.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新列表：SwipeRefreshLayout 包着一个 ListView
 */
public class FanrRefreshListView extends SwipeRefreshLayout {

    private final ListView listView;

    public FanrRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnPullRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    /**
     * Call this with false once loading ends; the spinner stays visible until then.
     */
    public void setPullRefreshing(boolean refreshing) {
        setRefreshing(refreshing);
    }
}
