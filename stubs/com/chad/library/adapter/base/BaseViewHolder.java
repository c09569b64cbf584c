// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served): BaseViewHolder; every holder is also a d_2 (its obfuscated name).
package com.chad.library.adapter.base;

import android.view.View;

import com.chad.library.a.a.d_2;

public class BaseViewHolder extends d_2 {

    public BaseViewHolder(View view) {
        super(view);
    }
}
