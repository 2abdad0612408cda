/*
 * Builds a settings-style row from a layout resource: a title, a content text, a right-side image
 * and optional top and bottom divider lines, all set from XML attributes. Both constructors pass
 * the attribute set to applyAttributes, which inflates the children into this layout, caches the
 * title, content and image views, and applies texts, colors, sizes, image, line visibility and
 * content gravity. The setters and getters act on those cached views, so they rely on
 * applyAttributes having run in the constructor.
 */
package cn.zenlenix.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenlenix.driver.R;

public class PreferenceRightDetailView extends RelativeLayout {

	private TextView content;
	private TextView title;
	private ImageView rightImage;

	/**
	 * Line mode from the lineMode attribute, default 2; only applyAttributes reads it.
	 */
	private int visibilityMode = 2;
	private Context context = null;

	public PreferenceRightDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		applyAttributes(attrs);

	}

	public PreferenceRightDetailView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		applyAttributes(attrs);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 1.75 gives 17.5
	 * + 0.5 = 18.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) ((dp * density) + 0.5f);
	}

	/**
	 * 根据传入的attrs，生成对象
	 * 
	 * @param attrs
	 */
	private void applyAttributes(AttributeSet attrs) {
		// Attaching to this layout makes the title, content, image and line views children of this
		// view, so the findViewById calls below find them.
		View view = LayoutInflater.from(context)
				.inflate(R.layout.commitee_item_preference_detail, this, true);

		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		rightImage = (ImageView) findViewById(R.id.right_img);
		View topLine = findViewById(R.id.line_top_short);// 顶部line
		View bottomLine = findViewById(R.id.line_bottom_long);// 底部line
		// 获取我们的TypeArray，里面存放解析完毕的属性
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.PreferenceRightDetailView, 0, 0);

		// Each attribute is read by its index name in the PreferenceRightDetailView styleable.
		title.setText(typedArray.getString(R.styleable.PreferenceRightDetailView_detailTitle));
		content.setText(typedArray.getString(R.styleable.PreferenceRightDetailView_detailContent));
		// A color is applied only when the attribute is set; otherwise the color from the inflated
		// layout stays.
		if (typedArray.getColorStateList(R.styleable.PreferenceRightDetailView_detailTitleColor) != null) {
			title.setTextColor(typedArray.getColorStateList(R.styleable.PreferenceRightDetailView_detailTitleColor));// title 文字颜色
		}
		if (typedArray.getColorStateList(R.styleable.PreferenceRightDetailView_detailContentColor) != null) {
			content.setTextColor(typedArray.getColorStateList(R.styleable.PreferenceRightDetailView_detailContentColor));// content
																	// 文字颜色
		}
		// Sizes are read in pixels with a 16dp default converted by dpToPx, and set with the pixel
		// unit so the TextView does not scale them again.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				typedArray.getDimensionPixelSize(R.styleable.PreferenceRightDetailView_detailTitleSize, dpToPx(context, 16)));// title 文字大小
		content.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				typedArray.getDimensionPixelSize(R.styleable.PreferenceRightDetailView_detailContentSize, dpToPx(context, 16)));// content 文字大小
		// 获取是否显示箭头
		int mode = typedArray.getInteger(R.styleable.PreferenceRightDetailView_arrowMode, 1);
		int imageResourceId = typedArray.getResourceId(R.styleable.PreferenceRightDetailView_arrowImage,
				R.drawable.commitee_mine_login_name_modify_arrow_image);
		int gravity = 0;
		rightImage.setImageResource(imageResourceId);
		// Only arrowMode 1, which is also the default, shows the image; any other value hides it,
		// though the image resource is set either way.
		if (mode != 1) {
			rightImage.setVisibility(View.GONE);
		} else {
			rightImage.setVisibility(View.VISIBLE);
		}
		// 获取线条显示方式
		visibilityMode = typedArray.getInteger(R.styleable.PreferenceRightDetailView_lineMode, 2);
		gravity = typedArray.getInteger(R.styleable.PreferenceRightDetailView_contentGravity, 0);// 内容显示位置
		// Recycled after the last read; the TypedArray must not be used past this point.
		typedArray.recycle();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);

		// Any value other than 0, 1 or 2, negative ones included, reaches the last branch and
		// shows both lines.
		if (visibilityMode == 0) { // 两条线都不显示
			topLine.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
		} else if (visibilityMode == 1) { // 显示顶部line
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.GONE);
		} else if (visibilityMode == 2) { // 显示底部line
			topLine.setVisibility(View.GONE);
			bottomLine.setVisibility(View.VISIBLE);
		} else { // 显示顶部和底部line
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
		}

		// With no contentGravity attribute the value is 0, so the content is right-aligned; values
		// other than 0, 1 or 2 match no case and keep the gravity from the layout.
		switch (gravity) {
		case 0:
			content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);// 居右
			break;
		case 1:
			content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);// 局左
			break;
		case 2:
			content.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);// 居中
			break;
		}
	}

	public CharSequence getContent() {
		return content.getText();
	}

	public CharSequence getTitle() {
		return title.getText();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void setContent(String str) {
		this.content.setText(str);
	}

	/**
	 * 设置content的显示位置
	 * 
	 * @use android.view.Gravity
	 * @param gravity
	 */
	public void setContentGravity(int gravity) {
		this.content.setGravity(gravity);
	}

	public void setRightBitmap(Bitmap bitmap) {
		this.rightImage.setImageBitmap(bitmap);
	}

	public void setTitle(String str) {
		this.title.setText(str);
	}

	/**
	 * 设置title的显示位置
	 * 
	 * @use android.view.Gravity
	 * @param gravity
	 */
	public void setTitleGravity(int gravity) {
		this.title.setGravity(gravity);
	}

}
