// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): BaseViewHolder under its obfuscated name; holds both member sets.
package com.chad.library.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /** The adapter that made this holder; child clicks are handed to its listener. */
    c_2 adapter;

    public d_2(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T b(int viewId) {
        return getView(viewId);
    }

    public d_2 addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(v -> {
                    if (adapter != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapter.onChildClick(v, getAdapterPosition() - adapter.getHeaderLayoutCount());
                    }
                });
            }
        }
        return this;
    }

    public d_2 a(int viewId) {
        return addOnClickListener(viewId);
    }

    public d_2 setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public d_2 a(int viewId, CharSequence value) {
        return setText(viewId, value);
    }

    public d_2 setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public d_2 d(int viewId, int strId) {
        return setText(viewId, strId);
    }

    public d_2 setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public d_2 e(int viewId, int textColor) {
        return setTextColor(viewId, textColor);
    }

    public d_2 setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public d_2 a(int viewId, boolean checked) {
        return setChecked(viewId, checked);
    }

    public d_2 setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public d_2 a(int viewId, int color) {
        return setBackgroundColor(viewId, color);
    }

    public d_2 setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public d_2 b(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    /** Shown, or GONE (takes no room). */
    public d_2 setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public d_2 b(int viewId, boolean visible) {
        return setGone(viewId, visible);
    }

    /** Shown, or INVISIBLE (keeps its room). */
    public d_2 setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public d_2 c(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public d_2 setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public d_2 c(int viewId, int imageResId) {
        return setImageResource(viewId, imageResId);
    }

    public d_2 setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public d_2 setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public d_2 setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }
}
