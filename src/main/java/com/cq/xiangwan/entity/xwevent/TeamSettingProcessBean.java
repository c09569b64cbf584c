/*
 * Describes one row of a step list: a string resource id naming the step, a flag marking the last
 * step, and a flag marking a blank spacer row. getInstance builds an ordinary step, getEnd builds
 * a final step and getSpace builds a spacer.
 */
package com.cq.xiangwan.entity.xwevent;

import androidx.annotation.StringRes;

import com.app.main.framework.entity.BaseEntity;

public class TeamSettingProcessBean extends BaseEntity {
    /**
     * 步骤名称
     */
    private int processName;
    /**
     * 结束
     */
    private boolean isEnd;
    /**
     * 空布局(行间距)
     */
    private boolean isSpace;

    /**
     * Always clears isSpace, so rows built through this constructor are never spacers.
     */
    public TeamSettingProcessBean(@StringRes int processName, boolean isEnd) {
        this.processName = processName;
        this.isEnd = isEnd;
        this.isSpace = false;
    }

    public TeamSettingProcessBean(int processName, boolean isEnd, boolean isSpace) {
        this.processName = processName;
        this.isEnd = isEnd;
        this.isSpace = isSpace;
    }

    public static TeamSettingProcessBean getEnd(@StringRes int processName) {
        return new TeamSettingProcessBean(processName, true);
    }

    public static TeamSettingProcessBean getInstance(@StringRes int processName) {
        return new TeamSettingProcessBean(processName, false);
    }

    public static TeamSettingProcessBean getSpace() {
        // Uses -1 as processName, which is not a @StringRes value, so readers must check isSpace
        // before resolving processName as a string resource.
        return new TeamSettingProcessBean(-1, false, true);
    }

    public int getProcessName() {
        return processName;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isSpace() {
        return isSpace;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setProcessName(int processName) {
        this.processName = processName;
    }

    public void setSpace(boolean space) {
        isSpace = space;
    }
}
