package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.flowlayout.TagFlowLayout;

/**
 * Binds the gender radio buttons, the tag layout and both buttons by view id. The constructor
 * reads them right after super().
 */
public class WantToPlayFilterPopupWindow_ViewBinding implements Unbinder
{
    @UiThread
    public WantToPlayFilterPopupWindow_ViewBinding(WantToPlayFilterPopupWindow target, View source)
    {
        target.ivGenderAll = c_2.b(source, R.id.ivGenderAll, "field 'ivGenderAll'", RadioButton.class);
        target.ivGenderFemale = c_2.b(source, R.id.ivGenderFemale, "field 'ivGenderFemale'", RadioButton.class);
        target.ivGenderMale = c_2.b(source, R.id.ivGenderMale, "field 'ivGenderMale'", RadioButton.class);
        target.tflActivityType = c_2.b(source, R.id.tflActivityType, "field 'tflActivityType'", TagFlowLayout.class);
        target.btCancel = c_2.b(source, R.id.btCancel, "field 'btCancel'", Button.class);
        target.btSubmit = c_2.b(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    }

    @Override
    public void unbind()
    {
    }
}
