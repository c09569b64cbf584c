/*
 * Wires the effect screen's layout to EffectFragment, looking up each view by id and storing it in
 * the fragment's matching field. Five of them, the record area and the play, delete, preview and
 * next controls, also get a click handler. That handler forwards to onViewClicked, which switches
 * on the view's id. Lookups run in the constructor, so the fields are ready once binding is
 * created.
 */
package com.cq.xiangwan.fragment.publics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class EffectFragment_ViewBinding implements Unbinder{

	@UiThread
	public EffectFragment_ViewBinding(final EffectFragment fragment, View view){
		View view1;
		// Required lookups fail with the given description when the id is absent from the inflated
		// layout, so every id here must exist there.
		view1 = Utils.findRequiredView(view, R.id.llRecordAudio, "field 'llRecordAudio' and method 'onViewClicked'");
		fragment.llRecordAudio = Utils.castView(view1, R.id.llRecordAudio, "field 'llRecordAudio'", LinearLayout.class);
		// The debouncing listener drops a click that arrives straight after another, so a quick
		// double tap does not open two record popups or send two uploads.
		view1.setOnClickListener(new DebouncingOnClickListener(){

			@Override
			public void doClick(View v){
				fragment.onViewClicked(v);
			}
		});
		// Views without a click handler are only found and cast to the field's type.
		fragment.ivAudioRecordAnim = Utils.findRequiredViewAsType(view, R.id.ivAudioRecordAnim, "field 'ivAudioRecordAnim'", ImageView.class);
		fragment.tvAudioRecordTime = Utils.findRequiredViewAsType(view, R.id.tvAudioRecordTime, "field 'tvAudioRecordTime'", TextView.class);
		View view2;
		view2 = Utils.findRequiredView(view, R.id.ivPlayAudio, "field 'ivPlayAudio' and method 'onViewClicked'");
		fragment.ivPlayAudio = Utils.castView(view2, R.id.ivPlayAudio, "field 'ivPlayAudio'", ImageView.class);
		view2.setOnClickListener(new DebouncingOnClickListener(){

			@Override
			public void doClick(View v){
				fragment.onViewClicked(v);
			}
		});
		View view3;
		view3 = Utils.findRequiredView(view, R.id.ivDeleteAudio, "field 'ivDeleteAudio' and method 'onViewClicked'");
		fragment.ivDeleteAudio = Utils.castView(view3, R.id.ivDeleteAudio, "field 'ivDeleteAudio'", ImageView.class);
		view3.setOnClickListener(new DebouncingOnClickListener(){

			@Override
			public void doClick(View v){
				fragment.onViewClicked(v);
			}
		});
		fragment.rlAudioOperate = Utils.findRequiredViewAsType(view, R.id.rlAudioOperate, "field 'rlAudioOperate'", LinearLayout.class);
		fragment.tvPre = Utils.findRequiredViewAsType(view, R.id.tvPre, "field 'tvPre'", Button.class);
		View view4;
		view4 = Utils.findRequiredView(view, R.id.tvPreview, "field 'tvPreview' and method 'onViewClicked'");
		fragment.tvPreview = Utils.castView(view4, R.id.tvPreview, "field 'tvPreview'", Button.class);
		view4.setOnClickListener(new DebouncingOnClickListener(){

			@Override
			public void doClick(View v){
				fragment.onViewClicked(v);
			}
		});
		View view5;
		view5 = Utils.findRequiredView(view, R.id.tvNextPublic, "field 'tvNextPublic' and method 'onViewClicked'");
		fragment.tvNextPublic = Utils.castView(view5, R.id.tvNextPublic, "field 'tvNextPublic'", Button.class);
		view5.setOnClickListener(new DebouncingOnClickListener(){

			@Override
			public void doClick(View v){
				fragment.onViewClicked(v);
			}
		});
		fragment.llBottom = Utils.findRequiredViewAsType(view, R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
		// The fragment always shows exactly one of llRecordAudio and llRecordAudioResult, hiding
		// the other whenever it switches between them.
		fragment.llRecordAudioResult = Utils.findRequiredViewAsType(view, R.id.llRecordAudioResult, "field 'llRecordAudioResult'", LinearLayout.class);
	}

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
