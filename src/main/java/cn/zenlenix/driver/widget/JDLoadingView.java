/*
 * Switches one screen area between empty, loading and error panels inflated from jdmanage_layout,
 * with the state field deciding which panel is visible. setState updates the field and the panel
 * visibility together. The single refresh button reads the same field to pick which
 * OnManageClickListener callback to fire. The view starts in the loading state.
 */
package cn.zenlenix.driver.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenlenix.driver.R;

/**
 * 加载状态控件
 * 
 */
public class JDLoadingView extends RelativeLayout {
	private View emptyView = null;
	private RelativeLayout loadingLayout = null;
	private View errorView;
	private String text;
	// 0: 空, 1: 加载中, 2: 错误
	int state = 1;
	OnManageClickListener manageClickListener = null;

	public JDLoadingView(Context context) {
		this(context, null);
	}

	public JDLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JDLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.jdmanage_layout, this);
		emptyView = findViewById(R.id.layout_empty);
		errorView = findViewById(R.id.layout_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_status);
		// Must follow the findViewById calls, since setState touches all three panels.
		setState(1);
		ImageButton refreshButton = (ImageButton) findViewById(R.id.ib_refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (manageClickListener != null) {
					// A click is dropped when no listener is set or when the state is a number
					// other than 0, 1 or 2.
					switch (state) {
					case 1:
						manageClickListener.onLoadingClick(v);
						break;
					case 0:
						manageClickListener.onEmptyClick(v);
						break;
					case 2:
						manageClickListener.onErrorClick(v);
						break;
					}
				}
			}
		});
	}

	/**
	 * 设置状态对应的提示text
	 * 
	 * @param s 状态
	 * @param text 提示text
	 */
	public void setStateText(int s, String text) {
		// Null text is ignored; only state 1 keeps the text, in the text field, while states 0 and
		// 2 accept the call without storing anything.
		if(text != null){
			switch (s) {
			case 1:
				this.text = text;
				break;
			case 0:
				break;
			case 2:
				break;
			}
		}
		
	}

	public void setOnManageListener(OnManageClickListener listener) {
		manageClickListener = listener;
	}

	/**
	 * Any state other than 0, 1 or 2 is stored but leaves the panel visibilities as they were.
	 */
	public void setState(int s) {
		state = s;
		switch (state) {
		case 1:
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			ImageView img = (ImageView) loadingLayout
					.findViewById(R.id.loading_icon);
			// The loading icon's drawable must be an AnimationDrawable or this cast fails; posting
			// defers start to the view's message queue instead of running it during this call.
			final AnimationDrawable drawable = (AnimationDrawable) img
					.getDrawable();
			if (drawable != null) {
				img.post(new Runnable() {
					public void run() {
						drawable.start();
					}
				});
			}

			break;
		case 0:
			emptyView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			break;
		case 2:
			emptyView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			break;
		}

	}

	public interface OnManageClickListener {
		public void onEmptyClick(View v);

		public void onLoadingClick(View v);

		public void onErrorClick(View v);
	}
}
