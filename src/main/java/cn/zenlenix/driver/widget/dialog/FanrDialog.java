/*
 * Abstract DialogFragment base for the app's dialogs. A subclass supplies getLayoutId and fills
 * its views in initViews, which onCreateView calls right after inflating the layout into rootView,
 * so subclass fields must be set before the view is created. onCreate applies a frameless style,
 * onStart widens the window to the display width less a margin on each side, and onDestroyView
 * notifies the optional dismiss listener.
 */
package cn.zenlenix.driver.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.utils.UIUtils;

public abstract class FanrDialog extends DialogFragment {
    protected View rootView;
    protected FanrDialog.OnFanrDismissListener dismissListener;
    protected FragmentActivity activity = getActivity();

    public void setDismissListener(OnFanrDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    protected abstract int getLayoutId();

    protected void initViews(){
        /** not implement here*/
    }

    /**
     * Margin per side, which onStart subtracts twice: if 20dp converts to 60px, a 1080px-wide
     * display gives a 960px-wide dialog.
     */
    protected int getHorizontalMargin(){
        return  UIUtils.dip2px(20, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FanrDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A teardown for recreation is no dismiss, so the listener is told only of a real one.
        if (dismissListener != null && !getActivity().isChangingConfigurations())
            dismissListener.onDismiss(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the size is set
        // only when a dialog window exists.
        if (dialog != null) {
            dialog.getWindow().setLayout(display.getWidth() - getHorizontalMargin() * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        /**avoid java.lang.IllegalStateException: Fragment already added */
        if (!this.isAdded()){
            super.show(manager, tag);
        }
    }

    public interface OnFanrDismissListener{
        public void onDismiss(DialogFragment dialog);
    }
}
