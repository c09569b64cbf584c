/*
 * Looks up the eight controls of a SiteFilterPopupWindow by id in its inflated view and assigns
 * them to the target's package-private fields, failing when any is absent or of another type. The
 * SiteFilterPopupWindow constructor checks buttons and sets the adapter on these fields, so this
 * binding has to run before those reads. unbind is empty and leaves every reference in place.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.flowlayout.TagFlowLayout;

public class SiteFilterPopupWindow_ViewBinding implements Unbinder
{
    @UiThread
    public SiteFilterPopupWindow_ViewBinding(SiteFilterPopupWindow target, View source)
    {
        target.ivGenderAll = Utils.findRequiredViewAsType(source, R.id.ivGenderAll, "field 'ivGenderAll'", RadioButton.class);
        target.ivGenderFemale = Utils.findRequiredViewAsType(source, R.id.ivGenderFemale, "field 'ivGenderFemale'", RadioButton.class);
        target.ivGenderMale = Utils.findRequiredViewAsType(source, R.id.ivGenderMale, "field 'ivGenderMale'", RadioButton.class);
        // Submit reads the chosen positions from this layout.
        target.tflActivityType = Utils.findRequiredViewAsType(source, R.id.tflActivityType, "field 'tflActivityType'", TagFlowLayout.class);
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
        target.ivPublisherAll = Utils.findRequiredViewAsType(source, R.id.ivPublisherAll, "field 'ivPublisherAll'", RadioButton.class);
        target.ivPublisherFollowed = Utils.findRequiredViewAsType(source, R.id.ivPublisherFollowed, "field 'ivPublisherFollowed'", RadioButton.class);
    }

    @Override
    public void unbind()
    {
    }
}
