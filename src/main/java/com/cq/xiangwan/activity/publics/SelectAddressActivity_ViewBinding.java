/*
 * Connects SelectAddressActivity to its inflated layout. Each required view is looked up by id and
 * cast into the activity's package-visible fields. Text and click events are forwarded to the
 * activity: typing in etAddressSearch reaches onTextChanged, and taps on tvSelectCity or
 * ivLocation reach onClick.
 */
package com.cq.xiangwan.activity.publics;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.cq.xiangwan.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {

    private TextWatcher textWatcher;

    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View view) {
        target.mapView = Utils.findRequiredViewAsType(view, R.id.mvMapView, "field 'mapView'", TextureMapView.class);
        // One lookup serves both the field and the text watcher; the description string names both
        // for the error raised when the view is missing.
        View view2 = Utils.findRequiredView(view, R.id.etAddressSearch, "field 'etAddressSearch' and method 'onTextChanged'");
        target.etAddressSearch = Utils.castView(view2, R.id.etAddressSearch, "field 'etAddressSearch'", EditText.class);
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Each text change, whether typed or set from code, is forwarded with the full new
                // text; the other two callbacks do nothing.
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
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view2 = Utils.findRequiredView(view, R.id.tvSelectCity, "field 'tvSelectCity' and method 'onClick'");
        target.tvSelectCity = Utils.castView(view2, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
        // A debouncing listener, so rapid repeated taps are filtered before they reach onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        // ivLocation is not kept as a field; only its clicks are wired, and onClick tells the
        // views apart by id.
        view2 = Utils.findRequiredView(view, R.id.ivLocation, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
