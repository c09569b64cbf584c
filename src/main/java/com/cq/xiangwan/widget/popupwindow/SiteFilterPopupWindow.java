/*
 * Filter popup for sites. The caller's tags, plus a leading "all" entry, fill a TagFlowLayout, and
 * radio buttons pick a gender and whether only followed publishers count. The constructor restores
 * the previous choice from tag strings, a gender code and a follow flag. Cancel resets the
 * controls to "all" without closing. Submit turns the current state back into tag strings, a
 * gender code and a flag for the SiteFilterListener, then dismisses.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.RegexUtils;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.popupwindow.TopPopupWindow;
import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.flowlayout.FlowLayout;
import com.cq.xiangwan.widget.flowlayout.TagAdapter;
import com.cq.xiangwan.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SiteFilterPopupWindow extends TopPopupWindow
{

    /**
     * Optional; submit still dismisses when it is unset.
     */
    private SiteFilterListener listener;

    TagFlowLayout tflActivityType;
    RadioButton ivGenderAll;
    RadioButton ivGenderMale;
    RadioButton ivGenderFemale;
    RadioButton ivPublisherAll;
    RadioButton ivPublisherFollowed;
    Button btCancel;
    Button btSubmit;

    private TagAdapter<String> tagAdapter;
    /**
     * Positions in tagItems, where 0 is the "all" entry.
     */
    private Set<Integer> selectedTags;
    /**
     * The caller's tags with "all" at index 0, so caller index i becomes position i + 1 here.
     */
    private List<String> tagItems;

    public SiteFilterPopupWindow(
            BaseActivity activity,
            List<String> tagItems,
            List<String> selectedTags,
            int genderType,
            boolean onlyFollow)
    {
        super(activity);

        // Copies into a presized list so the insert below leaves the caller's list untouched; for
        // example, [Hike, Run] becomes [all, Hike, Run].
        this.tagItems = new ArrayList<>(
                Arrays.asList(new String[tagItems.size()]));
        Collections.copy(this.tagItems, tagItems);
        this.tagItems.add(0, AppUtils.getString(R.string.all));

        this.selectedTags = new HashSet<>();
        if (!RegexUtils.isListEmpty(selectedTags))
        {
            // Turns each earlier tag string into its position. indexOf returns the first match, so
            // duplicate labels collapse to one position, and strings not in the list are dropped.
            for (String s : this.tagItems)
            {
                if (selectedTags.contains(s))
                {
                    this.selectedTags.add(this.tagItems.indexOf(s));
                }
            }
        }

        // -1 checks "all", 0 checks female and 1 checks male; any other code leaves all three
        // unchecked.
        if (genderType != -1)
        {
            switch (genderType)
            {
                case 0:
                    ivGenderFemale.setChecked(true);
                    break;
                case 1:
                    ivGenderMale.setChecked(true);
                    break;
            }
        }
        else
        {
            ivGenderAll.setChecked(true);
        }

        if (onlyFollow)
        {
            ivPublisherFollowed.setChecked(true);
        }
        else
        {
            ivPublisherAll.setChecked(true);
        }

        // Runs after selectedTags is filled, because the adapter's first selection is taken from
        // it.
        setupTagAdapter();

        bindButtons();
    }

    protected void bindButtons()
    {
        // Only resets the controls; nothing is reported and the popup stays open.
        btCancel.setOnClickListener(view -> {
            ivGenderAll.setChecked(true);
            ivPublisherAll.setChecked(true);
            tagAdapter.setSelectedPositions(new int[]{0});
        });

        btSubmit.setOnClickListener(view -> {
            if (listener != null)
            {
                List<String> selectedTag = new ArrayList<>();
                Set<Integer> selectedList = tflActivityType.getSelectedList();

                // A selection of exactly {0} means all and yields an empty list, as does an empty
                // selection. Otherwise each position maps to its label, so {0, 2} gives [all
                // label, Run].
                if (selectedList.size() != 1 || !selectedList.contains(0))
                {
                    for (Integer integer : selectedList)
                    {
                        String tag = tagItems.get(integer);
                        if (!selectedTag.contains(tag))
                        {
                            selectedTag.add(tag);
                        }
                    }
                }

                // Stays -1 unless a gender button is checked; female is tested last, so it decides
                // if both report checked.
                int gender = -1;
                if (ivGenderMale.isChecked())
                {
                    gender = 1;
                }

                if (ivGenderFemale.isChecked())
                {
                    gender = 0;
                }

                boolean publishOnlyFollowed = ivPublisherFollowed.isChecked();

                listener.onFilterApplied(selectedTag, gender, publishOnlyFollowed);
            }

            // Dismisses whether or not a listener is set.
            dismiss();
        });
    }

    protected void setupTagAdapter()
    {
        tagAdapter = new TagAdapter<String>(tagItems)
        {
            @Override
            public View getView(
                    FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) AppUtils.inflateViewWithParent(activity, R.layout.item_tag, parent);
                tv.setText(s);
                return tv;
            }
        };

        tflActivityType.setAdapter(tagAdapter);
        // When nothing was restored, position 0 is preselected so the layout opens with "all"
        // chosen.
        if (selectedTags != null && selectedTags.size() > 0)
        {
            tagAdapter.setSelectedSet(selectedTags);
        }
        else
        {
            tagAdapter.setSelectedPositions(new int[]{0});
        }
    }

    @LayoutRes
    @Override
    protected int getLayoutId()
    {
        return R.layout.popupwindow_filter_site;
    }

    public SiteFilterPopupWindow setFilterListener(SiteFilterListener listener)
    {
        this.listener = listener;
        return this;
    }

    public interface SiteFilterListener
    {
        void onFilterApplied(List<String> tags, int gender, boolean onlyFollow);
    }
}
