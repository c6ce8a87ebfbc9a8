/*
 * A button that paints an IrregularDrawable as its background and shows presses by toggling
 * selection, which shifts the bottom padding and switches the drawable to its selected look. Each
 * constructor calls commonInit, which reads fill colour, font family and shape type from XML and
 * pushes them into the drawable. Setting fillColor or shapeType forwards the value to the
 * drawable. setEnabled swaps in a muted colour at half alpha while disabled, and setSelected
 * ignores calls during that time.
 */
package com.belletix.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.util.Utils

class IrregularButton : AppCompatButton {

    private var mBackgroundDrawable: IrregularDrawable? = null
    /**
     * Extra bottom padding in dp while pressed. It is converted to pixels in setSelected.
     */
    private val mPadding = 4
    private var mRect: Rect = Rect()

    /**
     * Property initialisers run before each constructor body, so commonInit falls back to this
     * value when the XML attribute is absent.
     */
    var fillColor = ContextCompat.getColor(context, R.color.green)
        set(value) {
            mBackgroundDrawable?.fillColor = value
            field = value
        }
    var shapeType = IrregularDrawable.ShapeType.LEFT_SKEW
        set(value) {
            mBackgroundDrawable?.shapeType = value
            field = value
        }

    constructor(context: Context) : super(context) {
        commonInit(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        commonInit(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        commonInit(attrs)
    }

    /**
     * Replaces both the tracked drawable and the view background, so later colour, shape and press
     * changes go to the new drawable.
     */
    fun setDrawables(normalDrawable: IrregularDrawable) {
        mBackgroundDrawable = normalDrawable
        background = normalDrawable
        invalidate()
    }

    private fun commonInit(attrs: AttributeSet?) {
        mBackgroundDrawable = IrregularDrawable()
        // In the layout editor the drawable is created, but no attributes are read and the
        // background is not set.
        if (isInEditMode) return

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.IrregularButton, 0, 0).run {
                try {
                    // When the attribute is absent the resolved default fill colour is kept.
                    fillColor = getColor(R.styleable.IrregularButton_ir_btn_fill_color, fillColor)
                    getString(R.styleable.IrregularButton_ir_btn_font_family)?.let {
                        if (!it.isBlank()) {
                            SnatchApplication.getInstance().fontManager.setTypeface(this@IrregularButton, it)
                            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                        }
                    }
                    // The XML index selects the enum by position: 0 left, 1 right, 2 up, 3 down. A
                    // value outside 0..3 throws while indexing.
                    val sType = getInt(R.styleable.IrregularButton_ir_btn_shape_type, 0)
                    IrregularDrawable.ShapeType.values().let { types ->
                        shapeType = types[sType]
                    }
                } finally {
                    recycle()
                }
            }
        }

        isSelected = false
        mBackgroundDrawable?.fillColor = fillColor
        // shadowColor here is the button's text shadow colour, so the drawable's shadow follows
        // it.
        mBackgroundDrawable?.shadowColor = shadowColor
        mBackgroundDrawable?.shapeType = shapeType
        mBackgroundDrawable?.selected = false
        background = mBackgroundDrawable

        // Re-running setEnabled with the current state applies the matching colours and alpha to
        // the new drawable.
        isEnabled = isEnabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("Button", event.toString())

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the view's bounds in parent coordinates on press, and later moves are
                // tested against them.
                mRect = Rect(left, top, right, bottom)
                this.isSelected = true
            }

            // Event coordinates are relative to the view, so adding left and top puts them in
            // mRect's space. For example, with left 100 and x 30 the point is 130, so the button
            // stays selected while 130 lies inside the bounds.
            MotionEvent.ACTION_MOVE -> isSelected = mRect.contains(left + event.x.toInt(), top + event.y.toInt())

            // Up, cancel and any other action clear the selection.
            MotionEvent.ACTION_BUTTON_PRESS, MotionEvent.ACTION_POINTER_DOWN -> this.isSelected = true

            else -> this.isSelected = false
        }

        invalidate()

        // The superclass still handles the event, so click handling proceeds as usual.
        return super.onTouchEvent(event)
    }

    override fun setSelected(isSelected: Boolean) {
        // Only the padding and the drawable change here, and super.setSelected is not called. Top
        // padding is forced to 0 in both branches.
        if (isEnabled) {
            if (isSelected) {
                val offset = Utils.convertDpToPixel(mPadding.toFloat(), context)
                setPadding(paddingLeft, 0, paddingRight, offset.toInt())
            } else {
                setPadding(paddingLeft, 0, paddingRight, 0)
            }
            mBackgroundDrawable?.selected = isSelected
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            // Disabled buttons drop the shadow and are drawn at half opacity. Re-enabling restores
            // the stored fillColor and text shadow colour.
            mBackgroundDrawable?.fillColor = ContextCompat.getColor(context, R.color.snatch_3_primary_light)
            mBackgroundDrawable?.shadowColor = Color.TRANSPARENT
            alpha = 0.5f
        } else {
            mBackgroundDrawable?.fillColor = fillColor
            mBackgroundDrawable?.shadowColor = shadowColor
            alpha = 1.0f
        }
    }

}
