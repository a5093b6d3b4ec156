/*
 * Immutable bridge configuration that can only be created through its Builder. Unset resource ids
 * stay -1, and a null app name becomes an empty string, so appName is never null.
 */
package com.elvivan.lib_bridge.config

class CsConfig private constructor(val splashBottomSloganResId:Int,appName: String?, val logoIcon: Int) {
    /**
     * 获取AppName 不能为 null
     */
    val appName: String

    class Builder {
        private var appName: String? = null
        private var splashBottomSloganResId = -1
        private var logoIcon = -1

        fun setSplashBottomSloganResId(
            splashBottomSloganResId: Int
        ): Builder {
            this.splashBottomSloganResId = splashBottomSloganResId
            return this
        }
        fun setAppName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        fun setLogoIcon(icon: Int): Builder {
            logoIcon = icon
            return this
        }

        /**
         * Each call creates a new CsConfig from the builder's current values, so the builder can
         * be reused.
         */
        fun build(): CsConfig {
            return CsConfig(splashBottomSloganResId,appName, logoIcon)
        }
    }

    init {
        this.appName = appName ?: ""
    }
}
