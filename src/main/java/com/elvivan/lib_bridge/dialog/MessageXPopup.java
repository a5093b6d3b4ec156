/*
 * Shows a centred XPopup dialog with a title, a message and two buttons. The text setters store
 * each value in a field and also write it to the view once the binding exists. onCreate binds the
 * popup's implementation view and applies whatever was stored, so setters work whether called
 * before or after the popup is shown. Each button first notifies the optional click listener and
 * then dismisses the popup. A focus flag decides which of two rounded backgrounds and text colours
 * each button gets.
 */
package com.elvivan.lib_bridge.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvivan.lib_bridge.R;
import com.elvivan.lib_bridge.databinding.CsXpopupMessageBinding;
import com.elvivan.lib_bridge.ext.DimensionsUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.noober.background.drawable.DrawableCreator;

public class MessageXPopup extends CenterPopupView {
    private CsXpopupMessageBinding mBinding;
    private boolean mIsLeftFocus = true;
    private boolean isShowCancel = true;

    private String mMessageTitle;
    private String mMessageContent;
    private String mCancelContent;
    private String mSubmitContent;
    private Drawable mFocusDrawable, mNormalDrawable;
    private OnMessageClickListener mOnMessageClickListener;

    public MessageXPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.cs_xpopup_message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // getPopupImplView is the view inflated from getImplLayoutId, the same layout the binding
        // class expects, so every required child ID is present.
        mBinding = CsXpopupMessageBinding.bind((getPopupImplView()));

        // Null or empty strings are skipped, so the layout's own default text stays in place.
        if (!StringUtils.isEmpty(mMessageTitle)) {
            mBinding.xpopupTitle.setText(mMessageTitle);
        }
        if (!StringUtils.isEmpty(mMessageContent)) {
            mBinding.message.setText(mMessageContent);
        }
        if (!StringUtils.isEmpty(mCancelContent)) {
            mBinding.xpopupClose.setText(mCancelContent);
        }
        if (!StringUtils.isEmpty(mSubmitContent)) {
            mBinding.xpopupRemove.setText(mSubmitContent);
        }

        // The listener runs before dismiss; with no listener set, the click still closes the
        // popup. The left button uses the default no-op callback unless it is overridden.
        mBinding.xpopupClose.setOnClickListener(v -> {
            if (mOnMessageClickListener != null) {
                mOnMessageClickListener.onLeftButtonClick();
            }
            dismiss();
        });
        mBinding.xpopupRemove.setOnClickListener(v -> {
            if (mOnMessageClickListener != null) {
                mOnMessageClickListener.onRightButtonClick();
            }
            dismiss();
        });
        mBinding.xpopupClose.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        setFocusButtonColor();
    }

    public void setCancelShow(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
        // Before onCreate the binding is null; the flag is only stored and is applied when
        // onCreate runs.
        if (mBinding != null) {
            mBinding.xpopupClose.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener on destroy drops the popup's reference to the caller's callback.
        setOnMessageClickListener(null);
    }

    @Override
    protected int getMaxHeight() {
        return 0;
    }

    @Override
    protected int getMaxWidth() {
        return 0;
    }

    /**
     * Each argument goes through its own setter. An empty value replaces the stored field but
     * leaves any text already shown.
     */
    public void setMessageXPopup(String title, String content, String cancel, String submit) {

        setMessageTitle(title);
        setMessageContent(content);
        setCancelContent(cancel);
        setSubmitContent(submit);

    }

    public void setMessageTitle(String messageTitle) {
        mMessageTitle = messageTitle;
        if (!StringUtils.isEmpty(mMessageTitle) && mBinding != null) {
            mBinding.xpopupTitle.setText(mMessageTitle);
        }
    }

    public void setMessageContent(String messageContent) {
        this.mMessageContent = messageContent;
        if (!StringUtils.isEmpty(mMessageContent) && mBinding != null) {
            mBinding.message.setText(mMessageContent);
        }
    }

    public void setCancelContent(String cancelContent) {
        this.mCancelContent = cancelContent;
        if (!StringUtils.isEmpty(mCancelContent) && mBinding != null) {
            mBinding.xpopupClose.setText(mCancelContent);
        }
    }

    public void setSubmitContent(String submitContent) {
        this.mSubmitContent = submitContent;
        if (!StringUtils.isEmpty(mSubmitContent) && mBinding != null) {
            mBinding.xpopupRemove.setText(mSubmitContent);
        }

    }

    /**
     * True gives the left button the focus background with c_666666 text and the right button the
     * normal background with white text; false swaps them.
     */
    public void setFocusButtonColor(boolean isLeftFocus) {
        mIsLeftFocus = isLeftFocus;
        setFocusButtonColor();
    }

    private void setFocusButtonColor() {
        // This returns early when called from the public setter before onCreate; onCreate calls it
        // again, so the stored choice still takes effect.
        if (mBinding == null) {
            return;
        }
        // Both drawables are built once on first use and reused on later calls. They share 22dp
        // corners and differ only in their fill colour resource.
        if (mFocusDrawable == null) {
            mFocusDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DimensionsUtil.getDp(22))
                    .setSolidColor(ColorUtils.getColor(R.color.c_f5f6fa))
                    .build();
        }
        if (mNormalDrawable == null) {
            mNormalDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(DimensionsUtil.getDp(22))
                    .setSolidColor(ColorUtils.getColor(R.color.c_3799FF))
                    .build();
        }
        if (mIsLeftFocus) {
            mBinding.xpopupClose.setBackgroundDrawable(mFocusDrawable);
            mBinding.xpopupRemove.setBackgroundDrawable(mNormalDrawable);
            mBinding.xpopupClose.setTextColor(ColorUtils.getColor(R.color.c_666666));
            mBinding.xpopupRemove.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            mBinding.xpopupClose.setBackgroundDrawable(mNormalDrawable);
            mBinding.xpopupRemove.setBackgroundDrawable(mFocusDrawable);
            mBinding.xpopupClose.setTextColor(ColorUtils.getColor(R.color.white));
            mBinding.xpopupRemove.setTextColor(ColorUtils.getColor(R.color.c_666666));
        }
    }

    public void setOnMessageClickListener(OnMessageClickListener messageClickListener) {
        mOnMessageClickListener = messageClickListener;
    }

    /**
     * Callers must implement only onRightButtonClick; a left click does nothing beyond dismissing
     * unless onLeftButtonClick is overridden.
     */
    public interface OnMessageClickListener {
        void onRightButtonClick();

        default void onLeftButtonClick() {

        }
    }


}
