/*
 * Binds MoreActivity's views once its layout is set. inject looks up each required view by id and
 * stores the version text and service item in the activity's fields. It also gives five items
 * click listeners, each of which calls the matching activity method. reset clears only the two
 * stored fields, and the listeners stay on their views.
 */
package cn.zenlenix.driver.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenlenix.driver.R;

public class MoreActivity$$ViewInjector<T extends MoreActivity> implements Injector<T> {
    /**
     * The description string passed with each lookup names the field or method in the error raised
     * when an id is missing from the layout, so every id used here must exist in the activity's
     * layout.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        View view;
        // The service item is both stored in a field and made clickable, so one lookup serves both
        // uses. The local view is then reused for each later item.
        view = finder.findRequiredView(source, R.id.item_service, "field 'itemService' and method 'showServiceInfo'");
        target.itemService = finder.castView(view, R.id.item_service, "field 'itemService'");
        // Each listener here extends ButterKnife's debouncing listener, which drops a click that
        // comes too soon after the previous one, and forwards the click to one activity method.
        view.setOnClickListener(new ServiceClickListener(target));
        view = finder.findRequiredView(source, R.id.item_check_update, "method 'checkUpdate'");
        view.setOnClickListener(new CheckUpdateClickListener(target));
        view = finder.findRequiredView(source, R.id.item_my_feedback, "method 'feedback'");
        view.setOnClickListener(new FeedbackClickListener(target));
        view = finder.findRequiredView(source, R.id.item_setting, "method 'showSettings'");
        view.setOnClickListener(new SettingsClickListener(target));
        view = finder.findRequiredView(source, R.id.item_notice, "method 'showNotices'");
        // The notice item gets an anonymous listener that reads the final parameter target
        // directly, while the other items use the named classes below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showNotices();
            }
        });
    }

    /**
     * Only the two stored fields are cleared. The click listeners set in inject remain on their
     * views and keep their reference to the activity.
     */
    @Override public void reset(T target) {
        target.tvVersion = null;
        target.itemService = null;
    }

    /**
     * Each named listener holds the activity in a final field and calls one method on it, so that
     * method must stay visible from this package.
     */
    class ServiceClickListener extends DebouncingOnClickListener {

        final MoreActivity activity;

        ServiceClickListener(MoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.showServiceInfo();
        }
    }

    class CheckUpdateClickListener extends DebouncingOnClickListener {

        final MoreActivity activity;

        CheckUpdateClickListener(MoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.checkUpdate();
        }
    }

    class FeedbackClickListener extends DebouncingOnClickListener {

        final MoreActivity activity;

        FeedbackClickListener(MoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.feedback();
        }
    }

    class SettingsClickListener extends DebouncingOnClickListener {

        final MoreActivity activity;

        SettingsClickListener(MoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.showSettings();
        }
    }
}
