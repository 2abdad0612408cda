// Stand-in for the adapter of the "spinnerwheel" wheel widget library, which no registry serves:
// the items of a WheelVerticalView, shown by their toString(), and the text size to show them in.
package spinnerwheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

	private final T[] items;
	private int textSize;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	/** Text size in sp; 0 (unset) keeps the wheel's own size. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
