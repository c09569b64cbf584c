/*
 * Binds the chat screen's widgets to MessageActivity's package-private fields when the activity
 * and its root view are passed in. These are four ViewFlippers, several ImageView icons, the send
 * button, the message RecyclerView, the text input, the AudioRecorderButton, two LinearLayout
 * panels, the emoji ViewPager with its TabLayout, a plain View and the root LinearLayout. Every
 * field is filled by a required lookup under the given source view, so the constructor throws if
 * the layout lacks any of these ids. Nothing else is done here, and the lookups do not depend on
 * one another, so their order does not change the result.
 */
package com.cq.xiangwan.activity.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.cq.xiangwan.widget.audio.AudioRecorderButton;
import com.google.android.material.tabs.TabLayout;

public class MessageActivity_ViewBinding implements Unbinder {

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        // The four ViewFlipper fields are resolved first; each lookup both finds the view and
        // checks that it is a ViewFlipper.
        target.vfMessageVoice = Utils.findRequiredViewAsType(source, R.id.vfMessageVoice, "field 'vfMessageVoice'", ViewFlipper.class);
        target.vfMessageEmoji = Utils.findRequiredViewAsType(source, R.id.vfMessageEmoji, "field 'vfMessageEmoji'", ViewFlipper.class);
        target.vfMessageMore = Utils.findRequiredViewAsType(source, R.id.vfMessageMore, "field 'vfMessageMore'", ViewFlipper.class);
        target.vfMessageInput = Utils.findRequiredViewAsType(source, R.id.vfMessageInput, "field 'vfMessageInput'", ViewFlipper.class);
        target.ivMessageVoice = Utils.findRequiredViewAsType(source, R.id.ivMessageVoice, "field 'ivMessageVoice'", ImageView.class);
        target.ivMessageEmoji = Utils.findRequiredViewAsType(source, R.id.ivMessageEmoji, "field 'ivMessageEmoji'", ImageView.class);
        target.ivMessageMore = Utils.findRequiredViewAsType(source, R.id.ivMessageMore, "field 'ivMessageMore'", ImageView.class);
        target.ivMessageInputIntVoice = Utils.findRequiredViewAsType(source, R.id.ivMessageInputIntVoice, "field 'ivMessageInputIntVoice'", ImageView.class);
        target.ivMessageInputIntEmoji = Utils.findRequiredViewAsType(source, R.id.ivMessageInputIntEmoji, "field 'ivMessageInputIntEmoji'", ImageView.class);
        target.btMessageSend = Utils.findRequiredViewAsType(source, R.id.btMessageSend, "field 'btMessageSend'", Button.class);
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
        target.etMessageInput = Utils.findRequiredViewAsType(source, R.id.etMessageInput, "field 'etMessageInput'", EditText.class);
        // AudioRecorderButton is a widget class of this app, so the layout must declare that
        // class, or a subclass of it, at this id for the typed lookup to pass.
        target.arbHoldToTalk = Utils.findRequiredViewAsType(source, R.id.arbHoldToTalk, "field 'arbHoldToTalk'", AudioRecorderButton.class);
        // Both panel fields are typed as LinearLayout, so replacing either panel's root in the
        // layout with another container type breaks this cast.
        target.llEmojiPanel = Utils.findRequiredViewAsType(source, R.id.llEmojiPanel, "field 'llEmojiPanel'", LinearLayout.class);
        target.llMorePanel = Utils.findRequiredViewAsType(source, R.id.llMorePanel, "field 'llMorePanel'", LinearLayout.class);
        target.vpEmojiPager = Utils.findRequiredViewAsType(source, R.id.vpEmojiPager, "field 'vpEmojiPager'", ViewPager.class);
        // TabLayout comes from the Material Components library, which the layout at this id must
        // use.
        target.tlEmojiTitleTab = Utils.findRequiredViewAsType(source, R.id.tlEmojiTitleTab, "field 'tlEmojiTitleTab'", TabLayout.class);
        target.ivDeleteEmoji = Utils.findRequiredViewAsType(source, R.id.ivDeleteEmoji, "field 'ivDeleteEmoji'", ImageView.class);
        target.ivSendPhoto = Utils.findRequiredViewAsType(source, R.id.ivSendPhoto, "field 'ivSendPhoto'", ImageView.class);
        target.ivTakePicture = Utils.findRequiredViewAsType(source, R.id.ivTakePicture, "field 'ivTakePicture'", ImageView.class);
        target.ivSendLocation = Utils.findRequiredViewAsType(source, R.id.ivSendLocation, "field 'ivSendLocation'", ImageView.class);
        // The only lookup without a type argument: the field receives whatever View sits at this
        // id, so any widget class is accepted there.
        target.keyBoardBackground = Utils.findRequiredView(source, R.id.keyBoardBackground, "field 'keyBoardBackground'");
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
    }

    /**
     * Empty body: the bound fields are not cleared, so they still point at their views after this
     * call.
     */
    @Override
    public void unbind() {
    }
}
