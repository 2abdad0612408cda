/*
 * Shows the driver's pending reservations in a pull-to-refresh list and lets the driver accept
 * one. loadOrders fetches the list from the server and replaces orders. updateOrderList then turns
 * each order into one row map in orderItems, keyed by itemKeys, and the adapter binds those values
 * to itemViewIds. A reload is triggered by a pull, by tapping the empty or error view, by the
 * fragment becoming visible, by a local broadcast, by an OK return from the detail screen, and
 * after each accept attempt. Accepting first refetches the reservation, and only a status of "1"
 * opens the vehicle picker, whose confirm button sends the accept request.
 */
package cn.zenlenix.driver.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.activity.BaseActivity;
import cn.zenlenix.driver.activity.ReservationDetailActivity;
import cn.zenlenix.driver.adapter.SocialStreamAdapter;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.bean.OrderListBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.listener.OnContinuousClickListener;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.utils.UIUtils;
import cn.zenlenix.driver.widget.FanrRefreshListView;
import cn.zenlenix.driver.widget.JDLoadingView;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoOrdersFragment extends BaseFragment {

    /**
     * Created at most once, registered in onActivityCreated and unregistered in onDestroyView.
     */
    private ToDoOrdersFragment.TodoOrderReceiver orderReceiver;

    public static ToDoOrdersFragment newInstance() {
        ToDoOrdersFragment fragment = new ToDoOrdersFragment();
        return fragment;
    }

    public ToDoOrdersFragment() {
        // Required empty public constructor
    }

    FanrRefreshListView refreshListView;
    /**
     * Each successful load replaces this list outright. Its indexes line up with the rows of
     * orderItems because updateOrderList appends one row per order in the same iteration order.
     */
    List<OrderBean> orders = new ArrayList<>();
    // item layout resource
    private static final int[] itemLayoutIds = new int[]{
            R.layout.item_new_order
    };
    /**
     * orderItems is filled in place and never reassigned, and notifyDataSetChanged runs at the end
     * of every rebuild so the list redraws.
     */
    private SocialStreamAdapter adapter = null;
    List<Map<String, Object>> orderItems = new ArrayList<>();

    // ListView Data Keys
    private String itemKeys[] = new String[] {
            "IMAGE_CAR_PATH",
            "carType",
            "carPrice",
            // 起始时间
            "startTime",
            "startPlace",
            "destinationPlace",
            "acceptOrderListener",
            "showDestination"
    };

    /**
     * end_place appears twice. Index 5 carries the destination text and index 7 carries the
     * boolean from updateOrderList, so both target the same view.
     */
    private int itemViewIds[] = new int[] {
            R.id.trip_car_iv,
            R.id.car_type_tv,
            R.id.price_text,
            R.id.msg_date_tv,
            R.id.start_place,
            R.id.end_place,
            R.id.accept_order_btn,
            R.id.end_place
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment layout resource
        View rootView = inflater.inflate(R.layout.fragment_todo, null);
        refreshListView = (FanrRefreshListView) rootView.findViewById(R.id.refresh_listview);
        Map<Integer, String[]> itemKeysMap = new HashMap<>();
        itemKeysMap.put(itemLayoutIds[0], itemKeys);
        Map<Integer, int[]> itemViewIdsMap = new HashMap<>();
        itemViewIdsMap.put(itemLayoutIds[0], itemViewIds);
        adapter = new SocialStreamAdapter(getActivity(), orderItems, itemLayoutIds, itemKeysMap, itemViewIdsMap, 0, UIUtils.dpToPx(3.0f, getActivity()));
        refreshListView.setAdapter(adapter);
        refreshListView.setOnPullRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadOrders();
                // The pull spinner is stopped as soon as the request starts, not when it returns.
                // The loading view that loadOrders sets covers the wait instead.
                refreshListView.setPullRefreshing(false);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReservationDetailActivity.class);
                // Position indexes orders directly, which holds only while orders and orderItems
                // are built in the same order and no header row shifts positions.
                intent.putExtra("KEY_NEW_ORDER_BEAN", orders.get(position));
                // The request code 10001 is the one onActivityResult checks before it prunes and
                // reloads the list.
                startActivityForResult(intent, 10001);
            }
        });

        // The empty and error views both retry the full load. A tap during loading is ignored.
        setManageClickListener(new JDLoadingView.OnManageClickListener() {
            @Override
            public void onEmptyClick(View v) {
                loadOrders();
            }

            @Override
            public void onErrorClick(View v) {
                loadOrders();
            }

            @Override
            public void onLoadingClick(View v) {

            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadOrders();
        if (orderReceiver == null) {
            orderReceiver = new TodoOrderReceiver();
        }
        // Registration happens once the host activity exists, and loadOrders has already started
        // the first fetch. The same action string is checked again in the receiver.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(orderReceiver, new IntentFilter("ACTION_REFRESH_TODO_ORDERS"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the detail screen started with 10001 changes the list. The
        // returned order is removed locally by id, so the row disappears before the server reply
        // arrives.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            OrderBean bean = (OrderBean) data.getSerializableExtra("KEY_NEW_ORDER_BEAN");
            if (bean != null && orders != null) {
                for (OrderBean order : orders) {
                    if(order.getId().equals(bean.getId())) {
                        orders.remove(order);
                        break;
                    }
                }
            }
            // updateOrderList only appends, so orderItems must be cleared first or rows would
            // repeat. For example, 3 orders with one removed would otherwise show 3 + 2 = 5 rows
            // instead of 2.
            orderItems.clear();
            updateOrderList();
            // The server list fetched here replaces the locally pruned one once it arrives.
            loadOrders();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderReceiver != null) {
            // getActivity is still attached at this point, so the same LocalBroadcastManager
            // instance used for registration is reached.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fires only when a fragment transaction shows or hides this fragment, and the list
        // is refreshed each time it becomes visible again.
        if (!hidden) {
            loadOrders();
        }
    }

    final void loadOrders() {
        showLoading();
        // loading state
        setLoadingState(1);
        TypeReference<JDResult<OrderListBean>> ordersTypeRef = new TypeReference<JDResult<OrderListBean>>() {};
        // The request uses the current user's id, so a user must be logged in before any load.
        JDHttpClient.getInstance().getDriverReservations(getActivity(), app.userManager.getCurrentUser().getUser_id(), new JDHttpResponseHandler<OrderListBean>(ordersTypeRef){

            @Override
            public void handleResult(JDResult<OrderListBean> result) {
                super.handleResult(result);
                // A response that arrives after the fragment has detached is dropped, so no view
                // or toast is touched without an activity.
                if (getActivity() != null) {
                    if(result.isSuccess()) {
                        orderItems.clear();
                        // The list is swapped for the server's list rather than merged. orderItems
                        // was cleared just above, so the rebuild starts from zero rows.
                        orders = result.getResult().getList();
                        updateOrderList();
                    } else {
                        // error state
                        setLoadingState(2);
                        showToast(result.getMessage());
                    }
                }
            }

        });
    }

    final void updateOrderList() {

        // A null or empty list switches to the empty state. The adapter is still notified, so any
        // rows cleared by the caller disappear.
        if(!ListUtils.isEmpty(orders)) {
            for (OrderBean order : orders) {
                Map<String, Object> map = new HashMap<>();

                map.put(itemKeys[1], order.getVehicle_line_name());
                // The price is the raw init_price value followed by a fixed suffix. For example,
                // 50 becomes "50元起".
                map.put(itemKeys[2], order.getInit_price() + "元起");
                map.put(itemKeys[3], JDUtils.formatTime(order.getTime()));

                map.put(itemKeys[4], order.getStart_address());
                map.put(itemKeys[5], order.getEnd_address());

                // The enhanced-for variable is captured per iteration, so each row's button
                // accepts its own order and not the last one in the list.
                map.put(itemKeys[6], new OnContinuousClickListener() {
                    @Override
                    public void onContinuousClick(View v) {
                        acceptOrder(order);
                    }
                });
                // The flag is true only for a non-empty end address. A null or "" address gives
                // false for the end_place view.
                if (!TextUtils.isEmpty(order.getEnd_address())) {
                    map.put(itemKeys[7], true);
                } else {
                    map.put(itemKeys[7], false);
                }

                orderItems.add(map);

            }
            showContent();
        } else {
            // empty state
            setLoadingState(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Acceptance takes two requests. The reservation is refetched to check its current status, and
     * only then is the accept sent with a chosen vehicle id.
     */
    private void acceptOrder(OrderBean order) {
        showLoading();
        TypeReference<JDResult<OrderBean>> orderTypeRef = new TypeReference<JDResult<OrderBean>>() {};
        JDHttpClient.getInstance().getReservationDetail(getActivity(), app.userManager.getCurrentUser().getUser_id(), String.valueOf(order.getId()), new JDHttpResponseHandler<OrderBean>(orderTypeRef) {

            @Override
            public void handleResult(JDResult<OrderBean> result) {
                super.handleResult(result);
                // The overlay from showLoading is cleared before branching, so success and failure
                // both leave the content visible.
                showContent();
                if (result.isSuccess()) {
                    showContent();
                    final OrderBean updateOrderBean = result.getResult();
                    // Only status "1" lets the driver pick a vehicle. Any other status, including
                    // null, shows the server's failure message and reloads the list.
                    if (updateOrderBean.getStatus() != null && updateOrderBean.getStatus().equals("1")) {
                        final JDVehicleDialog dialog = JDVehicleDialog.newInstance();
                        dialog.showVehicles(getFragmentManager(), updateOrderBean.getVehicle_line_name(), updateOrderBean.getVehicle_list(), new OnContinuousClickListener() {
                            @Override
                            public void onContinuousClick(View v) {
                                // Confirming without a selection only shows a hint and leaves the
                                // dialog open.
                                if (dialog.getSelectedVehicle() == null) {
                                    // no vehicle selected
                                    showToastRes(R.string.tip_no_selected_driver);
                                } else {
                                    BaseActivity activity = (BaseActivity) getActivity();
                                    if (activity != null) {
                                        activity.showDefaultProgress();
                                        // The order id, the user id and the selected vehicle id
                                        // are all sent as strings.
                                        JDHttpClient.getInstance().acceptReservation(getActivity(), String.valueOf(order.getId()), String.valueOf(app.userManager.getCurrentUser().getUser_id()), String.valueOf(dialog.getSelectedVehicle().getId()), new JDHttpResponseHandler<OrderBean>(new TypeReference<JDResult<OrderBean>>(){}) {
                                            @Override
                                            public void handleResult(JDResult<OrderBean> result) {
                                                super.handleResult(result);
                                                // The progress dialog closes on every outcome. The
                                                // picker closes only on success, so after a failed
                                                // accept it stays open for another try. The list is
                                                // reloaded either way.
                                                activity.dismissProgressDialog();
                                                if (result.isSuccess()) {
                                                    dialog.dismiss();
                                                    // order accepted
                                                    showToastRes(R.string.message_accept_new_order_success);
                                                } else {
                                                    showToast(result.getMessage());
                                                }
                                                loadOrders();
                                            }
                                        });
                                    }
                                }
                            }
                        }, null);
                    } else {
                        showToast(updateOrderBean.getFailure_message());
                        loadOrders();
                    }

                } else {
                    showToast(result.getMessage());
                    loadOrders();
                }
            }
        });
    }

    class TodoOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action, and the equality check repeats
            // that restriction before reloading.
            if (intent.getAction().equals("ACTION_REFRESH_TODO_ORDERS")) {
                loadOrders();
            }
        }
    }
}
