/*
 * Static helpers used across the app: money and time formatting, phone number checks, the device
 * id, MD5 hex digests, a full-size loading view and hiding the soft keyboard. The compiled phone
 * pattern is the only state held. getDeviceId needs the JDApplication instance to exist before it
 * is called.
 */
package cn.zenlenix.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.widget.JDLoadingView;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public final class JDUtils {

    /**
     * Compiled once and reused. It needs a leading 1, a second digit from 3 to 9, then nine more
     * digits, eleven in all: "13800000001" passes, while "12800000001" and "1380000" fail.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private JDUtils() {
    }

    /**
     * 金额（分）转为元，保留两位小数：3550 为 "35.50"，null 为 "0.00"
     */
    public static String centsToYuan(Integer cents) {
        if (cents == null) {
            return "0.00";
        }
        // valueOf(unscaled, 2) moves the decimal point two places left, so 5 gives "0.05" and -120
        // gives "-1.20"; toPlainString keeps exponent notation out of the text.
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    public static String toPriceString(Integer cents) {
        return centsToYuan(cents);
    }

    /**
     * The int is boxed on the way in, so the null branch never applies here.
     */
    public static String formatCents(int cents) {
        return centsToYuan(cents);
    }

    /**
     * 服务器时间（秒）转为 "yyyy-MM-dd HH:mm"，null 为空串
     */
    public static String formatTime(Long seconds) {
        if (seconds == null) {
            return "";
        }
        // Seconds times 1000 gives the milliseconds that Date expects; the text is rendered in the
        // device's default time zone.
        return formatDate(new Date(seconds * 1000L), "yyyy-MM-dd HH:mm");
    }

    /**
     * 服务器时间（秒）转为 "yyyy-MM-dd"
     */
    public static String formatDate(long seconds) {
        return formatDate(new Date(seconds * 1000L), "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat instances must not be
        // shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(JDApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * MD5，小写十六进制
     */
    public static String digest(byte[] data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Masking with 0xff turns a signed byte into 0..255, so -1 prints as "ff"; the 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 在容器中加入一个铺满的加载状态控件
     */
    public static JDLoadingView createLoadingView(ViewGroup container) {
        JDLoadingView loadingView = new JDLoadingView(container.getContext());
        container.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return loadingView;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still supplies the window token the input
            // manager needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
