/*
 * Builds and sends the driver app's signed API requests through one shared AsyncHttpClient. Each
 * endpoint method fills a map with its own fields and hands it to get or post. These call
 * addCommonParams to add device, app and session fields plus a signature, copy everything into
 * RequestParams and send it to hostUrl joined with the endpoint path. The caller's
 * JDHttpResponseHandler receives the asynchronous result. hostUrl is static and is replaced by the
 * value saved under KEY_HOST_URL when the singleton is first built.
 */
package cn.zenlenix.driver.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.bean.CostConfirmBean;
import cn.zenlenix.driver.bean.FileResult;
import cn.zenlenix.driver.bean.MyInfoBean;
import cn.zenlenix.driver.bean.MyOrderDetail;
import cn.zenlenix.driver.bean.MyOrderDetailBean;
import cn.zenlenix.driver.bean.MyOrderListBean;
import cn.zenlenix.driver.bean.NoticeMessageBean;
import cn.zenlenix.driver.bean.OrderBean;
import cn.zenlenix.driver.bean.OrderHistoryListBean;
import cn.zenlenix.driver.bean.OrderListBean;
import cn.zenlenix.driver.bean.PriceEstimate;
import cn.zenlenix.driver.bean.PurchaseCarInfo;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.storage.JDStorage;
import cn.zenlenix.driver.utils.JDUtils;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDHttpClient {
	/**
	 * Every endpoint path is appended to this with no separator, so the value must end in a slash;
	 * the constructor overwrites this literal with the stored host.
	 */
	public static String hostUrl = "https://driver.service.example/";
	private AsyncHttpClient client;

	/**
	 * Holder idiom: the class is initialized, and instance created, only on the first getInstance
	 * call, and class initialization runs once even when several threads call at the same moment.
	 */
	static class JDHttpClientHandler {
		public static final JDHttpClient instance = new JDHttpClient();
	}

	JDHttpClient() {
		this.client = new AsyncHttpClient();
		this.client.setURLEncodingEnabled(true);
		// Connect timeout in milliseconds, 15 seconds.
		this.client.setConnectTimeout(15000);
		// The default is used only when storage has no KEY_HOST_URL entry; because this runs once,
		// a host saved later takes effect only for a new process.
		hostUrl = JDStorage.getInstance().getString("KEY_HOST_URL",
				"https://driver.service.example/");
	}

	public static JDHttpClient getInstance() {
		return JDHttpClientHandler.instance;
	}

	/**
	 * Changes the caller's map in place. Session fields go in only when a user is logged in;
	 * device and app fields always go in; sign goes in last, so it never covers itself, and any
	 * field added after this call is left out of the signature.
	 */
	private void addCommonParams(Map<String, Object> params) {
		if (JDApplication.getInstance().userManager.isLoggedIn()) {
			params.put("access_token", JDApplication.getInstance().userManager
					.getCurrentUser().getAccess_token());
			params.put("driver_id", JDApplication.getInstance().userManager.getCurrentUser()
					.getUser_id());
		}
		params.put("mobile_type", "Android");
		params.put("mobile_ver", Build.VERSION.SDK_INT);
		params.put("app_ver", JDApplication.getVersionCode());
		params.put("api_ver", "1");
		params.put("device_id", JDUtils.getDeviceId());
		String channel = null;
		// The channel comes from the application's meta-data; if the package lookup fails it stays
		// null, and a null value is skipped when signing.
		try {
			channel = JDApplication
					.getInstance()
					.getPackageManager()
					.getApplicationInfo(
							JDApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		params.put("channel", channel);
		params.put("app_name", "Driver");
		params.put("mobile_brand", Build.BRAND);
		// Sign all non-file parameters in key order, followed by the shared secret.
		String sign = "";
		List<String> keys = new ArrayList<>();
		keys.addAll(params.keySet());
		// Sorting makes the sign input independent of HashMap order; taking only mobile=138 and
		// api_ver=1, the input is api_ver=1mobile=138, with no separator between pairs.
		Collections.sort(keys);
		for (String key : keys) {
			// Null values and File values are skipped, so an uploaded file is never part of the
			// signature, while empty strings such as the blank coordinates are still signed as
			// key=.
			if (params.get(key) != null && !(params.get(key) instanceof File)) {
				sign = sign + key + "="
						+ params.get(key);
			}
		}
		// getBytes() with no argument uses the platform default charset, so the server must hash
		// the same bytes for the sign to match.
		params.put("sign", JDUtils.digest((sign + "YOUR_SIGN_SECRET")
				.getBytes()));
	}

	public void sendMobileCaptcha(Context context, String mobile,
			JDHttpResponseHandler<String> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		get(context, "driverpassport/send-mobile-captcha", params, handler);
	}

	public void login(Context context, String mobile, String captcha,
			JDHttpResponseHandler<UserBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("mobile", mobile);
		params.put("captcha", captcha);
		// The push registration ID goes out as device_token only when it is non-empty; otherwise
		// login is sent without that field.
		String registrationId = JPushInterface.getRegistrationID(context);
		if (!TextUtils.isEmpty(registrationId)) {
			params.put("device_token", registrationId);
		}
		get(context, "driverpassport/login", params, handler);
	}

	public void logout(Context context, JDHttpResponseHandler<String> handler) {
		Map<String, Object> params = new HashMap<>();
		// When nobody is logged in, the map stays empty, so get skips addCommonParams and the
		// request goes out with no token, device fields or sign.
		if (JDApplication.getInstance().userManager.isLoggedIn()) {
			params.put("id", JDApplication.getInstance().userManager.getCurrentUser()
					.getUser_id());
		}
		get(context, "driverpassport/logout", params, handler);
	}

	public void getDriverReservations(Context context, String driverId,
			JDHttpResponseHandler<OrderListBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("coord_type", "mars");
		params.put("driver_id", driverId);
		get(context, "reservation/get-driver-reservations", params, handler);
	}

	public void getReservationDetail(Context context, String driverId,
			String reservationId, JDHttpResponseHandler<OrderBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("coord_type", "mars");
		params.put("driver_id", driverId);
		params.put("reservation_id", reservationId);
		get(context, "reservation/reservation-detail", params, handler);
	}

	public void acceptReservation(Context context, String reservationId,
			String driverId, String vehicleId,
			JDHttpResponseHandler<OrderBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("reservation_id", reservationId);
		params.put("driver_id", driverId);
		params.put("vehicle_id", vehicleId);
		get(context, "reservation/driver-accept", params, handler);
	}

	public void denyReservation(Context context, String reservationId,
			String driverId, JDHttpResponseHandler<OrderBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("reservation_id", reservationId);
		params.put("driver_id", driverId);
		get(context, "reservation/deny", params, handler);
	}

	public void getDriverOrders(Context context, String driverId,
			JDHttpResponseHandler<MyOrderListBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("coord_type", "mars");
		params.put("driver_id", driverId);
		get(context, "order/get-driver-orders", params, handler);
	}

	public void getOrderDetail(Context context, String orderId,
			String driverId, JDHttpResponseHandler<MyOrderDetailBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("driver_id", driverId);
		params.put("coord_type", "mars");
		get(context, "order/order-detail", params, handler);
	}

	public void isUserPaid(Context context, String driverId, String orderId,
			JDHttpResponseHandler<String> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("driver_id", driverId);
		params.put("order_id", orderId);
		get(context, "order/user-has-paid", params, handler);
	}

	public void depart(Context context, String orderId,
			JDHttpResponseHandler<MyOrderDetail> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("coord_type", "mars");
		// The depart coordinates are sent as empty strings, and these still take part in the sign.
		params.put("driver_depart_lng", "");
		params.put("driver_depart_lat", "");
		get(context, "order/depart", params, handler);
	}

	public void ready(Context context, String orderId,
			JDHttpResponseHandler<MyOrderDetail> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("coord_type", "mars");
		params.put("driver_depart_lng", "");
		params.put("driver_depart_lat", "");
		get(context, "order/ready", params, handler);
	}

	public void startService(Context context, String orderId,
			int startMileage, String userLicencePicUrl,
			JDHttpResponseHandler<MyOrderDetail> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("coord_type", "mars");
		params.put("service_start_lng", "");
		params.put("service_start_lat", "");
		// The int is added as an Integer, and its decimal text is what gets signed.
		params.put("start_mileage", startMileage);
		params.put("user_licence_url", userLicencePicUrl);
		get(context, "order/service-start", params, handler);
	}

	public void serviceEnd(Context context, String orderId,
			JDHttpResponseHandler<MyOrderDetail> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		get(context, "order/service-end", params, handler);
	}

	public void confirmCost(Context context, String orderId, String driverAdd,
			String endMileage, JDHttpResponseHandler<CostConfirmBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("add_cost", driverAdd);
		params.put("end_mileage", endMileage);
		get(context, "order/cost-confirm", params, handler);
	}

	public void uploadUserLicense(Context context, String driverId,
			String orderId, File file, JDHttpResponseHandler<FileResult> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("driver_id", driverId);
		params.put("order_id", orderId);
		// Because this value is a File, post sends it as a file part named after the file, and
		// addCommonParams leaves it out of the sign.
		params.put("file", file);
		post(context, "order/post-user-license", params, handler);
	}

	public void getDriverInfo(Context context, String driverId,
			JDHttpResponseHandler<MyInfoBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("driver_id", driverId);
		params.put("coord_type", "mars");
		get(context, "driver-info/driver-info", params, handler);
	}

	public void getDriverOrderHistory(Context context, String driverId,
			JDHttpResponseHandler<OrderHistoryListBean> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("driver_id", driverId);
		params.put("coord_type", "mars");
		get(context, "driver-info/driver-order-history", params, handler);
	}

	public void setUserInfo(Context context, String driverId,
			PurchaseCarInfo purchaseCarInfo, JDHttpResponseHandler<String> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", driverId);
		params.put("order_id", purchaseCarInfo.getOrder_id());
		params.put("drive_brand", purchaseCarInfo.getDrive_brand());
		// Purchase details go out only when to_buy is exactly "1"; any other value, null included,
		// sends just the comment with to_buy forced to "0".
		if ("1".equals(purchaseCarInfo.getTo_buy())) {
			params.put("buy_time", purchaseCarInfo.getBuy_time());
			params.put("min_cost", purchaseCarInfo.getMin_cost());
			params.put("max_cost", purchaseCarInfo.getMax_cost());
			params.put("is_new", purchaseCarInfo.getIs_new());
			params.put("licenese", purchaseCarInfo.getLicenese());
			params.put("attention_car1", purchaseCarInfo.getAttention_car1());
			params.put("attention_car2", purchaseCarInfo.getAttention_car2());
			params.put("attention_car3", purchaseCarInfo.getAttention_car3());
			params.put("user_mobile", purchaseCarInfo.getUser_mobile());
		} else {
			params.put("comment", purchaseCarInfo.getComment());
			params.put("to_buy", "0");
		}
		get(context, "user-portrait/set-user-info", params, handler);
	}

	public void getMessageList(Context context, String driverId,
			JDHttpResponseHandler<List<NoticeMessageBean>> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("driver_id", driverId);
		get(context, "message/message-list", params, handler);
	}

	public void addPushToken(Context context, String driverId, String token,
			JDHttpResponseHandler<String> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", driverId);
		params.put("device_token", token);
		// addCommonParams runs later and puts mobile_type again as Android, so this value is
		// replaced before signing and sending.
		params.put("mobile_type", "android");
		params.put("identfy", "2");
		get(context, "push/add-token", params, handler);
	}

	public void getOrderPriceStat(Context context, String orderId,
			String surcharge, String distance,
			JDHttpResponseHandler<PriceEstimate> handler) {
		Map<String, Object> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("surchange", surcharge);
		params.put("distance", distance);
		get(context, "pricestat/order-price-stat", params, handler);
	}

	/**
	 * Common fields and the sign are added only when params is non-empty, and they are written
	 * into the caller's map, so a map reused for a second call already holds the previous sign.
	 */
	public <T> void get(Context context, String modelPath,
			Map<String, Object> params, JDHttpResponseHandler<T> handler) {
		RequestParams requestParams = new RequestParams();
		if (params != null && params.keySet().size() > 0) {
			addCommonParams(params);
			for (String key : params.keySet()) {
				requestParams.put(key, params.get(key));
			}
		}
		// The endpoint path has no leading slash, so it is appended directly after hostUrl's
		// trailing slash.
		this.client.get(context, hostUrl.concat(modelPath), requestParams, handler);
	}

	/**
	 * Same flow as get, except that File values are added as file parts, which makes the request
	 * multipart.
	 */
	public <T> void post(Context context, String modelPath,
			Map<String, Object> params, JDHttpResponseHandler<T> handler) {
		RequestParams requestParams = new RequestParams();
		if (params != null && params.keySet().size() > 0) {
			addCommonParams(params);
			for (String key : params.keySet()) {
				if (params.get(key) instanceof File) {
					File file = (File) params.get(key);
					try {
						// If the file cannot be opened, the exception is only printed and that
						// field is dropped, but the request is still sent.
						requestParams.put(key, file, file.getName());
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					requestParams.put(key, params.get(key));
				}
			}
		}
		this.client.post(context, hostUrl.concat(modelPath), requestParams, handler);
	}
}
