/*
 * Connects SelectCityActivity to its layout. Six required views are looked up by id and cast into
 * the activity's fields. Clicks on the back icon go to onClick, and every text change in etInput
 * goes to onTextChanged. Neither ivBack nor etInput is kept as a field.
 */
package com.cq.xiangwan.activity.publics;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.quickindex.QuickView;

public class SelectCityActivity_ViewBinding implements Unbinder {

    private TextWatcher textWatcher;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target, View view) {
        // Each lookup fails with the quoted description if the id is missing from the layout.
        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
        target.quickBar = Utils.findRequiredViewAsType(view, R.id.quickBar, "field 'quickBar'", QuickView.class);
        target.tvShow = Utils.findRequiredViewAsType(view, R.id.tvShow, "field 'tvShow'", TextView.class);
        target.tvCityName = Utils.findRequiredViewAsType(view, R.id.tvCityName, "field 'tvCityName'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.recyclerViewSearch = Utils.findRequiredViewAsType(view, R.id.recyclerViewSearch, "field 'recyclerViewSearch'", RecyclerView.class);
        View view1 = Utils.findRequiredView(view, R.id.ivBack, "method 'onClick'");
        // A debouncing listener, so rapid repeated taps on back are filtered before onClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.etInput, "method 'onTextChanged'");
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Forwards the whole current text on every change, so each keystroke reruns the
                // city filter.
                target.onTextChanged(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view2).addTextChangedListener(textWatcher);
    }

    @Override
    public void unbind() {
    }
}
