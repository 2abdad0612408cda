// Stand-in for the vertical wheel of the "spinnerwheel" wheel widget library, which no registry
// serves: an android.widget.NumberPicker that shows the items of an ArrayWheelAdapter and reports
// the index of the item under its selector.
package spinnerwheel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import spinnerwheel.adapters.ArrayWheelAdapter;

public class WheelVerticalView extends NumberPicker {

	public WheelVerticalView(Context context) {
		super(context);
		init();
	}

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Items are picked by turning the wheel, not typed in.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		int count = adapter.getItemsCount();
		// An empty adapter shows one blank row.
		String[] texts = new String[Math.max(count, 1)];
		texts[0] = "";
		for (int i = 0; i < count; i++) {
			texts[i] = adapter.getItemText(i);
		}
		// The displayed values must never be shorter than the range, so they are cleared first.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(texts.length - 1);
		setDisplayedValues(texts);
		setWrapSelectorWheel(false);
		// Below Android Q, the adapter's text size is ignored, because NumberPicker.setTextSize
		// exists only from API 29.
		if (adapter.getTextSize() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
					getResources().getDisplayMetrics()));
		}
	}

	public int getCurrentItem() {
		return getValue();
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}
}
