/*
 * Looks up every view that RuleFragment works with inside an inflated layout, stores each one in
 * the fragment's matching field, and hooks eight of them to the fragment's single onViewClicked
 * handler. All the work happens in the constructor, which must run on the main thread after the
 * layout is inflated and before the fragment reads any of these fields. The lookups go through
 * ButterKnife's Utils helpers, so a missing id or a view of the wrong class stops binding with an
 * exception rather than leaving a null field. unbind leaves the fields and listeners as they are.
 */
package com.cq.xiangwan.fragment.publics;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.main.framework.widget.csstextview.CSSTextView;
import com.cq.xiangwan.R;

public class RuleFragment_ViewBinding implements Unbinder
{
    /**
     * target is final because each anonymous click listener below captures it; source is the root
     * of the inflated layout, and every id is searched for under it.
     */
    @UiThread
    public RuleFragment_ViewBinding(final RuleFragment target, View source)
    {
        // Each findRequiredViewAsType call finds the id under source and casts it to the given
        // class; the quoted text only names the field in the exception thrown when the id is
        // absent or the class does not match.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rbPerson, "field 'rbPerson'", RadioButton.class);
        target.rbBusiness = Utils.findRequiredViewAsType(source, R.id.rbBusiness, "field 'rbBusiness'", RadioButton.class);
        target.rbPartTime = Utils.findRequiredViewAsType(source, R.id.rbPartTime, "field 'rbPartTime'", RadioButton.class);
        target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radioGroupType, "field 'radioGroupType'", RadioGroup.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // One local View is reused for every clickable entry: it keeps the untyped lookup result
        // so a listener can be set on it after castView has stored the typed reference in the
        // fragment.
        View view;
        // Looking the row up as a plain View first and casting afterwards lets the same object get
        // both the field assignment and the click listener; the description names the method too,
        // so the error for a missing id mentions both uses.
        view = Utils.findRequiredView(source, R.id.rlType, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view, R.id.rlType, "field 'rlType'", RelativeLayout.class);
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // reset it posts after the previous click, so a rapid double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Every listener forwards the clicked view itself; because all eight targets share
                // onViewClicked, the view's id is the only thing that lets the fragment tell
                // rlType apart from tvNextPublic.
                target.onViewClicked(v);
            }
        });
        // Only the RelativeLayout rows get click listeners, not value TextViews such as tvAddress.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlStartTime, "field 'rlStartTime' and method 'onViewClicked'");
        target.rlStartTime = Utils.castView(view, R.id.rlStartTime, "field 'rlStartTime'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlEndTime, "field 'rlEndTime' and method 'onViewClicked'");
        target.rlEndTime = Utils.castView(view, R.id.rlEndTime, "field 'rlEndTime'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tvPersonCount, "field 'tvPersonCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlPersonCount, "field 'rlPersonCount' and method 'onViewClicked'");
        target.rlPersonCount = Utils.castView(view, R.id.rlPersonCount, "field 'rlPersonCount'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The radio buttons and their RadioGroups are bound as separate fields: the group fields
        // give access to each group's checked id, and the button fields let the fragment address
        // one option directly.
        target.rbFree = Utils.findRequiredViewAsType(source, R.id.rbFree, "field 'rbFree'", RadioButton.class);
        target.rbCharge = Utils.findRequiredViewAsType(source, R.id.rbCharge, "field 'rbCharge'", RadioButton.class);
        target.radioGroupCost = Utils.findRequiredViewAsType(source, R.id.radioGroupCost, "field 'radioGroupCost'", RadioGroup.class);
        target.rbCondition1 = Utils.findRequiredViewAsType(source, R.id.rbCondition1, "field 'rbCondition1'", RadioButton.class);
        target.rbCondition2 = Utils.findRequiredViewAsType(source, R.id.rbCondition2, "field 'rbCondition2'", RadioButton.class);
        target.rbCondition3 = Utils.findRequiredViewAsType(source, R.id.rbCondition3, "field 'rbCondition3'", RadioButton.class);
        target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroupSex, "field 'radioGroupSex'", RadioGroup.class);
        target.rbCondition4 = Utils.findRequiredViewAsType(source, R.id.rbCondition4, "field 'rbCondition4'", RadioButton.class);
        target.rbCondition5 = Utils.findRequiredViewAsType(source, R.id.rbCondition5, "field 'rbCondition5'", RadioButton.class);
        target.radioGroupAge = Utils.findRequiredViewAsType(source, R.id.radioGroupAge, "field 'radioGroupAge'", RadioGroup.class);
        target.etOtherRequire = Utils.findRequiredViewAsType(source, R.id.etOtherRequire, "field 'etOtherRequire'", EditText.class);
        target.tvOtherCount = Utils.findRequiredViewAsType(source, R.id.tvOtherCount, "field 'tvOtherCount'", TextView.class);
        target.rbAudit1 = Utils.findRequiredViewAsType(source, R.id.rbAudit1, "field 'rbAudit1'", RadioButton.class);
        target.rbAudit2 = Utils.findRequiredViewAsType(source, R.id.rbAudit2, "field 'rbAudit2'", RadioButton.class);
        // The field name and the layout id differ here: radioGroupAudit is found under
        // R.id.rgAudit, so renaming either side means checking the other.
        target.radioGroupAudit = Utils.findRequiredViewAsType(source, R.id.rgAudit, "field 'radioGroupAudit'", RadioGroup.class);
        // tvMoney and tvAge are plain TextViews, but they still go through findRequiredView and
        // castView because they also receive the shared click listener.
        view = Utils.findRequiredView(source, R.id.tvMoney, "field 'tvMoney' and method 'onViewClicked'");
        target.tvMoney = Utils.castView(view, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'onViewClicked'");
        target.tvAge = Utils.castView(view, R.id.tvAge, "field 'tvAge'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.etAddressDoor = Utils.findRequiredViewAsType(source, R.id.etAddressDoor, "field 'etAddressDoor'", EditText.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        // Another name mismatch: tvPersonTip is looked up by R.id.tvPersonDesc, and tvAddressTip
        // below is looked up by R.id.tvAddressDesc.
        target.tvPersonTip = Utils.findRequiredViewAsType(source, R.id.tvPersonDesc, "field 'tvPersonTip'", TextView.class);
        target.tvCostTip = Utils.findRequiredViewAsType(source, R.id.tvCostTip, "field 'tvCostTip'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
        target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
        // tvNextPublic is the last of the eight views wired to onViewClicked; none of the views
        // bound after it get a listener.
        view = Utils.findRequiredView(source, R.id.tvNextPublic, "field 'tvNextPublic' and method 'onViewClicked'");
        target.tvNextPublic = Utils.castView(view, R.id.tvNextPublic, "field 'tvNextPublic'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvStartTimeDesc = Utils.findRequiredViewAsType(source, R.id.tvStartTimeDesc, "field 'tvStartTimeDesc'", TextView.class);
        target.tvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvTypeDesc, "field 'tvTypeDesc'", TextView.class);
        target.tvAddressTip = Utils.findRequiredViewAsType(source, R.id.tvAddressDesc, "field 'tvAddressTip'", TextView.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.llCircleTip = Utils.findRequiredViewAsType(source, R.id.llCircleTip, "field 'llCircleTip'", LinearLayout.class);
        target.llRequire = Utils.findRequiredViewAsType(source, R.id.llRequire, "field 'llRequire'", LinearLayout.class);
        // csCircleName is typed as the framework's CSSTextView, so the element with this id in the
        // layout must be that class or a subclass, or binding fails on the cast.
        target.csCircleName = Utils.findRequiredViewAsType(source, R.id.csCircleName, "field 'csCircleName'", CSSTextView.class);
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
        target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tvTitleCount, "field 'tvTitleCount'", TextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Delegates to Unbinder.EMPTY, whose unbind does nothing, so after this call the
        // fragment's fields still point at the views and the click listeners stay attached.
        butterknife.Unbinder.EMPTY.unbind();
    }
}
