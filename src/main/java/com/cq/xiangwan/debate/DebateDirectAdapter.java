/*
 * Binds one row per debate match: the session label, start time, both schools with a victory
 * marker, team names, jury scores and vote tickets. The match's vote state decides whether each
 * side shows its ticket text or its to-vote button. The to-vote buttons are registered as child
 * clicks so the owning screen handles voting.
 */
package com.cq.xiangwan.debate;

import android.widget.TextView;

import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.DateUtils;
import com.app.main.framework.widget.csstextview.CSSTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cq.xiangwan.R;
import com.cq.xiangwan.entity.debate.DebateBaseBean;

public class DebateDirectAdapter extends BaseQuickAdapter<DebateBaseBean, BaseViewHolder> {
    public DebateDirectAdapter(BaseActivity activity) {
        super(R.layout.item_direct);
    }

    /**
     * The wait-score string is checked first, so text that contains both strings returns false.
     * Only text that contains the wait-judge string without the wait-score string returns true.
     */
    private boolean isWaitingForJudge(String juryScore) {
        if (juryScore.contains(AppUtils.getString(R.string.youth_debate_wait_score))) {
            return false;
        } else if (juryScore.contains(AppUtils.getString(R.string.youth_debate_wait_judge))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DebateBaseBean bean) {
        // The formatted session is built every time but used only when the match number is
        // non-empty; otherwise the row shows the match type alone.
        String session = String.format(AppUtils.getString(R.string.youth_debate_session0), bean.getMatchType(), bean.getMatchNumber());
        helper.setText(R.id.tvSession, !AppUtils.isStringNotEmpty(bean.getMatchNumber()) ? bean.getMatchType() : session);
        helper.setText(R.id.tvTime, DateUtils.formatMonthDayTime(bean.getDebateStartDate()));

        CSSTextView tvSchoolName1 = helper.getView(R.id.tvSchoolName1);
        CSSTextView tvSchoolName2 = helper.getView(R.id.tvSchoolName2);
        setSchoolName(tvSchoolName1, bean.getGroup1().getSchoolName(), bean.getGroup1().isVictory());
        setSchoolName(tvSchoolName2, bean.getGroup2().getSchoolName(), bean.getGroup2().isVictory());


        helper.setText(R.id.tvTeam1, bean.getGroup1().getTeamName());
        helper.setText(R.id.tvTeam2, bean.getGroup2().getTeamName());

        TextView tvScore1 = helper.getView(R.id.tvScore1);
        TextView tvScore2 = helper.getView(R.id.tvScore2);
        // Each side's jury score text also sets that view's enabled state (see setJuryScore).
        setJuryScore(tvScore1, bean.getGroup1().getJuryScoreValue());
        setJuryScore(tvScore2, bean.getGroup2().getJuryScoreValue());

        // An empty value clears the ticket text, which a recycled row may still hold.
        helper.setText(R.id.tvTicket1, bean.getGroup1().getVoteScoreValue());
        helper.setText(R.id.tvTicket2, bean.getGroup2().getVoteScoreValue());

        // The color comes from the exact ticket text, so it must be read from the same values that
        // were just set.
        helper.setTextColor(R.id.tvTicket1, getVoteColor(bean.getGroup1().getVoteScoreValue()));
        helper.setTextColor(R.id.tvTicket2, getVoteColor(bean.getGroup2().getVoteScoreValue()));
        // In vote states -1 and 1, both ticket texts are visible and both to-vote buttons are
        // hidden. In state 0, each side shows its ticket if that side is voted and its button if
        // not. Any other state changes no visibility, so the row keeps what the layout or an
        // earlier binding set.
        if (bean.getVoteState() == -1 || bean.getVoteState() == 1) {
            helper.setGone(R.id.tvTicket1, true);
            helper.setGone(R.id.tvTicket2, true);
            helper.setGone(R.id.tvToVote1, false);
            helper.setGone(R.id.tvToVote2, false);
        } else {
            if (bean.getVoteState() == 0) {
                //投票阶段
                boolean voted1 = bean.getGroup1().isVoted();
                boolean voted2 = bean.getGroup2().isVoted();
                helper.setGone(R.id.tvTicket1, voted1);
                helper.setGone(R.id.tvToVote1, !voted1);
                helper.setGone(R.id.tvTicket2, voted2);
                helper.setGone(R.id.tvToVote2, !voted2);
            }

        }

        // Child clicks on the vote buttons reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tvToVote1);
        helper.addOnClickListener(R.id.tvToVote2);
    }

    /**
     * A winning side's name is wrapped in the victory format; a losing side's is shown as is. The
     * color call runs in both cases.
     */
    private void setSchoolName(CSSTextView view, String name, boolean isVictory) {
        view.setText(isVictory ? String.format(AppUtils.getString(R.string.youth_debate_victory), name) : name);
        view.setTextColor(AppUtils.getString(R.string.youth_debate_victory_red), AppUtils.getColor(R.color.appFailed));
    }

    private void setJuryScore(TextView view, String content) {
        // Empty content clears the text, which a recycled row may still hold. The enabled state
        // always follows the waiting check.
        view.setText(content);
        // The view is enabled only while the score text signals that the jury is still to judge.
        view.setEnabled(isWaitingForJudge(content));
    }


    /**
     * Matching is by whole-string equality: the to-vote text gives light gray, the vote-finished
     * text gives the failure color, and any other text, such as a vote count, gives dark gray.
     */
    private int getVoteColor(String voteContent) {
        if (voteContent.equals(AppUtils.getString(R.string.youth_debate_to_vote))) {
            return AppUtils.getColor(R.color.appLightGray);
        } else if (voteContent.equals(AppUtils.getString(R.string.youth_debate_vote_finish))) {
            return AppUtils.getColor(R.color.appFailed);
        } else {
            return AppUtils.getColor(R.color.appDarkGray);
        }
    }
}
