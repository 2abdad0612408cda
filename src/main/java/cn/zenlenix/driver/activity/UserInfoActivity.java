/*
 * Read-only profile screen for a driver. The data comes as a serialized MyInfoBean extra. After
 * injection it fills gender, driving age, group, name, avatar and phone. It then appends one
 * inflated row per vehicle to contentPanel, followed by a single divider. The phone number comes
 * from stored data, not from the bean. When the extra is absent, only the title is set.
 */
package cn.zenlenix.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenlenix.corelibs.utils.ListUtils;
import cn.zenlenix.driver.R;
import cn.zenlenix.driver.bean.MyInfoBean;
import cn.zenlenix.driver.bean.VehicleBean;
import cn.zenlenix.driver.storage.JDStorage;
import cn.zenlenix.driver.utils.imageloader.ImageLoaderUtils;
import cn.zenlenix.driver.widget.PreferenceRightDetailView;

public class UserInfoActivity extends BaseActivity {


    ImageView userHeadImage;
    TextView userNameText;
    TextView phoneText;
    LinearLayout contentPanel;
    PreferenceRightDetailView sexItem;
    PreferenceRightDetailView driveAgeItem;
    PreferenceRightDetailView driveGroupItem;
    PreferenceRightDetailView driveCarTypeItem;


    /**
     * Null when the launching intent carried no driver extra.
     */
    private MyInfoBean myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.inject(this);
        myInfo = (MyInfoBean) getIntent().getSerializableExtra("KEY_DRIVER_BEAN");
        setTitleText(R.string.user_info_page_title);
        // Without the bean every field keeps its layout default.
        if (myInfo != null) {
            sexItem.setContent(myInfo.getDriver().getGender());
            // Driving age is formatted into a string resource rather than shown as a raw value.
            driveAgeItem.setContent(getString(R.string.lbl_drive_age, myInfo.getDriver().getDriver_time()));
            driveGroupItem.setContent(myInfo.getDriver().getGroup().getName());
            // Read from storage with a null default, so no stored number leaves the text empty.
            phoneText.setText(JDStorage.getInstance()
                    .getString("KEY_USER_PHONE_NO", null));
            ImageLoaderUtils.displayImage(userHeadImage, myInfo.getDriver().getIcon());
            userNameText.setText(myInfo.getDriver().getName());
            if (!ListUtils.isEmpty(myInfo.getVehicle_list())) {
                int index = 0;
                for (VehicleBean vehicle : myInfo.getVehicle_list()) {
                    // Inflated with a null parent, so the row's root layout params from XML are
                    // not applied before addView.
                    View vehicleItemView = inflater.inflate(R.layout.view_item_vehicle, null);
                    TextView tvCarName = (TextView) vehicleItemView.findViewById(R.id.tvCarName);
                    TextView tvCarNumber = (TextView) vehicleItemView.findViewById(R.id.tvCarNumber);
                    tvCarName.setText(vehicle.getVehicle_name());
                    tvCarNumber.setText(vehicle.getNumber());
                    contentPanel.addView(vehicleItemView);
                    // Divider line below the last vehicle row
                    if (index == myInfo.getVehicle_list().size() - 1) {
                        View divider = new View(this);
                        ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                1);
                        divider.setLayoutParams(dividerParams);
                        divider.setBackgroundColor(getResources().getColor(R.color.color_90_black));
                        contentPanel.addView(divider);

                    }
                    // Counts the rows added so far, because the for-each loop gives no position.
                    index ++;
                }
            }
        }
    }
}
