/* Replacement for the XPopup library (not served): builds the popups that the code shows. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean isDestroyOnDismiss;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * The light status bar setting is dropped here, while XPopup applies it.
         */
        public Builder isLightStatusBar(boolean lightStatusBar) {
            return this;
        }

        /**
         * Only hasShadowBg reaches the loading popup and style is ignored; XPopup hands it all of
         * the builder's settings.
         */
        public LoadingPopupView asLoading(CharSequence title, int layoutId, Object style) {
            LoadingPopupView popup = new LoadingPopupView(context, layoutId);
            popup.popupInfo.hasShadowBg = hasShadowBg;
            if (title != null) {
                popup.setTitle(title);
            }
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo.hasShadowBg = hasShadowBg;
            popup.popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            popup.popupInfo.isDismissOnBackPressed = dismissOnBackPressed;
            popup.popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }
    }
}
