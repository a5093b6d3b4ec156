/* Replacement for the XPopup library (not served): a loading popup with a title (view tv_title). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final int layoutId;
    private CharSequence title;

    public LoadingPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        // A layoutId of 0 fails to inflate here, while XPopup falls back to its own loading
        // layout.
        return layoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        TextView view = getPopupImplView().findViewById(id);
        if (view != null) {
            view.setText(title);
        }
        return this;
    }
}
