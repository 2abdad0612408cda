/*
 * Base class for fragments that can wrap a subclass's content view in a layout carrying a loading
 * overlay. onCreateView builds the root view once and returns the same view on later calls.
 * Subclasses supply createContentView and may override useLoadingView and initView. The set/show
 * methods change the overlay's state and visibility only when the overlay is in use. onAttach
 * stores the activity and its application for subclasses.
 */
package cn.zenlenix.driver.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.zenlenix.driver.JDApplication;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.widget.JDLoadingView;
import cn.zenlenix.driver.widget.JDToast;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Built once and kept across view re-creation, so the same hierarchy is returned again instead
     * of being inflated anew.
     */
    protected View rootView = null;
    protected View contentView = null;
    protected FrameLayout contentContainer = null;
    protected JDLoadingView loadingView = null;
    protected Activity activity = null;
    protected JDApplication app = null;

    protected void showToast(final String content) {
        if (getActivity() != null) {
            JDToast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToastRes(final int message) {
        if (getActivity() != null) {
            JDToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast requires the hosting application to be a JDApplication. Subclasses read app,
        // for example to get the current user.
        app = (JDApplication) this.activity.getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds views. Later calls return the cached rootView, so
        // createContentView runs once per fragment instance.
        if (rootView == null) {
            // 如果有Loading操作，则在原始视图上加载一个带有Loading操作的视图
            if (useLoadingView()) {
                rootView = inflater.inflate(R.layout.fragment_base_loading, null);
                contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
                loadingView = (JDLoadingView) rootView.findViewById(R.id.loading_view);
                contentView = createContentView(inflater, container, savedInstanceState);
                if (contentView != null) {
                    // Index 0 places the content before any child already in the container.
                    contentContainer.addView(contentView, 0);
                }
                // initView is called only in the overlay branch, after the content is attached.
                // Without the overlay, subclasses get no initView call from here.
                initView();
            }
            // 如果没有Loading操作，直接使用内容视图
            else {
                // 不用Loading层
                rootView = createContentView(inflater, container, savedInstanceState);
                // With no overlay, loadingView and contentContainer stay null, and the overlay
                // methods below do nothing.
                contentView = rootView;
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ButterKnife bindings, while rootView itself is kept for reuse by onCreateView.
        ButterKnife.reset(this);
    }

    /**
     * 是否使用Loading层，默认使用，子类可覆盖该方法
     */
    public boolean useLoadingView() {
        return true;
    }

    /**
     * 初始化视图
     */
    protected void initView() {

    }

    /**
     * 设置Loading状态
     */
    public void setLoadingState(int tag) {
        // The tag is handed to the loading view unchanged. The call is ignored when there is no
        // overlay or it has not been built yet.
        if (useLoadingView() && loadingView != null) {
            loadingView.setState(tag);
        }
    }

    /**
     * 显示Loading层并设置Loading状态
     */
    public void showLoadingState(int tag) {
        // Makes both the overlay and the content visible, and then applies the tag as the overlay
        // state.
        if (useLoadingView()) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setState(tag);
            }

            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示加载状态
     */
    public void showLoading() {
        if (useLoadingView()) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        // Unlike the other methods, this one dereferences loadingView and contentView without null
        // checks. It must therefore be called only after onCreateView has built the overlay.
        if (useLoadingView()) {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Loading点击监听
     */
    public void setManageClickListener(JDLoadingView.OnManageClickListener listener) {
        if (useLoadingView() && loadingView != null) {
            loadingView.setOnManageListener(listener);
        }
    }

    /**
     * 创建内容区域
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
