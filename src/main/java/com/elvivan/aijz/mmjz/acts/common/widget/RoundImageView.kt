/*
 * Gives a ShapeableImageView an outline built from XML attributes. The constructor reads the
 * shape, the radius type and every radius from the RoundImageView styleable, then buildView turns
 * them into a ShapeAppearanceModel. A rectangle goes through drawRoundImage, which rounds the
 * group of corners chosen by the radius type. An oval sets every corner to a relative size of 0.5
 * of the bounds. setRadius changes only the uniform radius and rebuilds the whole model, so it
 * alters the shape only when the radius type is ALL.
 */
package com.elvivan.aijz.mmjz.acts.common.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.elvivan.aijz.mmjz.acts.R

/**
 * 圆角ImageView
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShapeableImageView(context, attrs, defStyle) {
    /**
     * 图片shape
     */
    private var mImageShape: Int = 0

    /**
     * 所有圆角半径类型
     */
    private var mRadiusType: Int = 0

    /**
     * 圆角半径大小
     */
    private var mRadius = 0f

    /**
     * 左边圆角半径大小
     */
    private var mLeftRadius = 0f

    /**
     * 顶部圆角半径大小
     */
    private var mTopRadius = 0f

    /**
     * 右边圆角半径大小
     */
    private var mRightRadius = 0f

    /**
     * 底部圆角半径大小
     */
    private var mBottomRadius = 0f

    /**
     * 左上角圆角半径大小
     */
    private var mTopLeftRadius = 0f

    /**
     * 右上角圆角半径大小
     */
    private var mTopRightRadius = 0f

    /**
     * 左下角圆角半径大小
     */
    private var mBottomLeftRadius = 0f

    /**
     * 右下角圆角半径大小
     */
    private var mBottomRightRadius = 0f

    /**
     * All attributes must be read before buildView runs, because buildView reads only these
     * fields. Each dimension's default is the field's current 0f, so a missing attribute gives a
     * sharp corner. A missing shape falls back to RECTANGLE and a missing radius type to ALL.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0).run {
            mImageShape = getInt(R.styleable.RoundImageView_image_shape, RECTANGLE)
            mRadiusType = getInt(R.styleable.RoundImageView_corner_radius_type, ALL)
            mRadius = getDimension(R.styleable.RoundImageView_cornerRadius, mRadius)
            mLeftRadius = getDimension(R.styleable.RoundImageView_leftCornerRadius, mLeftRadius)
            mTopRadius = getDimension(R.styleable.RoundImageView_topCornerRadius, mTopRadius)
            mRightRadius = getDimension(R.styleable.RoundImageView_rightCornerRadius, mRightRadius)
            mBottomRadius = getDimension(R.styleable.RoundImageView_bottomCornerRadius, mBottomRadius)
            mTopLeftRadius = getDimension(R.styleable.RoundImageView_topLeftCornerRadius, mTopLeftRadius)
            mTopRightRadius =
                getDimension(R.styleable.RoundImageView_topRightCornerRadius, mTopRightRadius)
            mBottomLeftRadius =
                getDimension(R.styleable.RoundImageView_bottomLeftCornerRadius, mBottomLeftRadius)
            mBottomRightRadius =
                getDimension(R.styleable.RoundImageView_bottomRightCornerRadius, mBottomRightRadius)
            // recycle returns the TypedArray to the framework, and no getter may be called on it
            // afterwards, so it stays last in the block.
            recycle()
        }
        buildView()
    }

    /**
     * Starts from a fresh builder each time, so a rebuild discards earlier corner settings. A
     * shape value other than RECTANGLE or OVAL matches no branch and yields the builder's default
     * model with sharp corners.
     */
    private fun buildView() {
        val builder = ShapeAppearanceModel.builder()
        when (mImageShape) {
            RECTANGLE -> drawRoundImage(builder)
            OVAL -> builder.setAllCornerSizes(RelativeCornerSize(0.5f))
        }

        // Assigning the property hands the finished model to ShapeableImageView, which applies it
        // to the view's outline.
        shapeAppearanceModel = builder.build()
    }

    /**
     * ALL rounds all four corners with mRadius, while LEFT, TOP, RIGHT and BOTTOM round only the
     * two corners on that side with that side's radius. For example, TOP with mTopRadius 12 gives
     * the top-left and top-right corners radius 12 and leaves both bottom corners sharp. An
     * unknown type rounds nothing.
     */
    private fun drawRoundImage(builder: ShapeAppearanceModel.Builder) {
        when (mRadiusType) {
            ALL -> builder.setAllCorners(CornerFamily.ROUNDED, mRadius)
            LEFT -> {
                builder.setTopLeftCorner(RoundedCornerTreatment())
                builder.setBottomLeftCorner(RoundedCornerTreatment())
                builder.setTopLeftCornerSize(mLeftRadius)
                builder.setBottomLeftCornerSize(mLeftRadius)
            }

            TOP -> {
                builder.setTopLeftCorner(RoundedCornerTreatment())
                builder.setTopRightCorner(RoundedCornerTreatment())
                builder.setTopLeftCornerSize(mTopRadius)
                builder.setTopRightCornerSize(mTopRadius)
            }

            RIGHT -> {
                builder.setTopRightCorner(RoundedCornerTreatment())
                builder.setBottomRightCorner(RoundedCornerTreatment())
                builder.setTopRightCornerSize(mRightRadius)
                builder.setBottomRightCornerSize(mRightRadius)
            }

            BOTTOM -> {
                builder.setBottomLeftCorner(RoundedCornerTreatment())
                builder.setBottomRightCorner(RoundedCornerTreatment())
                builder.setBottomLeftCornerSize(mBottomRadius)
                builder.setBottomRightCornerSize(mBottomRadius)
            }

            // A corner is set only when its radius is non-zero, so a zero radius keeps the
            // builder's sharp default for that corner.
            OTHER -> {
                if (mTopLeftRadius != 0f) {
                    builder.setTopLeftCorner(RoundedCornerTreatment())
                    builder.setTopLeftCornerSize(mTopLeftRadius)
                }
                if (mTopRightRadius != 0f) {
                    builder.setTopRightCorner(RoundedCornerTreatment())
                    builder.setTopRightCornerSize(mTopRightRadius)
                }
                if (mBottomLeftRadius != 0f) {
                    builder.setBottomLeftCorner(RoundedCornerTreatment())
                    builder.setBottomLeftCornerSize(mBottomLeftRadius)
                }
                if (mBottomRightRadius != 0f) {
                    builder.setBottomRightCorner(RoundedCornerTreatment())
                    builder.setBottomRightCornerSize(mBottomRightRadius)
                }
            }
        }
    }

    /**
     * 在代码中设置半径
     */
    fun setRadius(radius: Float) {
        // Only mRadius changes, so under LEFT, TOP, RIGHT, BOTTOM or OTHER the rebuilt model
        // matches the previous one.
        mRadius = radius
        buildView()
    }

    /**
     * RECTANGLE and ALL share 0 without clashing, because shape values are compared only with
     * mImageShape and radius types only with mRadiusType. init maps the integer XML attributes
     * onto these constants.
     */
    companion object {
        /**
         * 矩形
         */
        const val RECTANGLE = 0

        /**
         * 椭圆
         */
        const val OVAL = 1

        /**
         * 所有角均设置相同圆角半径
         */
        const val ALL = 0

        /**
         * 只设置左边角的半径
         */
        const val LEFT = 1

        /**
         * 只设置顶部角的半径
         */
        const val TOP = 2

        /**
         * 只设置右边角的半径
         */
        const val RIGHT = 3

        /**
         * 只设置底部角的半径
         */
        const val BOTTOM = 4

        /**
         * 分别设置每个角的半径大小
         */
        const val OTHER = 5
    }
}
