/*
 * Looks up six views of the profile-completion screen by id under the given root view and stores
 * each one in the matching package-private field of UserInfoCompleteActivity, in the ButterKnife
 * binding style. Every lookup is required and typed. A layout that lacks one of these ids, or
 * holds a different widget class at it, fails while the binding is being constructed, not later
 * when the activity first uses the field.
 */
package com.cq.xiangwan.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.main.framework.widget.CircleImageView;
import com.app.main.framework.widget.CommonEditText;
import com.cq.xiangwan.R;

public class UserInfoCompleteActivity_ViewBinding implements Unbinder {

    @UiThread
    public UserInfoCompleteActivity_ViewBinding(UserInfoCompleteActivity target, View source) {
        target.ivUserInfoHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivUserInfoHeadIcon, "field 'ivUserInfoHeadIcon'", CircleImageView.class);
        target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cetUserName, "field 'cetUserName'", CommonEditText.class);
        target.btCompleteUserInfo = Utils.findRequiredViewAsType(source, R.id.btCompleteUserInfo, "field 'btCompleteUserInfo'", Button.class);
        target.rgUserInfoGender = Utils.findRequiredViewAsType(source, R.id.rgUserInfoGender, "field 'rgUserInfoGender'", RadioGroup.class);
        target.tvUserInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tvUserInfoBirthday, "field 'tvUserInfoBirthday'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    }

    /**
     * Does nothing, so the activity fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
