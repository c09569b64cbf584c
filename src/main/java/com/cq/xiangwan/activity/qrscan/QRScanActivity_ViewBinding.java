/*
 * Fills QRScanActivity's scanner view, back button and picker button from the inflated layout by
 * id. Each lookup is required and throws if the view is missing or has another type. unbind leaves
 * the fields set.
 */
package com.cq.xiangwan.activity.qrscan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.cq.xiangwan.R;

public class QRScanActivity_ViewBinding implements Unbinder {

    @UiThread
    public QRScanActivity_ViewBinding(QRScanActivity target, View source) {
        // The activity reads these fields in initViews and initData, so this lookup must succeed
        // first.
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zvScan, "field 'mZXingView'", ZBarView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.btPickerPicture = Utils.findRequiredViewAsType(source, R.id.btPickerPicture, "field 'btPickerPicture'", Button.class);
    }

    @Override
    public void unbind() {
    }

}
