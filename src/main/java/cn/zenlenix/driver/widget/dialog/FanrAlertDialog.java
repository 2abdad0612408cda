/*
 * Two-button message dialog built on FanrDialog. showMessage and showWithButtons store the
 * message, button texts and listeners in fields and then call show, with the message followed by
 * the class name as the tag. initViews reads those fields later, when the base class creates the
 * view. showMessage clears both texts so the default labels appear.
 */
package cn.zenlenix.driver.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenlenix.driver.R;

public class FanrAlertDialog extends FanrDialog {
    private TextView messageView;
    private String message;
    private String positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener;

    public FanrAlertDialog(){}

    public static FanrAlertDialog newInstance(){
        return new FanrAlertDialog();
    }

    public void showMessage(FragmentManager fm, String message, View.OnClickListener listener){
        this.message = message;
        this.positiveListener = listener;
        this.positiveText = null;
        this.negativeText = null;
        show(fm, message + FanrAlertDialog.class.getName());
    }

    /**
     * @param positiveText 右边的字
     * @param negativeText 左边的字
     * @param message
     * @param positiveListener 右边的监听
     * @param negativeListener 左边的监听
     */
    public void showWithButtons(FragmentManager fm, String positiveText, String negativeText, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener){
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        show(fm, message + FanrAlertDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bomb_double_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        messageView = (TextView)rootView.findViewById(R.id.message_alert);
        TextView cancel = (TextView)rootView.findViewById(R.id.confirm);
        messageView.setText(message);
        // The view with id confirm takes the negative listener and text, and just dismisses when
        // no listener is given. A supplied listener replaces the dismissal, so it must close the
        // dialog itself if the dialog should close.
        if (negativeListener != null){
            cancel.setOnClickListener(negativeListener);
        }else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // The view with id cancel is the positive button, wired the same way from
        // positiveListener.
        TextView confirm = (TextView)rootView.findViewById(R.id.cancel);
        if (positiveListener == null){
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            confirm.setOnClickListener(positiveListener);
        }


        // TextUtils.isEmpty is true for both null and an empty string, so either falls back to the
        // string resources cancel and confirm.
        if (!TextUtils.isEmpty(negativeText))
            cancel.setText(negativeText);
        else
            cancel.setText(R.string.cancel);

        if (!TextUtils.isEmpty(positiveText))
            confirm.setText(positiveText);
        else
            confirm.setText(R.string.confirm);
    }
}
