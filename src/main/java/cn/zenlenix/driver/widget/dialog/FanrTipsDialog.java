/*
 * Single-button message dialog: the button with id confirm only dismisses it, and the
 * OnFanrDismissListener passed to showMessage is called from the base class when the view is torn
 * down. The tag is the message followed by the class name.
 */
package cn.zenlenix.driver.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import cn.zenlenix.driver.R;

public class FanrTipsDialog extends FanrDialog {

    protected TextView messageView;
    private String message;

    public FanrTipsDialog(){
        super();
    }

    public static FanrTipsDialog newInstance(){
        return new FanrTipsDialog();
    }

    public void showMessage(FragmentManager fm, String message, OnFanrDismissListener dismissListener){
        // show only commits a fragment transaction that runs later, so message and dismissListener
        // are assigned before initViews reads them.
        show(fm, message + FanrTipsDialog.class.getName());
        this.message = message;
        this.dismissListener = dismissListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_button_alert_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        messageView = (TextView)rootView.findViewById(R.id.message_alert);
        TextView button = (TextView)rootView.findViewById(R.id.confirm);
        messageView.setText(message);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
