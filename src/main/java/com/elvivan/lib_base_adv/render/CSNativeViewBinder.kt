/*
 * Holds the layout and view ids that tell the renderer where each part of a native ad goes.
 * Callers fill a Builder, whose constructor requires the layout id and whose setters return the
 * Builder for chaining, then call build, which copies every field into a new binder. Ids left
 * unset stay 0.
 */
package com.elvivan.lib_base_adv.render

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import java.util.HashMap

/**
 * 原生广告渲染视图，主要是告诉广平Id告诉广平如何渲染原生广告
 */
class CSNativeViewBinder private constructor(builder: Builder) {

    /**
     * 原生广告布局
     */
    @LayoutRes
    var layoutId: Int

    /**
     * 广告标题
     */
    @IdRes
    var titleId: Int

    /**
     * 广告的描述
     */
    @IdRes
    var descriptionTextId: Int

    /**
     * 广告的CTA按钮
     */
    @IdRes
    var callToActionId: Int

    /**
     * 广告的小icon
     */
    @IdRes
    var iconImageId: Int

    /**
     * Main image of the ad; 0 unless mainImageId was called on the builder.
     */
    @IdRes
    var mainImageId: Int

    /**
     * 广告的视频播放器
     */
    @IdRes
    var mediaViewId: Int

    /**
     * 广告内容中的extra
     */
    var extras: Map<String, Int>?

    @IdRes
    var groupImage1Id: Int

    @IdRes
    var groupImage2Id: Int

    @IdRes
    var groupImage3Id: Int

    @IdRes
    var shakeViewContainerId: Int

    /**
     * The ids are copied by value, and extras is a copy of the builder's map, so later addExtra
     * calls on the same builder leave this binder's extras as they are.
     */
    init {
        this.layoutId = builder.layoutId
        this.titleId = builder.titleId
        this.descriptionTextId = builder.descriptionTextId
        this.callToActionId = builder.callToActionId
        this.iconImageId = builder.iconImageId
        this.mainImageId = builder.mainImageId
        this.mediaViewId = builder.mediaViewId
        this.extras = builder.extras.toMap()
        this.groupImage1Id = builder.groupImage1Id
        this.groupImage2Id = builder.groupImage2Id
        this.groupImage3Id = builder.groupImage3Id
        this.shakeViewContainerId = builder.shakeViewContainerId
    }

    class Builder(
        val layoutId: Int
    ) {
        //标题
        var titleId = 0

        //图片1
        var groupImage1Id = 0

        //图片2
        var groupImage2Id = 0

        //图片3
        var groupImage3Id = 0

        //图片
        var mainImageId = 0

        /**
         * Set through mediaViewIdId.
         */
        var mediaViewId = 0

        //描述
        var descriptionTextId = 0

        //行动按钮
        var callToActionId = 0

        //图标
        var iconImageId = 0

        //扩展渲染
        var extras = mutableMapOf<String, Int>()

        //摇一摇视图容器
        var shakeViewContainerId = 0

        fun titleId(@IdRes id: Int): Builder {
            this.titleId = id
            return this
        }

        fun groupImage1Id(@IdRes id: Int): Builder {
            this.groupImage1Id = id
            return this
        }

        fun groupImage2Id(@IdRes id: Int): Builder {
            this.groupImage2Id = id
            return this
        }

        fun groupImage3Id(@IdRes id: Int): Builder {
            this.groupImage3Id = id
            return this
        }

        fun mainImageId(@IdRes id: Int): Builder {
            this.mainImageId = id
            return this
        }

        fun mediaViewIdId(@IdRes id: Int): Builder {
            this.mediaViewId = id
            return this
        }

        fun descriptionTextId(@IdRes id: Int): Builder {
            this.descriptionTextId = id
            return this
        }

        fun callToActionId(@IdRes id: Int): Builder {
            this.callToActionId = id
            return this
        }

        fun iconImageId(@IdRes id: Int): Builder {
            this.iconImageId = id
            return this
        }

        /**
         * Replaces the map with a copy of the argument, discarding earlier entries: addExtra("a",
         * 1) then addExtras(mapOf("b" to 2)) leaves only b; later addExtra calls write into the
         * copy, not the caller's map.
         */
        fun addExtras(extras: Map<String, Int>): Builder {
            this.extras = HashMap(extras)
            return this
        }

        /**
         * A repeated key overwrites the earlier id.
         */
        fun addExtra(key: String, id: Int): Builder {
            this.extras[key] = id
            return this
        }

        fun shakeViewContainerId(@IdRes id: Int): Builder {
            this.shakeViewContainerId = id
            return this
        }

        /**
         * The builder stays usable; building again yields another binder with the current values.
         */
        fun build(): CSNativeViewBinder {
            return CSNativeViewBinder(this)
        }

    }

}
