/*
 * Walks one order from a driver's acceptance to the purchase form. Each test first brings the
 * server to the needed state with order(steps), then opens one screen with its bean in an intent
 * extra. The session string set by loginDriver carries driver 1's token into every request made by
 * order and serverOrder, so loginDriver must run before serverOrder. Screen actions go through
 * click, which idles the main looper, and asynchronous results are awaited with waitFor before
 * labels, toasts or server fields read back through serverOrder are asserted. The last test shows
 * four dialog types and checks that a recreated screen restores them.
 */
package cn.zenlenix.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.zenlenix.driver.activity.BillDetailActivity;
import cn.zenlenix.driver.activity.MoreActivity;
import cn.zenlenix.driver.activity.MyOrderDetailActivity;
import cn.zenlenix.driver.activity.PayResultActivity;
import cn.zenlenix.driver.activity.PurchaseInfoActivity;
import cn.zenlenix.driver.activity.ReservationDetailActivity;
import cn.zenlenix.driver.bean.MyOrderBean;
import cn.zenlenix.driver.bean.MyOrderDetail;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.bean.VehicleBean;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.PreferenceRightDetailView;
import cn.zenlenix.driver.widget.dialog.FanrAlertDialog;
import cn.zenlenix.driver.widget.dialog.FanrTipsDialog;
import cn.zenlenix.driver.widget.dialog.JDBillDialog;
import cn.zenlenix.driver.widget.dialog.JDVehicleDialog;
import spinnerwheel.WheelVerticalView;

/**
 * Jobs 9 and 10: one order's run through the reservation detail, the order detail, the bill, the
 * payment result and the purchase info form, each screen starting from a server state made through
 * the server's own paths.
 */
public class OrderRunTest extends AppTestBase {

    /**
     * Stand-in for the system's "media" provider: with targetSdk 23 the framework turns the camera
     * intent's file:// EXTRA_OUTPUT into a MediaStore uri by calling it.
     */
    public static class FakeMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; nothing needs setting up.
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return answer;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The rest of the provider surface does no work: queries and types give null, and
            // writes change zero rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Holds driver 1 and the logged-in token as a query string. It is null until loginDriver runs
     * and is appended to every order and detail request.
     */
    private String session;

    private void loginDriver() throws Exception {
        UserBean user = login();
        session = "driver_id=1&access_token=" + user.getAccess_token();
    }

    /** Driver 1 takes reservation 1001 with vehicle 101, then the order goes the given number of steps on. */
    private String order(int steps) throws Exception {
        loginDriver();
        // Accepting reservation 1001 with vehicle 101 turns it into an order. The returned result
        // id is what every later step and detail request names.
        String id = call("reservation/driver-accept?reservation_id=1001&vehicle_id=101&" + session)
                .getJSONObject("result").getString("id");
        // The five status steps, in the order the server expects them. service-start carries the
        // start mileage 12000 and a licence url. cost-confirm carries the end mileage 12025 and an
        // add_cost of 500; the pay screen later shows this as 65.00 in total.
        String[] paths = {"order/depart?", "order/ready?", "order/service-start?start_mileage=12000&user_licence_url=x&",
                "order/service-end?", "order/cost-confirm?end_mileage=12025&add_cost=500&"};
        // Runs the first steps paths in order. order(0) leaves a freshly accepted order, order(4)
        // stops after service-end and order(5) after cost-confirm; more than five would index past
        // the array. Each call must answer code 0, or the setup fails at that step.
        for (int i = 0; i < steps; i++) {
            assertEquals(0, call(paths[i] + "order_id=" + id + "&" + session).getIntValue("code"));
        }
        return id;
    }

    private JSONObject serverOrder(String id) throws Exception {
        // Reads the order detail as the server now holds it; the tests look inside its order, cost
        // and purchase_info objects.
        return call("order/order-detail?order_id=" + id + "&" + session).getJSONObject("result");
    }

    private static <T extends Activity> T open(Class<T> type, String key, Serializable bean) {
        // The intent targets the application instance, and setup() takes the activity through
        // create, start and resume with the bean already in its extras.
        Intent intent = new Intent(JDApplication.getInstance(), type);
        intent.putExtra(key, bean);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T openOrder(Class<T> type, String id) {
        // Only the id is filled in, so screens opened this way must load the rest of the order
        // themselves. That is why each test waits for a label before acting.
        MyOrderBean bean = new MyOrderBean();
        bean.setId(id);
        return open(type, "KEY_ORDER_BEAN", bean);
    }

    /** The view of the dialog (JDVehicleDialog, JDBillDialog) the screen shows, or null. */
    private static View dialogView(FragmentActivity activity) {
        // A null fragment list is treated as empty. The first DialogFragment found wins, and its
        // view stays null until it has been created, which is what callers poll for with waitFor.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments != null ? fragments : new ArrayList<Fragment>()) {
            if (f instanceof DialogFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** A click on a ButterKnife-bound view, then the looper runs so the next click counts. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickId(Activity activity, int id) {
        // An id missing from the layout gives a null view, and the click then throws.
        click(activity.findViewById(id));
    }

    @Test
    public void reservationDetailAcceptsWithAVehicleThenShowsItTaken() throws Exception {
        loginDriver();
        OrderBean pushed = new OrderBean();
        pushed.setId("1001");
        // The pushed reservation carries only its id under KEY_NEW_ORDER_BEAN. The screen loads
        // the rest and shows the accept button once the reservation can be taken.
        ReservationDetailActivity detail = open(ReservationDetailActivity.class, "KEY_NEW_ORDER_BEAN", pushed);
        waitFor(() -> detail.findViewById(R.id.btn_accept_order).getVisibility() == View.VISIBLE);
        assertEquals("北京市朝阳区建国路88号", text(detail, R.id.tv_start_place));
        assertEquals("大众 帕萨特", text(detail, R.id.tv_car_type));

        clickId(detail, R.id.btn_accept_order);
        waitFor(() -> dialogView(detail) != null);
        ((ListView) dialogView(detail).findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // Here the button with id cancel is the one that completes the accept, as the finishing
        // screen, the toast and the result show.
        click(dialogView(detail).findViewById(R.id.cancel));
        waitFor(detail::isFinishing);
        assertEquals("接单成功", toastText());
        // The screen hands the same reservation back as its result, so the caller can match it by
        // id.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("1001", ((OrderBean) shadowOf(detail).getResultIntent().getSerializableExtra("KEY_NEW_ORDER_BEAN")).getId());
        // Element 0 of the driver's order list is expected to be the order just taken, with status
        // 1 and the chosen vehicle's plate.
        JSONObject taken = call("order/get-driver-orders?" + session).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("1", taken.getString("status"));
        assertEquals("京A10002", taken.getString("vehicle_number"));

        // once taken it can't be taken again: the failure message instead of the button
        ReservationDetailActivity again = open(ReservationDetailActivity.class, "KEY_NEW_ORDER_BEAN", pushed);
        waitFor(() -> again.findViewById(R.id.tv_failure_message).getVisibility() == View.VISIBLE);
        assertEquals("您已接下该预约", text(again, R.id.tv_failure_message));
        assertEquals(View.GONE, again.findViewById(R.id.btn_accept_order).getVisibility());
    }

    @Test
    public void orderDetailDepartsArrivesStartsServiceWithLicenceAndMileageAndEndsIt() throws Exception {
        String id = order(0);
        // Registered under the media authority before the screen opens, so the camera intent built
        // later reaches FakeMedia.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        MyOrderDetailActivity detail = openOrder(MyOrderDetailActivity.class, id);
        View action = detail.findViewById(R.id.btn_order_action);
        // The action button's label follows the order status; its first label appears once the
        // screen's own load of the order has finished.
        waitFor(() -> "出发".equals(text(detail, R.id.btn_order_action)));
        assertEquals("13900000001", text(detail, R.id.tv_order_phone));
        // Tapping the phone number must start a dial intent. Reading it here removes it from the
        // queue, so it can't be mistaken later for the bill screen's start.
        clickId(detail, R.id.tv_order_phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(app()).getNextStartedActivity().getAction());

        click(action);
        waitFor(() -> "已到达".equals(text(detail, R.id.btn_order_action)));
        click(action);
        waitFor(() -> "开始服务".equals(text(detail, R.id.btn_order_action)));
        // The third press checks its inputs in order: an empty start mileage is refused first,
        // then a missing licence photo, and service starts only once both are given.
        click(action);
        assertEquals("请输入开始里程", toastText());
        ((EditText) detail.findViewById(R.id.et_order_before_miles)).setText("12000");
        click(action);
        assertEquals("请先拍摄客户驾照", toastText());

        clickId(detail, R.id.btn_take_license);
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the test is the camera: it writes the photo where the intent says
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), photo);
        // RESULT_OK is delivered with no data intent, because the photo already sits at the output
        // path. The screen uploads it and reports the upload with a toast.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("驾照照片上传成功");
        click(action);
        waitFor(() -> "结束服务".equals(text(detail, R.id.btn_order_action)));
        // The server now holds the start mileage typed into the field and a licence URL whose
        // content must equal the bytes written above.
        JSONObject started = serverOrder(id).getJSONObject("order");
        assertEquals(12000, started.getIntValue("vehicle_start_mileage"));
        try (InputStream in = new URL(started.getString("user_licence_url")).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }

        click(action);
        // Ending the service starts the bill screen asynchronously, so the test peeks until an
        // activity is queued. By then the server status is 5.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(BillDetailActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5", serverOrder(id).getJSONObject("order").getString("status"));
    }

    @Test
    public void billRefusesAnEndMileageBelowTheStartThenConfirmsTheEstimate() throws Exception {
        // order(4) gives an ended service with start mileage 12000, which the bill screen shows
        // before any input.
        String id = order(4);
        BillDetailActivity bill = openOrder(BillDetailActivity.class, id);
        waitFor(() -> "开始里程：12000公里".equals(text(bill, R.id.tv_drive_before_miles)));
        clickId(bill, R.id.btn_calculate);
        assertEquals("请输入正确的结束里程，不能小于开始里程", toastText());
        // Both refusals show the same text. Resetting the toast record between them ensures the
        // second assertion sees a new toast and not the first one again.
        ShadowToast.reset();
        EditText endMileage = (EditText) bill.findViewById(R.id.et_order_after_miles);
        endMileage.setText("11999");
        clickId(bill, R.id.btn_calculate);
        assertEquals("请输入正确的结束里程，不能小于开始里程", toastText());

        // 25 km, 15 beyond the 10 the start price covers at 2 yuan, and a 5.07 yuan extra fee
        endMileage.setText("12025");
        ((EditText) bill.findViewById(R.id.et_other_fee)).setText("5.07");
        clickId(bill, R.id.btn_calculate);
        waitFor(() -> dialogView(bill) != null);
        View dialog = dialogView(bill);
        // Worked: 15 km × 2 = 30, plus the 5.07 extra, leaves 30.00 of the 65.07 total for the
        // start price. The order price field is 10.00 lower, at 55.07.
        assertEquals("65.07元", ((PreferenceRightDetailView) dialog.findViewById(R.id.order_price_total)).getContent().toString());
        assertEquals("55.07元", ((PreferenceRightDetailView) dialog.findViewById(R.id.order_price)).getContent().toString());
        // As in the vehicle dialog, the button with id cancel confirms. The bill screen then
        // finishes and opens the payment result.
        click(dialog.findViewById(R.id.cancel));
        waitFor(bill::isFinishing);
        assertEquals(PayResultActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        JSONObject confirmed = serverOrder(id);
        assertEquals("8", confirmed.getJSONObject("order").getString("status"));
        // The server keeps money in hundredths: 65.07 yuan is stored as 6507 and the 5.07 extra as
        // 507.
        assertEquals(6507, confirmed.getJSONObject("cost").getIntValue("price_total"));
        assertEquals(507, confirmed.getJSONObject("cost").getIntValue("add_cost"));
    }

    @Test
    public void payResultWaitsForTheCustomerUntilThePayPushThenOpensThePurchaseInfo() throws Exception {
        // order(5) confirms the cost with add_cost 500, so the screen shows 65.00 in total and
        // 55.00 still to pay.
        String id = order(5);
        PayResultActivity pay = openOrder(PayResultActivity.class, id);
        waitFor(() -> "等待客户支付".equals(text(pay, R.id.tv_pay_status)));
        assertEquals("总费用：65.00元", text(pay, R.id.item_total_price));
        assertEquals("还需支付：55.00元", text(pay, R.id.item_to_pay));
        // Pressing the paid button before the customer has paid only brings up a toast.
        clickId(pay, R.id.btn_user_has_paid);
        waitForToast("客户尚未支付");

        // The customer's payment is made on the server first. The test then posts, by hand, the
        // local broadcast that a pay push produces, and the status label changes after it.
        assertEquals(0, call("customer/pay?order_id=" + id).getIntValue("code"));
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("ACTION_ORDER_PAY_FINISH"));
        waitFor(() -> "客户已完成支付".equals(text(pay, R.id.tv_pay_status)));
        clickId(pay, R.id.btn_user_has_paid);
        waitForToast("客户已支付");

        clickId(pay, R.id.tv_recent_buy_car);
        PurchaseInfoActivity form = started(PurchaseInfoActivity.class);
        // The purchase form receives the order as a MyOrderDetail extra whose order_id is this
        // order's id.
        assertEquals(id, ((MyOrderDetail) form.getIntent().getSerializableExtra("KEY_ORDER_BEAN")).getOrder_id());
        assertEquals("客户电话：13900000001", text(form, R.id.tv_phone));
    }

    /** Turns the wheel of the picker a form item opens to a position and confirms it. */
    private static void pick(Activity activity, int itemId, int position) {
        // Clicking the item opens a popup window. Its wheel is set directly, and the view with id
        // Button1 confirms the choice; the looper is not idled afterwards.
        click(activity.findViewById(itemId));
        View window = shadowOf(JDApplication.getInstance()).getLatestPopupWindow().getContentView();
        ((WheelVerticalView) window.findViewById(R.id.wheelView)).setCurrentItem(position);
        window.findViewById(R.id.Button1).performClick();
    }

    @Test
    public void purchaseInfoPickersAndSubmitReachTheServer() throws Exception {
        loginDriver();
        // Order 801 is read back from the server and passed in as the deserialized MyOrderDetail
        // the form expects as its extra.
        MyOrderDetail paid = serverOrder("801").getObject("order", MyOrderDetail.class);
        PurchaseInfoActivity form = open(PurchaseInfoActivity.class, "KEY_ORDER_BEAN", paid);
        // Position 2 of the buy-time wheel must come out as the date two months from today.
        // Position 3 of the budget wheel must show the range asserted below and be stored as
        // 200000 to 300000.
        pick(form, R.id.item_buy_car_time, 2);
        pick(form, R.id.item_budget, 3);
        pick(form, R.id.item_style, 1);
        pick(form, R.id.item_no, 0);
        assertEquals("20-30万", ((PreferenceRightDetailView) form.findViewById(R.id.item_budget)).getContent().toString());
        ((EditText) form.findViewById(R.id.et_car_model1)).setText("迈腾");
        clickId(form, R.id.btn_submit);
        waitForToast("购车意向已提交");
        assertTrue(form.isFinishing());

        // The expected date is computed after the submit, from the current time plus two months,
        // and formatted as yyyy-MM-dd to match the server field.
        Calendar inTwoMonths = Calendar.getInstance();
        inTwoMonths.add(Calendar.MONTH, 2);
        JSONObject info = serverOrder("801").getJSONObject("order").getJSONObject("purchase_info");
        assertEquals(JDUtils.formatDate(inTwoMonths.getTime(), "yyyy-MM-dd"), info.getString("buy_time"));
        assertEquals("200000", info.getString("min_cost"));
        assertEquals("300000", info.getString("max_cost"));
        assertEquals("1", info.getString("is_new"));
        assertEquals("0", info.getString("licenese"));
        assertEquals("迈腾", info.getString("attention_car1"));
        // The mobile number and the brand are not typed into the form; the brand must equal the
        // vehicle line name of the order passed in.
        assertEquals("13900000011", info.getString("user_mobile"));
        assertEquals(paid.getVehicle_line_name(), info.getString("drive_brand"));
    }

    @Test
    public void purchaseInfoSubmitInTheTitleBarSendsTheFormToo() throws Exception {
        loginDriver();
        PurchaseInfoActivity form = open(PurchaseInfoActivity.class, "KEY_ORDER_BEAN",
                serverOrder("801").getObject("order", MyOrderDetail.class));
        ((EditText) form.findViewById(R.id.et_car_model1)).setText("迈腾");
        // The title bar's submit view is the private field rightView, reached by reflection.
        click(ReflectionHelpers.<View>getField(form, "rightView"));
        waitForToast("购车意向已提交");
        assertEquals("迈腾", serverOrder("801").getJSONObject("order").getJSONObject("purchase_info")
                .getString("attention_car1"));
    }

    @Test
    public void dialogsComeBackWhenTheirScreenIsRecreated() {
        ActivityController<MoreActivity> screen = Robolectric.buildActivity(MoreActivity.class).setup();
        FragmentManager manager = screen.get().getSupportFragmentManager();
        // Each dialog is shown with a tag and null or empty arguments; only its survival across
        // recreation is checked, not its content.
        FanrTipsDialog.newInstance().showMessage(manager, "tips", null);
        FanrAlertDialog.newInstance().showMessage(manager, "alert", null);
        JDBillDialog.newInstance().showBill(manager, null, null, null);
        JDVehicleDialog.newInstance().showVehicles(manager, null, new ArrayList<VehicleBean>(), null, null);
        // Running the pending transactions now puts all four fragments in the manager before the
        // recreate; otherwise the shows could still be queued.
        manager.executePendingTransactions();
        screen.recreate();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            shown.add(fragment.getClass());
        }
        // containsAll checks that each of the four classes is present after recreation, whatever
        // the order and whatever other fragments exist.
        assertTrue(shown.containsAll(Arrays.asList(FanrTipsDialog.class, FanrAlertDialog.class, JDBillDialog.class,
                JDVehicleDialog.class)));
    }
}
