/*
 * Builds a settings-style row from the jd_layout_item layout, with a title, content text, left
 * icon, optional right arrow and an unread badge. Both constructors call initAttributes, which
 * reads the item_indicator XML attributes once and applies text, colors, icon, arrow visibility,
 * divider mode and text sizes. After that, the setters change single parts at runtime. Child views
 * are looked up once and kept in fields, so every setter relies on a constructor having run
 * initAttributes first.
 */
package cn.zenlenix.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenlenix.driver.R;

/**
 * 导航条模型控件
 * 
 */
public class ItemIndicator extends RelativeLayout {

	private Context context;
	private TextView titleText;
	private TextView contentText;
	private ImageView iconImage;
	private ImageView unreadIcon;
	private ImageView rightAccessImage;
	private int iconMode = 2;

	public ItemIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	/**
	 * Converts density-independent pixels to whole pixels, adding 0.5 before truncation to round
	 * to nearest; at density 2.0, 16dp gives 32.5 and returns 32, and at density 1.5, 14dp gives
	 * 21.5 and returns 21.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public ItemIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true, inflate returns this view itself, so the layout's children
		// become children here and the lookups below search them.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.jd_layout_item, this, true);
		titleText = (TextView) layout.findViewById(R.id.titleText);
		contentText = (TextView) layout.findViewById(R.id.contentText);
		iconImage = (ImageView) layout.findViewById(R.id.iconImage);
		unreadIcon = (ImageView) layout.findViewById(R.id.unreadIcon);
		rightAccessImage = (ImageView) layout
				.findViewById(R.id.rightAccessImage);
		View tops = layout.findViewById(R.id.tops);
		View bottoms = layout.findViewById(R.id.buttom);
		// Reads the attributes from the declaring XML tag; the TypedArray must stay open until
		// every read below is done, and it is recycled at the end.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.item_indicator, 0, 0);
		// When no arrow attribute is given, the jd_icon_arrow drawable is used.
		rightAccessImage.setImageResource(typedArray.getResourceId(
				R.styleable.item_indicator_rightAccessImage,
				R.drawable.jd_icon_arrow));
		titleText.setText(typedArray
				.getString(R.styleable.item_indicator_showText));
		contentText.setText(typedArray
				.getString(R.styleable.item_indicator_showContent));
		iconImage.setImageResource(typedArray.getResourceId(
				R.styleable.item_indicator_showIcon, 0));
		// Only the value 1, which is also the default, shows the arrow; any other number hides it
		// with GONE so it takes no space.
		int isRightImage = typedArray.getInteger(
				R.styleable.item_indicator_isRightImage, 1);
		if (isRightImage != 1) {
			rightAccessImage.setVisibility(View.GONE);
		} else {
			rightAccessImage.setVisibility(View.VISIBLE);
		}
		// Colors are applied only when the attribute is present, so a missing attribute keeps the
		// color set in the layout.
		if (typedArray.getColorStateList(R.styleable.item_indicator_levelText) != null) {
			titleText.setTextColor(typedArray
					.getColorStateList(R.styleable.item_indicator_levelText));
		}
		if (typedArray
				.getColorStateList(R.styleable.item_indicator_itemContentColor) != null) {
			contentText
					.setTextColor(typedArray
							.getColorStateList(R.styleable.item_indicator_itemContentColor));
		}

		// Picks which of the top and bottom views show: 0 shows neither, 1 shows top only, 2 (the
		// default) shows bottom only, and any other number shows both.
		iconMode = typedArray.getInteger(R.styleable.item_indicator_iconMode, 2);
		if (iconMode == 0) {
			tops.setVisibility(View.GONE);
			bottoms.setVisibility(View.GONE);
		} else if (iconMode == 1) {
			tops.setVisibility(View.VISIBLE);
			bottoms.setVisibility(View.GONE);
		} else if (iconMode == 2) {
			tops.setVisibility(View.GONE);
			bottoms.setVisibility(View.VISIBLE);
		} else {
			tops.setVisibility(View.VISIBLE);
			bottoms.setVisibility(View.VISIBLE);
		}
		// Sizes are skipped inside the layout editor preview. At runtime the attribute is read in
		// pixels, falling back to 16dp for the title and 14dp for the content, and it is passed as
		// pixels so no second scaling happens.
		if (!isInEditMode()) {
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					typedArray.getDimensionPixelSize(R.styleable.item_indicator_levelTextSize, 
							dpToPx(context, 16f)));
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					typedArray.getDimensionPixelSize(R.styleable.item_indicator_contentTextSize, 
							dpToPx(context, 14f)));
		}
		typedArray.recycle();
	}

	public CharSequence getShowText() {
		return this.titleText.getText();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void setRightAccessImage(Bitmap bitmap) {
		this.rightAccessImage.setImageBitmap(bitmap);
	}

	public void setShowContent(String s) {
		this.contentText.setText(s);
	}

	public void setShowIcon(Bitmap bitmap) {
		this.iconImage.setImageBitmap(bitmap);
	}

	public void setShowText(String s) {
		this.titleText.setText(s);
	}

	/**
	 * A null bitmap is ignored, leaving the current badge image in place.
	 */
	public void setUnreadIcon(Bitmap bitmap) {
		if (bitmap != null) {
			this.unreadIcon.setImageBitmap(bitmap);
		}

	}

	/**
	 * Hiding uses GONE rather than INVISIBLE, so the badge takes no space when off.
	 */
	public void setUnreadIconVisible(boolean visable) {
		if (visable) {
			this.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			this.unreadIcon.setVisibility(View.GONE);
		}

	}
}
