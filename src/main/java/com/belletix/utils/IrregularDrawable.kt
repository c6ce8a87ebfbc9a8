/*
 * A Drawable that paints one of eight skewed button shapes, chosen by the combination of shapeType
 * and selected, across the whole canvas in the given fill and shadow colours. All drawing is
 * delegated to IrregularShapesStyleKit. The properties are plain fields, so a change shows only
 * when the holder next redraws. The companion builds a StateListDrawable that shows the selected
 * look while pressed and the normal look in every other state.
 */
package com.belletix.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.support.v4.content.ContextCompat
import android.util.StateSet

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication

import com.belletix.vectors.IrregularShapesStyleKit

/**
 * The default values read resources through the application instance, so it must exist before an
 * instance is built without arguments.
 */
class IrregularDrawable(var fillColor: Int = ContextCompat.getColor(SnatchApplication.getInstance(), R.color.color_primary_yellow),
                        var shadowColor: Int = ContextCompat.getColor(SnatchApplication.getInstance(), R.color.black50),
                        var shapeType: ShapeType = ShapeType.LEFT_SKEW,
                        var selected: Boolean = false) : Drawable() {

    /**
     * Each skew value equals the constant's position. IrregularButton maps its XML index by
     * position, not by this value.
     */
    enum class ShapeType(val skew: Int) {
        LEFT_SKEW(0), RIGHT_SKEW(1), UP_SKEW(2), DOWN_SKEW(3)
    }

    override fun draw(canvas: Canvas?) {

        canvas?.let {

            // Bounds come from the canvas size rather than getBounds(). The identity comparison
            // works because enum constants are singletons.
            if (shapeType === ShapeType.RIGHT_SKEW && !selected) {
                IrregularShapesStyleKit.drawIrregular_btn_right_normal(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.RIGHT_SKEW && selected) {
                IrregularShapesStyleKit.drawIrregular_btn_right_selected(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.LEFT_SKEW && !selected) {
                IrregularShapesStyleKit.drawIrregular_btn_left_normal(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.LEFT_SKEW && selected) {
                IrregularShapesStyleKit.drawIrregular_btn_left_selected(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.UP_SKEW && !selected) {
                IrregularShapesStyleKit.drawIrregular_btn_up_normal(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.UP_SKEW && selected) {
                IrregularShapesStyleKit.drawIrregular_btn_up_selected(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.DOWN_SKEW && !selected) {
                IrregularShapesStyleKit.drawIrregular_btn_down_normal(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else if (shapeType === ShapeType.DOWN_SKEW && selected) {
                IrregularShapesStyleKit.drawIrregular_btn_down_selected(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            } else {
                // With a non-null four-constant enum this branch is not reached; it would draw the
                // up-normal shape.
                IrregularShapesStyleKit.drawIrregular_btn_up_normal(canvas, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), shadowColor, fillColor)
            }
        }
    }

    /**
     * Alpha and colour filters are ignored, so fading has to come from the view's own alpha, as
     * IrregularButton does.
     */
    override fun setAlpha(alpha: Int) {}

    override fun getOpacity() = 1

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    companion object {

        /**
         * StateListDrawable picks the first state that matches, so the pressed entry must be added
         * before the wild card. Otherwise the wild card would match every state and the pressed
         * look would never show.
         */
        fun createStateListDrawable(color: Int, skew: ShapeType = ShapeType.LEFT_SKEW): Drawable {
            val drawable = StateListDrawable()

            IrregularDrawable().apply {
                shapeType = skew
                fillColor = color
                shadowColor = ContextCompat.getColor(SnatchApplication.getInstance(), R.color.black50)
                // Pressed uses the selected shape with an explicit black50 shadow.
                selected = true
            }.run {
                drawable.addState(intArrayOf(android.R.attr.state_pressed), this)
            }

            // The normal variant keeps the default shadow and selected set to false.
            IrregularDrawable().apply {
                shapeType = skew
                fillColor = color
            }.run {
                // The wild card matches any state set, covering everything that is not pressed.
                drawable.addState(StateSet.WILD_CARD, this)
            }
            return drawable
        }
    }
}
