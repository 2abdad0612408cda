package cn.zenlenix.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;
import cn.zenlenix.driver.widget.PreferenceRightDetailView;

/**
 * Binds eight required views of the profile layout; driveCarTypeItem is bound but not filled by
 * the activity.
 */
public class UserInfoActivity$$ViewInjector<T extends UserInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws when its id is missing, so every id here must exist in
        // activity_user_info.
        View view = (View) finder.findRequiredView(source, R.id.itemSex, "field 'itemSex'");
        {
            target.sexItem = (PreferenceRightDetailView) finder.castView(view, R.id.itemSex, "field 'itemSex'");
        }
        view = (View) finder.findRequiredView(source, R.id.itemDriveAge, "field 'itemDriveAge'");
        {
            target.driveAgeItem = (PreferenceRightDetailView) finder.castView(view, R.id.itemDriveAge,
                    "field 'itemDriveAge'");
        }
        view = (View) finder.findRequiredView(source, R.id.itemDriveGroup, "field 'itemDriveGroup'");
        {
            target.driveGroupItem = (PreferenceRightDetailView) finder.castView(view, R.id.itemDriveGroup,
                    "field 'itemDriveGroup'");
        }
        view = (View) finder.findRequiredView(source, R.id.itemDriveCarType, "field 'itemDriveCarType'");
        {
            target.driveCarTypeItem = (PreferenceRightDetailView) finder.castView(view, R.id.itemDriveCarType,
                    "field 'itemDriveCarType'");
        }
        view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        {
            target.userNameText = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        }
        view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        {
            target.phoneText = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        }
        view = (View) finder.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
        {
            target.userHeadImage = (ImageView) finder.castView(view, R.id.ivUserHead, "field 'ivUserHead'");
        }
        // The vehicle rows and divider are appended to this panel at runtime, after the views
        // declared in the layout.
        view = (View) finder.findRequiredView(source, R.id.panelContentView, "field 'panelContentView'");
        {
            target.contentPanel = (LinearLayout) finder.castView(view, R.id.panelContentView, "field 'panelContentView'");
        }
    }

    @Override
    public void reset(T target) {
        target.sexItem = null;
        target.driveAgeItem = null;
        target.driveGroupItem = null;
        target.driveCarTypeItem = null;
        target.userNameText = null;
        target.phoneText = null;
        target.userHeadImage = null;
        target.contentPanel = null;
    }
}
