/*
 * Filter popup for "want to play" entries, with the same tag handling as the site filter but only
 * a gender choice. The caller's tags gain a leading "all" entry in a TagFlowLayout, and the
 * earlier selection is restored from tag strings and a gender code. Cancel resets to "all" without
 * closing. Submit reports the chosen tag strings and gender code to the WantToPlayFilterListener,
 * then dismisses.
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

public class WantToPlayFilterPopupWindow extends TopPopupWindow
{

    /**
     * Optional; submit still dismisses when it is unset.
     */
    private WantToPlayFilterListener listener;

    TagFlowLayout tflActivityType;
    RadioButton ivGenderAll;
    RadioButton ivGenderMale;
    RadioButton ivGenderFemale;
    Button btCancel;
    Button btSubmit;

    private TagAdapter<String> tagAdapter;
    /**
     * Positions in tagItems, where 0 is the "all" entry.
     */
    private Set<Integer> selectedTags;
    private List<String> tagItems;

    public WantToPlayFilterPopupWindow(
            BaseActivity activity,
            List<String> tagItems,
            List<String> selectedTags,
            int genderType)
    {
        super(activity);

        // Copies first so the caller's list is not changed by the insert; caller position i moves
        // to i + 1, so [Ball, Cards] becomes [all, Ball, Cards].
        this.tagItems = new ArrayList<>(
                Arrays.asList(new String[tagItems.size()]));
        Collections.copy(this.tagItems, tagItems);
        this.tagItems.add(0, AppUtils.getString(R.string.all));

        this.selectedTags = new HashSet<>();
        if (!RegexUtils.isListEmpty(selectedTags))
        {
            // Strings missing from the tags are ignored, and duplicate labels map to their first
            // position.
            for (String s : this.tagItems)
            {
                if (selectedTags.contains(s))
                {
                    this.selectedTags.add(this.tagItems.indexOf(s));
                }
            }
        }

        // -1 checks "all", 0 female, 1 male; other codes leave every gender button unchecked.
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

        // Must follow the restore above, since the initial selection comes from selectedTags.
        setupTagAdapter();

        bindButtons();
    }

    @LayoutRes
    @Override
    protected int getLayoutId()
    {
        return R.layout.popupwindow_filter_want_to_play;
    }

    protected void bindButtons()
    {
        btCancel.setOnClickListener(view -> {
            // Resets without reporting or closing.
            ivGenderAll.setChecked(true);
            tagAdapter.setSelectedPositions(new int[]{0});
        });

        btSubmit.setOnClickListener(view -> {
            if (listener != null)
            {
                List<String> selectedTag = new ArrayList<>();
                Set<Integer> selectedList = tflActivityType.getSelectedList();
                // Exactly {0}, or no selection, gives an empty list; {2} with the example tags
                // gives [Cards].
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

                // Stays -1 unless male (1) or female (0) is checked; female is checked last and
                // wins.
                int gender = -1;
                if (ivGenderMale.isChecked())
                {
                    gender = 1;
                }

                if (ivGenderFemale.isChecked())
                {
                    gender = 0;
                }

                listener.onFilterApplied(selectedTag, gender);
            }

            // Closes even when no listener was set.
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
        // With nothing restored, "all" at position 0 is preselected.
        if (selectedTags != null && selectedTags.size() > 0)
        {
            tagAdapter.setSelectedSet(selectedTags);
        }
        else
        {
            tagAdapter.setSelectedPositions(new int[]{0});
        }
    }

    public WantToPlayFilterPopupWindow setFilterListener(WantToPlayFilterListener listener)
    {
        this.listener = listener;
        return this;
    }

    public interface WantToPlayFilterListener
    {
        /**
         * types is empty when only "all", or nothing, was selected; gender is -1, 0 or 1 as set on
         * submit.
         */
        void onFilterApplied(List<String> types, int gender);
    }
}
