/*
 * Connects CircleTypeRequireActivity's views to the inflated layout and routes clicks to its
 * onViewClicked. Seven views (the two checkboxes, the age text, the two rows and the two labels)
 * are stored as fields and also given a debounced click listener. The radio buttons and their
 * groups are only stored, and the title bar's save text gets a listener without a field. Each
 * lookup fails when its id is absent, and each cast fails when the view has an unexpected type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class CircleTypeRequireActivity_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread because it touches views and sets listeners; it writes the target's
     * package-private fields directly.
     */
    @UiThread
    public CircleTypeRequireActivity_ViewBinding(final com.cq.xiangwan.activity.circle.CircleTypeRequireActivity target, View source) {
        // Reused for each view that needs both a field and a listener, so the found view is cast
        // once and that same instance gets the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.cbVerify, "field 'cbVerify' and method 'onViewClicked'");
        target.cbVerify = Utils.castView(view, R.id.cbVerify, "field 'cbVerify'", CheckBox.class);
        // Debounced: after one click, further clicks on any debounced view are ignored until the
        // main thread runs the re-enable task it posts, so a quick double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbNoVerify, "field 'cbNoVerify' and method 'onViewClicked'");
        target.cbNoVerify = Utils.castView(view, R.id.cbNoVerify, "field 'cbNoVerify'", CheckBox.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No click listener here; the activity attaches its checked-change listener to the two
        // groups itself.
        target.radioSexNoLimit = Utils.findRequiredViewAsType(source, R.id.radioSexNoLimit, "field 'radioSexNoLimit'", RadioButton.class);
        target.radioSexMaleLimit = Utils.findRequiredViewAsType(source, R.id.radioSexMaleLimit, "field 'radioSexMaleLimit'", RadioButton.class);
        target.radioSexFemaleLimit = Utils.findRequiredViewAsType(source, R.id.radioSexFemaleLimit, "field 'radioSexFemaleLimit'", RadioButton.class);
        target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroupSex, "field 'radioGroupSex'", RadioGroup.class);
        target.radioAgeNoLimit = Utils.findRequiredViewAsType(source, R.id.radioAgeNoLimit, "field 'radioAgeNoLimit'", RadioButton.class);
        target.radioAgeLimit = Utils.findRequiredViewAsType(source, R.id.radioAgeLimit, "field 'radioAgeLimit'", RadioButton.class);
        target.radioGroupAge = Utils.findRequiredViewAsType(source, R.id.radioGroupAge, "field 'radioGroupAge'", RadioGroup.class);
        // Tapping the age summary reopens the age dialog through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'onViewClicked'");
        target.tvAge = Utils.castView(view, R.id.tvAge, "field 'tvAge'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Rows and labels share the checkboxes' handler, so tapping anywhere on a choice selects
        // it.
        view = Utils.findRequiredView(source, R.id.llVerify, "field 'llVerify' and method 'onViewClicked'");
        target.llVerify = Utils.castView(view, R.id.llVerify, "field 'llVerify'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNoVerify, "field 'llNoVerify' and method 'onViewClicked'");
        target.llNoVerify = Utils.castView(view, R.id.llNoVerify, "field 'llNoVerify'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVerify, "field 'tvVerify' and method 'onViewClicked'");
        target.tvVerify = Utils.castView(view, R.id.tvVerify, "field 'tvVerify'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoVerify, "field 'tvNoVerify' and method 'onViewClicked'");
        target.tvNoVerify = Utils.castView(view, R.id.tvNoVerify, "field 'tvNoVerify'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title bar's right-hand text gets only a listener and no field; it acts as the save
        // action.
        Utils.findRequiredView(source, R.id.tvTitleBarMoreText, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Does not clear the target's fields or listeners.
     */
    @Override
    public void unbind() {
        // 无需解绑
    }
}
