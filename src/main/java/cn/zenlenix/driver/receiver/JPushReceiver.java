/*
 * Handles broadcasts from the JPush SDK by action. Registration, custom-message, rich-push and
 * connection events are only logged, while received and opened notifications drive order screens
 * when a user is logged in. For a received notification, the extra JSON becomes a PushOrderBean. A
 * pay-finished status becomes a local ACTION_ORDER_PAY_FINISH broadcast; otherwise the order is
 * fetched through JDHttpClient and, if it is still pending with time left, NewOrderActivity opens
 * and the notification is removed. An opened notification refreshes the to-do list and opens a
 * detail screen chosen by order type.
 */
package cn.zenlenix.driver.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.activity.MyOrderDetailActivity;
import cn.zenlenix.driver.activity.NewOrderActivity;
import cn.zenlenix.driver.activity.ReservationDetailActivity;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.bean.OrderStatus;
import cn.zenlenix.driver.bean.PushOrderBean;
import cn.zenlenix.driver.http.JDHttpClient;
import cn.zenlenix.driver.http.JDHttpResponseHandler;
import cn.zenlenix.driver.utils.LogUtil;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * 描述：推送消息
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Renders every extra as a key/value line for logging. The notification id is read as an int
     * and the connection flag as a boolean; every other key is read as a string, so a non-string
     * value there prints as null.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        LogUtil.log("push notification data: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Notifications are ignored when nobody is logged in, since the follow-up request
            // needs the current user's id.
            if (!JDApplication.getInstance().userManager.isLoggedIn()) {
                return;
            }
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");

            // Kept final so the asynchronous response handler below can cancel this exact
            // notification.
            final int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            String extrasData = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extrasData)) {
                final PushOrderBean pushOrderBean = JSON.parseObject(extrasData, PushOrderBean.class);
                // A pay-finished push only sends a local broadcast for listeners and returns
                // before any order lookup.
                if (pushOrderBean.getOrder_status() != null && pushOrderBean.getOrder_status().equals(OrderStatus.ORDER_STATUS_PAY_FINISH.getStatus())) {
                    Intent broadIntent = new Intent("ACTION_ORDER_PAY_FINISH");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntent);
                    return;
                }

                if (pushOrderBean != null && !TextUtils.isEmpty(pushOrderBean.getOrder_id())) {
                    // Fetches the order from the server rather than using the push payload,
                    // passing the current user id and the pushed order id.
                    JDHttpClient.getInstance().getReservationDetail(context, JDApplication.getInstance().userManager.getCurrentUser().getUser_id(), pushOrderBean.getOrder_id(), new JDHttpResponseHandler<OrderBean>(new TypeReference<JDResult<OrderBean>>() {
                    }) {
                        @Override
                        public void handleResult(JDResult<OrderBean> result) {
                            super.handleResult(result);
                            if (result.isSuccess()) {
                                OrderBean orderBean = result.getResult();
                                // Only status "1" with a positive time_left opens the new-order
                                // screen. For example, time_left 0 or status "2" shows nothing and
                                // leaves the notification in place.
                                if (orderBean.getStatus() != null && orderBean.getStatus().equals("1") && orderBean.getTime_left() > 0) {
                                    //刷新待服务订单
                                    Intent broadIntent = new Intent("ACTION_REFRESH_TODO_ORDERS");
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntent);

                                    Intent intent = new Intent(context, NewOrderActivity.class);
                                    intent.putExtra("KEY_ORDER_BEAN", orderBean);
                                    // NEW_TASK is needed because a receiver's context is not an
                                    // activity. CLEAR_TOP closes any activities above an existing
                                    // instance of the screen in its task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.cancel(notificationId); // 如果通知不自动取消，手动取消通知
                                }
                            }
                        }
                    });
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (!JDApplication.getInstance().userManager.isLoggedIn()) {
                return;
            }
            String extrasData = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extrasData)) {
                // The refresh is sent before parsing, so the to-do list updates even when the
                // payload yields no order.
                Intent broadIntent = new Intent("ACTION_REFRESH_TODO_ORDERS");
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntent);

                PushOrderBean pushOrderBean = JSON.parseObject(extrasData, PushOrderBean.class);
                if (pushOrderBean != null) {
                    // Only the id is filled in, so the detail screens receive a stub bean carrying
                    // just the order id.
                    OrderBean orderBean = new OrderBean();
                    orderBean.setId(pushOrderBean.getOrder_id());
                    // Order type "1" goes to ReservationDetailActivity under KEY_NEW_ORDER_BEAN.
                    // Any other or empty type goes to MyOrderDetailActivity with a MyOrderBean
                    // under KEY_ORDER_BEAN.
                    if (!TextUtils.isEmpty(pushOrderBean.getOrder_type()) && pushOrderBean.getOrder_type().equals("1")) {
                        //打开预约订单详情页
                        Intent detailIntent = new Intent(context, ReservationDetailActivity.class);
                        detailIntent.putExtra("KEY_NEW_ORDER_BEAN", orderBean);
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(detailIntent);
                    } else {
                        Intent detailIntent = new Intent(context, MyOrderDetailActivity.class);
                        MyOrderBean myOrderBean = new MyOrderBean();
                        myOrderBean.setId(pushOrderBean.getOrder_id());
                        detailIntent.putExtra("KEY_ORDER_BEAN", myOrderBean);
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(detailIntent);
                    }
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read from the intent rather than the bundle, and false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
