/*
 * Finds the required emoji grid in the inflated layout and assigns it to the fragment's
 * rvEmojiList field before the fragment's init methods use it.
 */
package com.cq.xiangwan.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class EmojiFragment_ViewBinding implements Unbinder {

	@UiThread
	public EmojiFragment_ViewBinding(EmojiFragment fragment, View view){
		fragment.rvEmojiList = Utils.findRequiredViewAsType(view, R.id.rvEmojiList, "field 'rvEmojiList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
