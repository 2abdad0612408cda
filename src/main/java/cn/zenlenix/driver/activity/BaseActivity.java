/*
 * Base screen for the app's activities. onCreate locks portrait orientation and, by default,
 * inflates a shared title layout, then calls the hooks onInitView, initTitleBar and onInitData in
 * that order. While hasCustomLayout is true, a subclass's setContentView calls are redirected into
 * the body container of that shared layout. The title bar gets a left view built from overridable
 * factories (an icon image, or else a text button with the default title), and both kinds close
 * the activity on click; an optional right view comes from createRightView. The class also
 * provides a lazily created loading overlay, a progress dialog and toasts. It also registers a
 * user-state listener that finishes the screen when the user becomes null, and it forwards pause
 * and resume to the push and analytics SDKs.
 */
package cn.zenlenix.driver.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.UserBean;
import cn.zenlenix.driver.manager.UserManager;
import cn.zenlenix.driver.utils.JDUtils;
import cn.zenlenix.driver.widget.JDLoadingView;
import cn.zenlenix.driver.widget.JDToast;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

	public JDApplication app;
	protected LayoutInflater inflater;
	protected View rightView;
	protected View leftView;
	protected TextView titleView;
	protected ImageView backgroundImage;
	protected RelativeLayout bodyContainer;
	public ViewGroup titleBarLayout;

	private WindowManager windowManager;
	private ProgressDialog progressDialog;
	/**
	 * Set from the display metrics only when hasCustomLayout is true; otherwise it stays 0, and
	 * every padding computed from it comes out as 0 px.
	 */
	protected float density = 0.0f;

	/**
	 * The loading view is created on demand by whichever of showLoading, setOnManageClickListener
	 * or showLoadingState runs first.
	 */
	private RelativeLayout loadingContainer = null;
	private JDLoadingView loadingView = null;

	/**
	 * 创建存放用户头像或者其他图片的Imageview
	 * 
	 * @param imageBitmap
	 * @return
	 */
	protected ImageView createImageView(Bitmap imageBitmap) {
		// Returns null for a null bitmap, and createLeftView relies on that to fall back to the
		// text button.
		ImageView imageView = null;
		if (imageBitmap != null) {
			imageView = new ImageView(this);
			// 20 dp of horizontal padding on each side; for example, a density of 2.0 gives 40 px.
			imageView.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setImageBitmap(imageBitmap);
			imageView.setOnClickListener(createBackClickListener());
		}
		return imageView;
	}

	/**
	 * 创建显示在TitleBar上的文本
	 * 
	 * @param titleText
	 * @return
	 */
	protected TextView createTextView(String titleText) {
		float screenDensity = getResources().getDisplayMetrics().density;
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		// Reads the display density directly instead of the density field, so the width is right
		// even before that field is set; for example, a density of 3.0 caps the width at 300 px.
		textView.setMaxWidth((int) (screenDensity * 100.0f));
		textView.setShadowLayer(1.0f, 0.0f, 1.0f, 1275068416);
		textView.setSingleLine(true);
		textView.setTextColor(Color.BLACK);
		textView.setText(titleText);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		textView.setVisibility(View.VISIBLE);
		return textView;
	}

	/**
	 * 设置右侧文本的可视性
	 * 
	 * @param visibility
	 */
	protected void setRightViewVisibility(int visibility) {
		if (this.rightView != null) {
			this.rightView.setVisibility(visibility);
		}
	}

	/**
	 * 重新创建并显示rightView
	 */
	protected void refreshRightView() {
		if (this.rightView != null) {
			// Removes the old view first, otherwise the title bar would hold both the old and the
			// new right view.
			this.titleBarLayout.removeView(this.rightView);
		}
		// setRightView ignores null, so if the factory returns null, no right view is added.
		setRightView(createRightView());
	}

	protected void initTitleBar() {
		// The layout from getLayoutId must contain R.id.root, and that view must be a ViewGroup.
		this.titleBarLayout = (ViewGroup) findViewById(R.id.root);
		this.titleBarLayout.setPadding(0, 0, 0, 0);
		// Goes two levels up from the title bar, takes that ancestor's first child and clears its
		// padding, so this depends on the exact view hierarchy around the layout.
		ViewGroup contentFrame = (ViewGroup) ((ViewGroup) this.titleBarLayout.getParent().getParent()).getChildAt(0);
		contentFrame.setPadding(0, 0, 0, 0);
		this.titleView = (TextView) findViewById(R.id.text_title);
		initLeftView();
		this.rightView = createRightView();
		if (this.rightView != null) {
			setRightView(this.rightView);
		}
	}

	protected void initLeftView() {
		// Removing the previous left view lets initLeftView be called again to swap in a new one.
		if (this.leftView != null) {
			this.titleBarLayout.removeView(this.leftView);
		}
		this.leftView = createLeftView();
		if (this.leftView != null) {
			this.leftView.setBackgroundResource(R.drawable.bg_titlebar_item);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// An image gets 16 dp of right padding only, and a text view gets 16 dp on both sides
			// (32 px each at density 2.0); any other view type keeps its own padding.
			if (this.leftView instanceof ImageView) {
				this.leftView.setPadding(0, 0, (int) (16.0f * this.density), 0);
			} else if (this.leftView instanceof TextView) {
				this.leftView.setPadding((int) (16.0f * this.density), 0, (int) (16.0f * this.density), 0);
			}
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			this.titleBarLayout.addView(this.leftView, params);
		}
	}

	/**
	 * 创建title左侧默认的文字按钮
	 */
	protected View createDefaultTextView() {
		float screenDensity = getResources().getDisplayMetrics().density;
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setMaxWidth((int) (screenDensity * 100.0f));
		textView.setShadowLayer(1.0f, 0.0f, 1.0f, 1275068416);
		textView.setSingleLine(true);
		textView.setText(getDefaultTitle());
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		textView.setVisibility(View.VISIBLE);
		textView.setOnClickListener(createBackClickListener());
		return textView;
	}

	/**
	 * 创建TitleBar中的左侧部分,可以用于在titleBar中显示icon图标或者用户头像
	 */
	protected View createLeftView() {
		// The order of choice is the icon from getLeftIcon, then a text button when
		// getDefaultTitle is non-null, then no left view at all.
		View leftView = createImageView(getLeftIcon());
		if (leftView == null) {
			if (getDefaultTitle() != null) {
				leftView = createDefaultTextView();
			} else {
				leftView = null;
			}
		}
		return leftView;
	}

	/**
	 * 左侧icon，子类可重写改变
	 */
	protected Bitmap getLeftIcon() {
		return null;
	}

	/**
	 * 左侧默认标题，子类可重写改变
	 */
	protected String getDefaultTitle() {
		return getString(R.string.app_name);
	}

	/**
	 * 点击关闭当前页面
	 * 
	 * @return
	 */
	protected View.OnClickListener createBackClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseActivity.this.finish();
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every activity is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.windowManager = getWindowManager();
		inflater = LayoutInflater.from(this);
		app = (JDApplication) getApplication();

		// When false, no layout is inflated, density, backgroundImage and the title bar stay
		// unset, and the init hooks are not called.
		if (hasCustomLayout()) {
			// Calls super directly because the overridden setContentView would look up
			// body_container before any layout exists.
			super.setContentView(getLayoutId());
            // Set before the hooks run, so onInitView and the title-bar padding see the real
            // density.
            density = getResources().getDisplayMetrics().density;
            backgroundImage = (ImageView) findViewById(R.id.image_logo);
            backgroundImage.setVisibility(View.GONE);
            // These hooks run before a subclass's own onCreate continues, so content that the
            // subclass adds later with setContentView does not exist yet inside onInitView.
            onInitView();
            initTitleBar();
            onInitData();
        }
        // Looked up in both branches; if the current layout has no loading_container, the field is
        // null.
        loadingContainer = (RelativeLayout) findViewById(R.id.loading_container);
        // Paired with the removal in onDestroy.
        app.userManager.addOnUserStateChangeListener(userStateListener);
    }

	protected int getLayoutId() {
		return R.layout.activity_sys_title;
	}

	protected boolean hasCustomLayout() {
		return true;
	}

	protected View createRightView() {
		return null;
	}

	public void onInitView() {
	}

	public void onInitData() {
	}

	public void showLoadingView() {
		// The string id of -1 fails the positive check in showLoading, so only the state is
		// applied and no text is set.
		showLoading(1, -1);
	}

	public void showLoading(int state, int stateStringId) {
		loadingContainer.setVisibility(View.VISIBLE);
		if (loadingView == null) {
			loadingView = JDUtils.createLoadingView(loadingContainer);
		}
		try {
			// Only positive ids are resolved, and a failure while setting the text is only logged,
			// so setState below still runs.
			if (stateStringId > 0) {
				loadingView.setStateText(state, getString(stateStringId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadingView.setState(state);
	}

	public void showContent() {
		// bodyContainer is set only by setContentView, so a content view must have been set before
		// this is called.
		loadingContainer.setVisibility(View.GONE);
		bodyContainer.setVisibility(View.VISIBLE);
	}

	public void setTitleText(int stringId) {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(stringId);
		}
	}

	/**
	 * 自定义吐司显示的方法
	 */
	protected void showToast(String message) {
		JDToast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected void showToastRes(int messageId) {
		JDToast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
	}

	protected void hideLogo() {
		backgroundImage.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the root's XML layout params; the next overload
		// replaces them with MATCH_PARENT for both dimensions.
		setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (hasCustomLayout()) {
			// Looked up on every call, so each call adds one more child to the body container and
			// does not replace the earlier one.
			bodyContainer = (RelativeLayout) findViewById(R.id.body_container);
			bodyContainer.addView(view, params);
		} else {
			super.setContentView(view);
		}
	}

	protected UserManager.OnUserStateChangeListener userStateListener = new UserManager.OnUserStateChangeListener() {
		@Override
		public void onUserStateChanged(UserBean userBean) {
			// A null user finishes every screen whose listener is still registered.
			if (userBean == null) {
				finish();
			}
		}
	};

	protected void setRightView(View view) {
		if (view != null) {
			this.rightView = view;
			rightView.setBackgroundResource(R.drawable.bg_titlebar_item);
			if (this.rightView instanceof TextView) {
				// A text view gets 18 dp on both sides (36 px at density 2.0), while an image view
				// gets 16 dp on the left only and keeps its other padding.
				rightView.setPadding((int) (18 * density), rightView.getPaddingTop(), (int) (18 * density),
						rightView.getPaddingBottom());
			} else if (this.rightView instanceof ImageView) {
				rightView.setPadding((int) (16 * density), rightView.getPaddingTop(), rightView.getPaddingRight(),
						rightView.getPaddingBottom());
			}

			// Reuses any RelativeLayout params the caller already attached, so their rules are
			// kept and the two alignment rules below are added to them.
			RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) view.getLayoutParams());
			if (params == null) {
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

			}
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			this.titleBarLayout.addView(this.rightView, params);
		}
	}

	public void setOnManageClickListener(JDLoadingView.OnManageClickListener onManageClickListener) {
		// Created here if needed, so a listener can be attached before the loading view is first
		// shown.
		if (loadingView == null) {
			loadingView = JDUtils.createLoadingView(loadingContainer);
		}
		loadingView.setOnManageListener(onManageClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the user manager would still hold this activity's listener after the
		// activity is destroyed.
		app.userManager.removeOnUserStateChangeListener(userStateListener);
		// Dismissing avoids leaving a dialog attached to the window of a destroyed activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	public void showProgressDialog(String message) {
		// One dialog is reused per activity, and each call replaces its message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void showLoadingState(int state) {
		// Unlike showLoading, this does not make the loading container visible.
		if (loadingView == null) {
			loadingView = JDUtils.createLoadingView(loadingContainer);
		}
		loadingView.setState(state);
	}

	public void showDefaultProgress() {
		showProgressDialog(getString(R.string.hint_loading));
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
