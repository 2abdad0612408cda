/*
 * Turns AsyncHttpClient's raw responses into JDResult objects and routes them to overridable
 * callbacks. The final byte-level onSuccess and onFailure parse the body with parseResponse, on a
 * new thread unless the client is synchronous or already on a pool thread. postRunnable then
 * delivers either a JDResult to onResultSuccess or onResultFailure, or the raw text to the String
 * onSuccess or onFailure. Each of these four default callbacks ends in handleResult, which returns
 * the app to login on session error codes, so an override that keeps that check has to call
 * handleResult itself.
 */
package cn.zenlenix.driver.http;

import android.content.Intent;
import android.util.Log;

import cn.zenlenix.corelibs.utils.TimeUtils;
import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.activity.LoginActivity;
import cn.zenlenix.driver.bean.JDResult;
import cn.zenlenix.driver.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;

public class JDHttpResponseHandler<T> extends TextHttpResponseHandler {
	/**
	 * Set to true by the constructor; with it true, a body that cannot be parsed is reported as a
	 * failure rather than as text success.
	 */
	boolean parseJson;
	/**
	 * The anonymous TypeReference subclass carries the real type argument of T to fastjson, which
	 * plain generics lose at runtime.
	 */
	private TypeReference<JDResult<T>> typeRef;

	public JDHttpResponseHandler(TypeReference<JDResult<T>> type) {
		// This charset is what getCharset returns when the body bytes are decoded to text.
		super("UTF-8");
		this.parseJson = true;
		this.typeRef = type;
	}

	// Returns the parsed JDResult, or the raw response string when it cannot be parsed.
	protected Object parseResponse(byte[] responseBody) throws JSONException {
		// Returns null only for a null body. Parse errors are caught below, so for any other body
		// the result is either the parsed JDResult or the raw response text.
		Object result = null;
		if (responseBody != null) {
			Object jsonData = null;
			String responseString = getResponseString(responseBody, getCharset());
			// Only the URL without its query string is logged, through getRequestUrlForLog.
			LogUtil.debug(String.valueOf(TimeUtils.getCurrentTime())
					+ "       JDHttpResponseHandler   " + "Request url:"
					+ getRequestUrlForLog());
			LogUtil.debug("JDHttpResponseHandler   " + "Response data:" + responseString);
			try {
				if (this.typeRef != null) {
					jsonData = JSON.parseObject(responseString, this.typeRef);
				} else {
					jsonData = JSONObject.parseObject(responseString,
							new TypeReference<JDResult<T>>() {
							});
				}
			} catch (Exception ex) {
				LogUtil.error(ex.getMessage());
				ex.printStackTrace();
			}
			result = jsonData;
			// A failed or null parse falls back to the raw text, which the final callbacks treat
			// as an unparsable body.
			if (result == null) {
				JDResult<T> jdResult = new JDResult<>();
				jdResult.setCode(1);
				jdResult.setResult(null);
				jdResult.setMessage("数据解析出错");
				result = responseString;
			}
		}
		return result;
	}

	// Drops the query string so request parameters such as access_token and sign are not logged.
	private String getRequestUrlForLog() {
		// For example, a/b?x=1&sign=z is logged as a/b; a URL without '?' is returned unchanged.
		String url = getRequestURI().toString();
		int queryStart = url.indexOf('?');
		return queryStart >= 0 ? url.substring(0, queryStart) : url;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		Log.w("JDHttpResponseHandler",
				"onSuccess(int, Header[], String) was not overriden, but callback was received");
		JDResult<T> result = new JDResult<>();
		result.setMessage(responseBody);
		handleResult(result);
	}

	public void onResultSuccess(int statusCode, Header[] headers, JDResult<T> response) {
		Log.w("JDHttpResponseHandler",
				"onSuccess(int, Header[], T) was not overriden, but callback was received");
		// A null response is replaced by an empty JDResult so that handleResult can read its code.
		if (response == null) {
			response = new JDResult<>();
		}
		handleResult(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody,
			Throwable error) {
		JDResult<T> result = new JDResult<>();
		result.setCode(1);
		result.setMessage("无法连接网络服务器");
		handleResult(result);
	}

	public void onResultFailure(int statusCode, Header[] headers, Throwable throwable,
			JDResult<T> error) {
		// A null error, as passed when the body is missing or parsing throws, becomes a code-1
		// result with the fixed connection-failure message.
		if (error == null) {
			error = new JDResult<>();
			error.setCode(1);
			error.setMessage("无法连接网络服务器");
		}
		handleResult(error);
	}

	@Override
	public final void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		// A 204 has no body, so nothing is parsed: a code-0 JDResult goes straight to
		// onResultSuccess on the current thread.
		if (statusCode != HttpStatus.SC_NO_CONTENT) {
			Runnable parser = new Runnable() {
				@Override
				public void run() {
					try {
						final Object jsonResponse = JDHttpResponseHandler.this
								.parseResponse(responseBody);
						JDHttpResponseHandler.this
								.postRunnable(new Runnable() {
									@Override
									@SuppressWarnings("unchecked")
									public void run() {
										// Dispatch on what parseResponse returned: a JDResult
										// means success, and a String means text that could not be
										// parsed.
										if (!JDHttpResponseHandler.this.parseJson
												&& jsonResponse == null) {
											onSuccess(statusCode, headers,
													(String) jsonResponse);
										} else if (jsonResponse instanceof JDResult) {
											onResultSuccess(statusCode,
													headers,
													(JDResult<T>) jsonResponse);
										} else if (jsonResponse instanceof String) {
											if (JDHttpResponseHandler.this
													.parseJson) {
												// With parseJson true, unparsable text turns a
												// successful HTTP reply into onFailure carrying a
												// JSONException.
												onFailure(statusCode,
														headers,
														(String) jsonResponse,
														new JSONException(
																"Response cannot be parsed as JSON data"));
											} else {
												onSuccess(statusCode,
														headers,
														(String) jsonResponse);
											}
										}
									}
								});
					} catch (final JSONException ex) {
						JDHttpResponseHandler.this.postRunnable(new Runnable() {
							@Override
							public void run() {
								JDHttpResponseHandler.this.onResultFailure(statusCode,
										headers, ex, null);
							}
						});
					}
				}
			};
			// Parsing moves to a new thread only when the client neither runs synchronously nor
			// already runs on a pool thread; otherwise it runs inline here.
			if (!getUseSynchronousMode() && !getUsePoolThread()) {
				new Thread(parser).start();
			} else {
				parser.run();
			}
		} else {
			JDResult<T> emptyResult = new JDResult<>();
			emptyResult.setCode(0);
			onResultSuccess(statusCode, headers, emptyResult);
		}
	}

	@Override
	public final void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		if (error != null) {
			error.printStackTrace();
			if (responseBody != null) {
				String data = getResponseString(responseBody, getCharset());
				LogUtil.error("OnFailure URL: " + getRequestUrlForLog()
						+ "\n error Message: " + error.getMessage()
						+ "\nresponse String : " + data);
			} else {
				LogUtil.error("OnFailure URL: " + getRequestUrlForLog()
						+ "\n error Message: " + error.getMessage());
			}
		}
		// A failure that has a body is parsed just as on success, but a JDResult goes to
		// onResultFailure and text to onFailure, both with the original error.
		if (responseBody != null) {
			Runnable parser = new Runnable() {
				@Override
				public void run() {
					try {
						final Object jsonResponse = JDHttpResponseHandler.this
								.parseResponse(responseBody);
						JDHttpResponseHandler.this
								.postRunnable(new Runnable() {
									@Override
									@SuppressWarnings("unchecked")
									public void run() {
										if (!JDHttpResponseHandler.this.parseJson
												&& jsonResponse == null) {
											onFailure(statusCode, headers,
													(String) jsonResponse, error);
										} else if (jsonResponse instanceof JDResult) {
											onResultFailure(statusCode,
													headers, error,
													(JDResult<T>) jsonResponse);
										} else if (jsonResponse instanceof String) {
											onFailure(statusCode, headers,
													(String) jsonResponse,
													error);
										}
									}
								});
					} catch (final JSONException ex) {
						JDHttpResponseHandler.this
								.postRunnable(new Runnable() {
									@Override
									public void run() {
										onResultFailure(statusCode,
												headers, ex, null);
									}
								});
					}
				}
			};
			if (!getUseSynchronousMode() && !getUsePoolThread()) {
				new Thread(parser).start();
			} else {
				parser.run();
			}
		} else {
			Log.v("JDHttpResponseHandler",
					"response body is null, calling onFailure(Throwable, JSONObject)");
			// With no body, onResultFailure gets null, and its default then builds the code-1
			// connection-failure result.
			onResultFailure(statusCode, headers, error, null);
		}
	}

	public void handleResult(JDResult<T> result) {
		// Session expired or invalid: clear the user and return to login.
		if (result.getCode() == 1004 || result.getCode() == 1007) {
			JDApplication.getInstance().userManager.setCurrentUser(null);
			Intent intent = new Intent(JDApplication.getInstance(),
					LoginActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
			// Application context rather than from an Activity, and CLEAR_TOP removes the screens
			// above an existing login screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			JDApplication.getInstance().startActivity(intent);
		}
	}
}
