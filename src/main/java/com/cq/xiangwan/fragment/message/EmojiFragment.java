/*
 * Shows a list of emoji strings in an eight-column grid and passes a tapped emoji to a listener.
 * The two-argument constructor keeps the list and the listener in fields and also copies the list
 * into the arguments. When those fields are empty, initData falls back to the arguments and to the
 * host activity, then builds the adapter that initListener later hooks.
 */
package com.cq.xiangwan.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.framework.baseview.BaseFragment;
import com.cq.xiangwan.R;
import com.cq.xiangwan.emoji.EmojiAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment{
    private List<String> emojis;
    private OnEmojiSelectedListener listener;

    RecyclerView rvEmojiList;

    private EmojiAdapter adapter;

    /**
     * Callback that receives the text of a tapped, non-empty grid item.
     */
    public interface OnEmojiSelectedListener{
        void onEmojiSelected(String emoji);
    }

    /**
     * Used when the system recreates the fragment: the list comes back from the arguments and the
     * listener is the host activity.
     */
    public EmojiFragment(){
    }

    /**
     * Stores a copy of the list under "EMOJIS" so a recreated fragment can rebuild it; the
     * listener is not put into the arguments, so it lives only in the field.
     */
    public EmojiFragment(List<String> mEmojis,OnEmojiSelectedListener listener){
        emojis=mEmojis;
        this.listener=listener;
        Bundle arguments=new Bundle();
        arguments.putStringArrayList("EMOJIS",new ArrayList<>(mEmojis));
        setArguments(arguments);
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.fragment_name_emoji;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    protected void initListener() {
        // Uses adapter, which initData creates, so this has to run after initData.
        adapter.setOnItemClickListener((adapter, view, position) ->
        {
            String emoji =(String) adapter.getItem(position);
            // Null or empty items are ignored, as is a tap when no listener is set.
            if(!TextUtils.isEmpty(emoji)){
                if(listener!=null){
                    listener.onEmojiSelected(emoji);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // emojis is null only after the no-argument constructor; the host activity must then
        // implement OnEmojiSelectedListener or the cast fails.
        if(emojis==null){
            emojis=getArguments().getStringArrayList("EMOJIS");
            listener=(OnEmojiSelectedListener)getHostActivity();
        }
        rvEmojiList.setLayoutManager(new GridLayoutManager(getHostActivity(),8));
        adapter=new EmojiAdapter(emojis);
        adapter.bindToRecyclerView(rvEmojiList);
    }
}
