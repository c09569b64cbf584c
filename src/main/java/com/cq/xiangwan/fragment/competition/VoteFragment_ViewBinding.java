/*
 * Looks up each required view of VoteFragment's layout by id and assigns it, cast to its expected
 * type, to the fragment field of the same name.
 */
package com.cq.xiangwan.fragment.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.RoundImageView;
import com.cq.xiangwan.R;

public class VoteFragment_ViewBinding implements Unbinder {

	@UiThread
	public VoteFragment_ViewBinding(VoteFragment aInstance, View aSourceView) {
		aInstance.srfVoteList = Utils.findRequiredViewAsType(aSourceView, R.id.srfVoteList, "field 'srfVoteList'", SwipeRefreshLayout.class);
		aInstance.rvVoteList = Utils.findRequiredViewAsType(aSourceView, R.id.rvVoteList, "field 'rvVoteList'", RecyclerView.class);
		aInstance.llShareDebate = Utils.findRequiredViewAsType(aSourceView, R.id.llShareDebate, "field 'llShareDebate'", RelativeLayout.class);
		aInstance.tvDebateTitle = Utils.findRequiredViewAsType(aSourceView, R.id.tvDebateTitle, "field 'tvDebateTitle'", TextView.class);
		aInstance.tvDebateTitleBackground = Utils.findRequiredViewAsType(aSourceView, R.id.tvDebateTitleBackground, "field 'tvDebateTitleBackground'", TextView.class);
		aInstance.tvPositive = Utils.findRequiredViewAsType(aSourceView, R.id.tvPositive, "field 'tvPositive'", TextView.class);
		aInstance.ivPositiveLogo = Utils.findRequiredViewAsType(aSourceView, R.id.ivPositiveLogo, "field 'ivPositiveLogo'", RoundImageView.class);
		aInstance.tvPositiveName = Utils.findRequiredViewAsType(aSourceView, R.id.tvPositiveName, "field 'tvPositiveName'", TextView.class);
		aInstance.tvPositiveGroupName = Utils.findRequiredViewAsType(aSourceView, R.id.tvPositiveGroupName, "field 'tvPositiveGroupName'", TextView.class);
		aInstance.tvNegative = Utils.findRequiredViewAsType(aSourceView, R.id.tvNegative, "field 'tvNegative'", TextView.class);
		aInstance.ivNegativeLogo = Utils.findRequiredViewAsType(aSourceView, R.id.ivNegativeLogo, "field 'ivNegativeLogo'", RoundImageView.class);
		aInstance.tvNegativeName = Utils.findRequiredViewAsType(aSourceView, R.id.tvNegativeName, "field 'tvNegativeName'", TextView.class);
		aInstance.tvNegativeGroupName = Utils.findRequiredViewAsType(aSourceView, R.id.tvNegativeGroupName, "field 'tvNegativeGroupName'", TextView.class);
		aInstance.ivShareBackground = Utils.findRequiredViewAsType(aSourceView, R.id.ivShareBackground, "field 'ivShareBackground'", ImageView.class);
	}

	@Override
	public void unbind() {
	}
}
