/*
 * Shows the current driver's profile and order history. loadData sends two independent requests
 * for the current user. The driver-info reply fills the header views through bindUserInfo. The
 * history reply sets the overlay state and is flattened by bindOrders into the shared items list,
 * where a date header row comes before each run of orders with the same formatted date. Data
 * reloads on view creation, on pull to refresh, whenever the fragment becomes visible again, and
 * on empty or error taps in the overlay. Tapping an order whose status is 1 opens the pay result
 * screen.
 */
package cn.zenlenix.driver.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.activity.PayResultActivity;
import cn.zenlenix.driver.activity.UserInfoActivity;
import cn.zenlenix.driver.adapter.SocialStreamAdapter;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyInfoBean;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.OrderHistoryBean;
import cn.zenlenix.driver.bean.OrderHistoryListBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.utils.imageloader.ImageLoaderUtils;
import cn.zenlenix.driver.widget.FanrRefreshListView;
import cn.zenlenix.driver.widget.JDLoadingView;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的Fragment
 */
public class MeFragment extends BaseFragment {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    private ImageView avatarView;
    private TextView nameView;
    private TextView goodRateView;
    RatingBar ratingBar;
    private TextView totalCountView;
    private TextView todayCountView;
    private TextView monthCountView;
    private View statsContainer;

    FanrRefreshListView listView;
    private SocialStreamAdapter adapter;
    /**
     * Two row layouts: index 0 is an order entry and index 1 is a date header. Each row map also
     * stores itemType 0 or 1 in the same order.
     */
    private static final int[] viewTypeLayouts = { R.layout.list_view_entry_today_order,
            R.layout.list_view_header_today_order };
    /**
     * Parallel to itemViewIds: key i fills view i. destinationPlace and showEndPlace both target
     * end_place_view, one carrying the address text and the other a boolean telling whether that
     * address is non-empty.
     */
    private static final String[] itemKeys = { "carType", "orderTime", "startPlace", "destinationPlace", "orderStatus",
            "showEndPlace" };
    private static final int[] itemViewIds = { R.id.line_name_text_view, R.id.time_text_view, R.id.start_place_view,
            R.id.end_place_view, R.id.order_status_view, R.id.end_place_view };
    private static final String[] headerKeys = { "date" };
    private static final int[] headerViewIds = { R.id.date_view };
    List<OrderHistoryBean> orders;
    /**
     * The backing list shared with the adapter. bindOrders clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();;
    MyInfoBean myInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null, false);

        avatarView = (ImageView) view.findViewById(R.id.avatar_img_view);
        nameView = (TextView) view.findViewById(R.id.name_text_view);
        goodRateView = (TextView) view.findViewById(R.id.goodrate_text_view);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        totalCountView = (TextView) view.findViewById(R.id.total_order_count_view);
        todayCountView = (TextView) view.findViewById(R.id.today_order_count_view);
        monthCountView = (TextView) view.findViewById(R.id.month_order_count_view);
        statsContainer = view.findViewById(R.id.stats_container);

        listView = (FanrRefreshListView) view.findViewById(R.id.routes_list_view);

        // Keys and view ids are indexed by layout resource id, so the adapter can match each row
        // layout to its bindings.
        HashMap<Integer, String[]> keys = new HashMap<Integer, String[]>();
        keys.put(viewTypeLayouts[0], itemKeys);
        keys.put(viewTypeLayouts[1], headerKeys);
        HashMap<Integer, int[]> ids = new HashMap<Integer, int[]>();
        ids.put(viewTypeLayouts[0], itemViewIds);
        ids.put(viewTypeLayouts[1], headerViewIds);
        adapter = new SocialStreamAdapter(getActivity(), items, viewTypeLayouts, keys, ids, 0, 0);
        listView.setAdapter(adapter);
        listView.setOnPullRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // The refreshing indicator is cleared right after loadData is called, not when the
                // replies are handled.
                listView.setPullRefreshing(false);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into items, which also holds header rows. Only rows
                // with itemType 0 carry an order.
                Map<String, Object> item = items.get(position);
                Object type = item.get("itemType");
                if (type instanceof Integer && ((Integer) type).intValue() == 0) {
                    OrderHistoryBean order = (OrderHistoryBean) item.get("order");
                    // Only status 1, the one shown with the finish icon, opens the pay result
                    // screen. The bean sent along carries only the order id.
                    if (order.getStatus() == 1) {
                        MyOrderBean myorder = new MyOrderBean();
                        myorder.setId(order.getId());
                        Intent intent = new Intent(getActivity(), PayResultActivity.class);
                        intent.putExtra("KEY_ORDER_BEAN", myorder);
                        startActivity(intent);
                    }
                }
            }
        });
        // The first load starts here, during view creation, before the overlay listener is set.
        loadData();
        // Empty and error taps on the overlay retry the load. A tap in the loading state does
        // nothing.
        setManageClickListener(new JDLoadingView.OnManageClickListener() {

            @Override
            public void onLoadingClick(View v) {
            }

            @Override
            public void onEmptyClick(View v) {
                loadData();
            }

            @Override
            public void onErrorClick(View v) {
                loadData();
            }
        });
        return view;
    }

    /**
     * Reads app, so it must run after onAttach. The two requests are independent, so their
     * handlers may run in either order.
     */
    final void loadData() {
        JDHttpClient.getInstance().getDriverInfo(getActivity(), app.userManager.getCurrentUser().getUser_id(),
                new JDHttpResponseHandler<MyInfoBean>(new TypeReference<JDResult<MyInfoBean>>() {
                }) {
                    @Override
                    public void handleResult(JDResult<MyInfoBean> result) {
                        super.handleResult(result);
                        // A reply after the screen is left has nothing to show in.
                        if (getActivity() == null) {
                            return;
                        }
                        // On failure the header views keep whatever they showed before.
                        if (result.isSuccess()) {
                            myInfo = result.getResult();
                            bindUserInfo();
                        }
                    }
                });
        JDHttpClient.getInstance().getDriverOrderHistory(getActivity(), app.userManager.getCurrentUser().getUser_id(),
                new JDHttpResponseHandler<OrderHistoryListBean>(
                        new TypeReference<JDResult<OrderHistoryListBean>>() {
                        }) {
                    @Override
                    public void handleResult(JDResult<OrderHistoryListBean> result) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            // A null result body is treated the same as an empty order list.
                            if (result.getResult() == null) {
                                orders = null;
                            } else {
                                orders = result.getResult().getList();
                            }
                            // With no orders, the overlay state is set to 0 instead of the content
                            // being shown. bindOrders still runs, so old rows are cleared either
                            // way.
                            if (ListUtils.isEmpty(orders)) {
                                setLoadingState(0);
                            } else {
                                showContent();
                            }
                            bindOrders();
                        } else {
                            // On failure the server's message is shown and the list and overlay
                            // are left unchanged.
                            showToast(result.getMessage());
                        }
                    }
                });
    }

    final void bindUserInfo() {
        // Returns quietly if the content view hasn't been built or the reply had no driver. Once a
        // driver is present, its order stats must be non-null, since every line below reads them.
        if (contentView == null) {
            return;
        }
        if (myInfo == null || myInfo.getDriver() == null) {
            return;
        }

        ImageLoaderUtils.displayImage(avatarView, myInfo.getDriver().getIcon());
        nameView.setText(myInfo.getDriver().getName());
        goodRateView.setText(getString(R.string.me_goodrate, myInfo.getDriver().getOrder_stat().getGood_rate()));
        totalCountView.setText(getString(R.string.me_total_count, myInfo.getDriver().getOrder_stat().getTotal_count()));
        todayCountView.setText(getString(R.string.me_today_count, myInfo.getDriver().getOrder_stat().getToday_count()));
        monthCountView.setText(getString(R.string.me_month_count, myInfo.getDriver().getOrder_stat().getMonth_count()));

        // The listener is replaced on each bind. It reads the myInfo field at click time, so it
        // sends whatever info is current then.
        statsContainer.setOnClickListener(new OnContinuousClickListener() {
            @Override
            public void onContinuousClick(View v) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("KEY_DRIVER_BEAN", myInfo);
                startActivity(intent);
            }
        });

        // The good rate drives both the text above and the star rating.
        ratingBar.setRating(myInfo.getDriver().getOrder_stat().getGood_rate());
    }

    /**
     * Rebuilds items from orders and adds a header whenever an order's formatted date differs from
     * the previous order's. Orders dated A, A, B, A therefore give the rows: header A, order,
     * order, header B, order, header A, order. Rows are grouped by date only if the orders arrive
     * sorted by date.
     */
    final void bindOrders() {
        items.clear();
        if (!ListUtils.isEmpty(orders)) {
            String lastDate = null;
            for (OrderHistoryBean bean : orders) {
                Map<String, Object> item = new HashMap<String, Object>();

                // 日期变化时先插入一个日期头
                String date = JDUtils.formatDate(bean.getCreate_time());
                // lastDate starts null, so the first order always gets a header.
                if (!date.equals(lastDate)) {
                    Map<String, Object> itemHeader = new HashMap<String, Object>();
                    itemHeader.put(headerKeys[0], date);
                    itemHeader.put("itemType", 1);
                    items.add(itemHeader);
                    lastDate = date;
                }
                item.put(itemKeys[0], bean.getVehicle_line_name());
                item.put(itemKeys[1], getString(R.string.tip_route_departed, JDUtils.formatTime(bean.getTime())));
                item.put(itemKeys[2], bean.getStart_address());
                item.put(itemKeys[3], bean.getEnd_address());
                // A status outside 1 to 5 leaves the icon id at 0.
                int iconId = 0x0;
                switch (bean.getStatus()) {
                case 1:
                    iconId = R.mipmap.order_status_finish;
                    break;
                case 2:
                    iconId = R.mipmap.order_status_refuse;
                    break;
                case 3:
                    iconId = R.mipmap.order_status_expired;
                    break;
                case 4:
                    iconId = R.mipmap.order_status_canceled;
                    break;
                case 5:
                    iconId = R.mipmap.order_status_grab;
                    break;
                }
                item.put(itemKeys[4], iconId);
                if (!TextUtils.isEmpty(bean.getEnd_address())) {
                    item.put(itemKeys[5], true);
                } else {
                    item.put(itemKeys[5], false);
                }
                item.put("order", bean);
                item.put("itemType", 0);
                items.add(item);
            }
        }
        // The adapter is notified even when the list ends up empty, so any stale rows disappear.
        adapter.notifyDataSetChanged();
    }
}
