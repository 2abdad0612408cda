/*
 * Binds UserInfoActivity's eight views to its fields. Each id goes through findRequiredView, then
 * castView into the field's declared type. A missing id or a view of the wrong class fails during
 * inject, before any field is used. reset nulls all eight fields, so this injector keeps no view
 * references once reset runs. No click listeners are attached here; the screen only displays data.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenlenix.driver.R;

public class UserInfoActivity$$ViewInjector<T extends UserInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field, so a failed lookup or cast reports which binding
        // broke.
        View view = finder.findRequiredView(source, R.id.itemSex, "field 'sexItem'");
        {
            target.sexItem = finder.castView(view, R.id.itemSex, "field 'sexItem'");
        }
        view = finder.findRequiredView(source, R.id.itemDriveAge, "field 'driveAgeItem'");
        {
            target.driveAgeItem = finder.castView(view, R.id.itemDriveAge,
                    "field 'driveAgeItem'");
        }
        view = finder.findRequiredView(source, R.id.itemDriveGroup, "field 'driveGroupItem'");
        {
            target.driveGroupItem = finder.castView(view, R.id.itemDriveGroup,
                    "field 'driveGroupItem'");
        }
        view = finder.findRequiredView(source, R.id.itemDriveCarType, "field 'driveCarTypeItem'");
        {
            target.driveCarTypeItem = finder.castView(view, R.id.itemDriveCarType,
                    "field 'driveCarTypeItem'");
        }
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'userNameText'");
        {
            target.userNameText = finder.castView(view, R.id.tvUserName, "field 'userNameText'");
        }
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'phoneText'");
        {
            target.phoneText = finder.castView(view, R.id.tvPhone, "field 'phoneText'");
        }
        view = finder.findRequiredView(source, R.id.ivUserHead, "field 'userHeadImage'");
        {
            target.userHeadImage = finder.castView(view, R.id.ivUserHead, "field 'userHeadImage'");
        }
        // contentPanel is the container the activity appends vehicle rows to at runtime.
        view = finder.findRequiredView(source, R.id.panelContentView, "field 'contentPanel'");
        {
            target.contentPanel = finder.castView(view, R.id.panelContentView, "field 'contentPanel'");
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
