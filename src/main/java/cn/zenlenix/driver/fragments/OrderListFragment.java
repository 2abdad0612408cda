/*
 * Shows the current driver's orders as a list grouped by day and opens a status-specific screen
 * when an order is tapped. loadOrders requests the orders and rebuilds the shared items list into
 * date-header rows and order rows. It then notifies the adapter that createContentView built over
 * that same list. The view binder turns each order's in-service flag into a status icon. Orders
 * are reloaded when the activity is created, on resume, when the fragment is shown again, on
 * pull-to-refresh and from the empty or error views; a response needs the adapter from
 * createContentView to exist already.
 */
package cn.zenlenix.driver.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.activity.BillDetailActivity;
import cn.zenlenix.driver.activity.MyOrderDetailActivity;
import cn.zenlenix.driver.activity.PayResultActivity;
import cn.zenlenix.driver.adapter.SocialStreamAdapter;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.MyOrderListBean;
import cn.zenlenix.driver.bean.OrderStatus;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.FanrRefreshListView;
import cn.zenlenix.driver.widget.JDLoadingView;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class OrderListFragment extends BaseFragment {
    /**
     * Layouts for the two row kinds. Order rows store itemType 0 and date headers store itemType
     * 1, matching the positions here.
     */
    private static final int[] viewTypeKeys = {R.layout.new_order_item,
            R.layout.order_date_item};

    FanrRefreshListView listView;
    /**
     * Replaced with the response's list on every successful load, or with an empty list when the
     * response has no result.
     */
    List<MyOrderBean> orders = new ArrayList<MyOrderBean>();
    SocialStreamAdapter adapter = null;
    /**
     * Rows backing the adapter. The adapter holds this same list instance, so loads clear and
     * refill it in place instead of assigning a new list.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Map keys for order rows, paired by index with itemViewIds. Both destinationPlace and
     * showDestinationPlace target the destination view, and isInService targets the status image,
     * which the view binder draws.
     */
    static final String[] itemFieldNames = {"carType",
            "carNumber",
            "startTime",
            "phone",
            "startPlace",
            "destinationPlace",
            "isInService",
            "showDestinationPlace"
    };
    /**
     * Must stay the same length and order as itemFieldNames, since entries are matched by
     * position.
     */
    private static final
    int[] itemViewIds = {R.id.order_item_car_type,
            R.id.order_item_car_number,
            R.id.order_item_start_time,
            R.id.order_item_phone_number,
            R.id.order_item_start_place,
            R.id.order_item_destination_place,
            R.id.order_status_image,
            R.id.order_item_destination_place,
    };

    /**
     * Date header rows carry a single field, the formatted day.
     */
    static final String[] dateFieldNames = {"date"};
    private static final int[] dateViewIds = {R.id.order_date};

    public static OrderListFragment newInstance() {
        OrderListFragment orderListFragment = new OrderListFragment();
        return orderListFragment;
    }

    public OrderListFragment() {

    }

    /**
     * Sets loading state 1 and requests the current user's orders asynchronously. The callback
     * rebuilds items, then sets either the content or the empty state and refreshes the adapter.
     * Example: orders at 09:00 and 14:00 on one day and 08:00 on the next give five rows: header,
     * order, order, header, order.
     */
    final void loadOrders() {
        showLoadingState(1);

        JDHttpClient.getInstance().getDriverOrders(
                getActivity(),
                app.userManager.getCurrentUser().getUser_id(),
                new JDHttpResponseHandler<MyOrderListBean>(
                        new TypeReference<JDResult<MyOrderListBean>>() {
                        }
                ) {
                    @Override
                    public void handleResult(JDResult<MyOrderListBean> result) {
                        super.handleResult(result);
                        // Drops responses that arrive after the fragment has left its activity,
                        // because the later steps need a live activity.
                        if (OrderListFragment.this.getActivity() != null) {
                            if (result.isSuccess()) {
                                items.clear();
                                // A missing result becomes an empty list, so orders is non-null
                                // after any successful response.
                                orders = result.getResult() != null
                                        ? result.getResult().getList()
                                        : new ArrayList<MyOrderBean>();
                                if (result.getResult() != null && !ListUtils.isEmpty(result.getResult().getList())) {
                                    String lastOrderDateStr = null;
                                    for (MyOrderBean orderBean : result.getResult().getList()) {
                                        Map<String, Object> item = new HashMap<>();
                                        // The formatted date is the day key. Only adjacent orders
                                        // are merged under one header, so a day shows a single
                                        // header only when the server returns its orders next to
                                        // each other.
                                        String orderDateStr = JDUtils.formatDate(orderBean.getTime());
                                        // a date header is inserted before the first order of each day
                                        if (!orderDateStr.equals(lastOrderDateStr)) {
                                            lastOrderDateStr = orderDateStr;
                                            Map<String, Object> dateItem = new HashMap<>();
                                            dateItem.put(dateFieldNames[0], orderDateStr);
                                            dateItem.put("itemType", 1);
                                            items.add(dateItem);
                                        }

                                        item.put(itemFieldNames[0], orderBean.getVehicle_line_name());
                                        item.put(itemFieldNames[1], "(" + orderBean.getVehicle_number() + ")");
                                        item.put(itemFieldNames[2], JDUtils.formatTime(orderBean.getTime()));
                                        item.put(itemFieldNames[3], orderBean.getUser_mobile());
                                        item.put(itemFieldNames[4], orderBean.getStart_address());
                                        item.put(itemFieldNames[5], orderBean.getEnd_address());

                                        // Orders that are not started or that have finished
                                        // payment are marked not in service, and the binder shows
                                        // the start marker for them. Every other status shows the
                                        // right arrow.
                                        if (orderBean.getStatus().equals(OrderStatus.ORDER_STATUS_NO_START.getStatus()) ||
                                                orderBean.getStatus().equals(OrderStatus.ORDER_STATUS_PAY_FINISH.getStatus())) {
                                            item.put(itemFieldNames[6], false);
                                        } else {
                                            item.put(itemFieldNames[6], true);
                                        }

                                        // Set to true only when an end address is present.
                                        if (!TextUtils.isEmpty(orderBean.getEnd_address())) {
                                            item.put(itemFieldNames[7], true);
                                        } else {
                                            item.put(itemFieldNames[7], false);
                                        }

                                        // The bean itself is kept in the row so the click handler
                                        // can read its status and pass it on to the next screen.
                                        item.put("order", orderBean);
                                        item.put("itemType", 0);
                                        items.add(item);
                                    }
                                    showContent();
                                } else {
                                    // Empty state. items was already cleared above, so the notify
                                    // below empties the visible list.
                                    setLoadingState(0);
                                }
                                // Runs on both the content and the empty path, so the adapter
                                // always sees the rebuilt list.
                                adapter.notifyDataSetChanged();
                            } else {
                                // On failure items is left unchanged, so rows from the previous
                                // load stay behind the error state.
                                showToast(result.getMessage());
                                setLoadingState(2);
                            }
                        }
                    }
                });
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_list_fragment, null);
        listView = (FanrRefreshListView) rootView.findViewById(R.id.pulltorefresh_order_list);

        // The adapter receives field names and view ids keyed by layout id, one pair per row kind.
        Map<Integer, String[]> itemFieldsMap = new HashMap<>();
        itemFieldsMap.put(viewTypeKeys[0], itemFieldNames);
        itemFieldsMap.put(viewTypeKeys[1], dateFieldNames);
        Map<Integer, int[]> itemViewsMap = new HashMap<>();
        itemViewsMap.put(viewTypeKeys[0], itemViewIds);
        itemViewsMap.put(viewTypeKeys[1], dateViewIds);
        adapter = new SocialStreamAdapter(getActivity(),
                items,
                viewTypeKeys,
                itemFieldsMap,
                itemViewsMap,
                0,
                0);
        listView.setAdapter(adapter);
        // The refresh indicator is stopped right after the request starts, not when it finishes.
        // Progress is then shown by the loading state that loadOrders sets.
        listView.setOnPullRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
                listView.setPullRefreshing(false);
            }
        });

        // Only the status image is handled here. Returning false for any other view leaves its
        // binding to the adapter, and a non-Boolean value falls back to the start marker.
        adapter.setViewBinder(new SocialStreamAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, Object textRepresentation) {
                if (view.getId() == R.id.order_status_image) {
                    ImageView orderStatusImageView = (ImageView) view;
                    if (data instanceof Boolean) {
                        if ((boolean) data) {
                            orderStatusImageView.setImageResource(R.drawable.show_right_arrow);
                        } else {
                            orderStatusImageView.setImageResource(R.drawable.ic_marker_start);
                        }
                    } else {
                        orderStatusImageView.setImageResource(R.drawable.ic_marker_start);
                    }
                    return true;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into items.
                Map<String, Object> item = items.get(position);
                Object itemTypeObj = item.get("itemType");
                // Date headers (itemType 1) ignore clicks.
                if (itemTypeObj instanceof Integer && (Integer)itemTypeObj == 0) {
                    // A finished service opens the bill detail. Finished payment or cost
                    // confirmation opens the pay result, and any other recognised status opens the
                    // order detail. A status that maps to null opens nothing.
                    OrderStatus status = OrderStatus.getOrderStatus(((MyOrderBean) item.get("order")).getStatus());
                    if (status != null) {
                        if (status == OrderStatus.ORDER_STATUS_SERVICE_FINISHED) {
                            Intent i = new Intent(getActivity(), BillDetailActivity.class);
                            i.putExtra("KEY_ORDER_BEAN", (MyOrderBean) item.get("order"));
                            startActivity(i);
                        } else if (status == OrderStatus.ORDER_STATUS_PAY_FINISH || status == OrderStatus.ORDER_STATUS_COST_CONFIRM) {
                            Intent i = new Intent(getActivity(), PayResultActivity.class);
                            i.putExtra("KEY_ORDER_BEAN", (MyOrderBean) item.get("order"));
                            startActivity(i);
                        } else {
                            Intent i = new Intent(getActivity(), MyOrderDetailActivity.class);
                            i.putExtra("KEY_ORDER_BEAN", (MyOrderBean) item.get("order"));
                            startActivity(i);
                        }
                    }
                }
            }
        });
        // Taps on the empty or error view retry the load, and a tap while loading does nothing.
        setManageClickListener(new JDLoadingView.OnManageClickListener() {
            @Override
            public void onLoadingClick(View view) {
            }

            @Override
            public void onEmptyClick(View view) {
                loadOrders();
            }

            @Override
            public void onErrorClick(View view) {
                loadOrders();
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, once getActivity() is available for the request and for the callback's
        // guard.
        loadOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again, for example after being hidden
        // behind another fragment.
        if (!hidden) {
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs after returning from a screen opened by a row click, so order statuses changed
        // there are refetched.
        loadOrders();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
