/*
 * Toast that shows its message in the custom jd_toast_layout view, centered at the bottom and
 * raised by 92dp. makeText builds one with text and duration, and the setText overrides write into
 * the custom message view. show does nothing while JDApplication has no instance.
 */
package cn.zenlenix.driver.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.R;

public class JDToast extends Toast {
	private TextView messageView = null;

	public JDToast(Context context) {
		super(context);
		View v = LayoutInflater.from(context).inflate(
				R.layout.jd_toast_layout, null);
		messageView = (TextView) v.findViewById(R.id.toast_message);
		setView(v);
		// Converts 92dp to pixels by screen density, so at density 2.0 the toast sits 184 pixels
		// above the bottom edge.
		float height = context.getResources().getDisplayMetrics().density * 92;
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) height);
	}

	public static JDToast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}

	public static JDToast makeText(Context context, CharSequence s,
			int duration) {
		JDToast result = new JDToast(context);
		result.messageView.setText(s);
		result.setDuration(duration);
		return result;
	}

	@Override
	public void setText(int s) {
		messageView.setText(s);
	}

	@Override
	public void setText(CharSequence s) {
		messageView.setText(s);
	}

	@Override
	public void show() {
		// With no application instance, the toast is dropped without any error.
		if (JDApplication.getInstance() != null) {
			super.show();
		}
	}

}
