/*
 * Shows a full-screen popup at the bottom of an activity, with a title and a vertical wheel of
 * string items, and reports the index chosen on confirm to an OnItemSelectedListener. The
 * constructor displays the popup at once, then wires the wheel and buttons in initWheel.
 * setSelectedIndex and the listener can be set afterwards, and show redisplays the popup after
 * dismiss.
 */
package cn.zenlenix.driver.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.utils.JDUtils;

import java.util.ArrayList;
import java.util.List;

import spinnerwheel.WheelVerticalView;
import spinnerwheel.adapters.ArrayWheelAdapter;

/**
 * 底部弹出的滚轮选择窗口
 *
 */
public class JDSelectWindow {
	private View contentView;
	WheelVerticalView wheelView;
	private Activity activity;
	PopupWindow popupWindow;
	private ArrayWheelAdapter wheelAdapter;
	private List<String> items = new ArrayList<String>();
	private int selectedIndex = 0;
	
	OnItemSelectedListener itemSelectedListener;

	public JDSelectWindow(Activity activity, List<String> items, String title){
		this.activity = activity;
		// A null list keeps the empty default, giving a wheel with no items.
		if(items != null)
			this.items = items;
		LayoutInflater inflater = LayoutInflater.from(activity);
		contentView = inflater.inflate(R.layout.jd_layout_wheel_select, null);
		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The content view fills the window, so taps on the backdrop rather than on a child that
		// takes the click dismiss the popup; since outside touch is set to true above, this check
		// passes.
		contentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(popupWindow.isOutsideTouchable()){
					popupWindow.dismiss();
				}
			}
		});
		((TextView)contentView.findViewById(R.id.titleText)).setText(title);
		// The soft keyboard is hidden before the popup covers the screen.
		JDUtils.hideSoftInput(activity);
		popupWindow.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
		popupWindow.update();
		initWheel();
	}
	
	private void initWheel(){
		wheelView = (WheelVerticalView) contentView.findViewById(R.id.wheelView);
        wheelAdapter = new ArrayWheelAdapter<Object>(
        		contentView.getContext(), items.toArray());
        wheelAdapter.setTextSize(18);
        wheelView.setViewAdapter(wheelAdapter);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.Button1);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.Button2);
        confirmButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemSelectedListener != null){
					// Reports the wheel's current position, an index into items, then closes the
					// popup.
					itemSelectedListener.onItemSelected(wheelView.getCurrentItem());
				}
				dismiss();
			}
		});
        cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        // Applies the index stored so far, 0 unless set earlier; a later setSelectedIndex moves
        // the wheel directly.
        wheelView.setCurrentItem(selectedIndex);
	}
	public void show(){
		
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        JDUtils.hideSoftInput(activity);
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		if(wheelView != null)
			wheelView.setCurrentItem(selectedIndex);
	}
        
    public void setOnItemSelectedListener(OnItemSelectedListener listener){
		this.itemSelectedListener = listener;
	}
        
    public void dismiss(){
    	popupWindow.dismiss();
    }
    public interface OnItemSelectedListener{
    	public void onItemSelected(int selectedIndex);
    }

}
