/*
 * Starts an endless confetti effect that emits small bitmap pieces from the bottom center of a
 * ConfettiView. startParticleSystem hands a callback to ViewUtils.getWidth and builds the effect
 * only inside it, so the view's size is read when that callback runs, not at call time. The pieces
 * are five half-size bitmaps rendered from vector drawables, some of them tinted. A generator
 * picks one bitmap at random for each piece before ConfettiManager starts animating inside the
 * given parent.
 */
package com.belletix.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.ViewUtils

import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettiView
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto

import java.util.ArrayList
import java.util.Random

object Confetti
{
    //----------------------------------------------------------------------------------------------
    //Animation
    //----------------------------------------------------------------------------------------------
    fun startParticleSystem(
            confettiView: ConfettiView,
            parentRL: ViewGroup)
    {
        ViewUtils.getWidth(
                confettiView,
                object : ViewUtils.OnWidthSetListener
                {
                    // The width argument is ignored; onWidthAndHeightSet reads the view's width
                    // and height itself.
                    override fun onWidthSet(view: View?, width: Int)
                    {
                        onWidthAndHeightSet(
                                confettiView,
                                parentRL
                        )
                    }

                }
        )
    }

    //----------------------------------------------------------------------------------------------
    //Start Size Has Been Determined
    //----------------------------------------------------------------------------------------------
    internal fun onWidthAndHeightSet(
            confettiView: ConfettiView,
            parentRL: ViewGroup)
    {
        //------------------------------------------------------------------------------------------
        //Create bitmaps for the confetti
        //------------------------------------------------------------------------------------------
        val images =
                initBitmapsForConfetti(confettiView.context)

        //------------------------------------------------------------------------------------------
        //Generate confetti at random
        //------------------------------------------------------------------------------------------
        val confettoGenerator =
                object : ConfettoGenerator
                {
                    // Called for each piece; nextInt(images.size) gives 0 to 4 across the five
                    // bitmaps, each equally likely.
                    override fun generateConfetto(random: Random): BitmapConfetto {

                        // Randomly select an index of the array of images
                        val index = random.nextInt(images.size)

                        // Using that image, create a BitmapConfetto
                        return BitmapConfetto(images[index])
                    }
                }

        // A point source at the horizontal center of the bottom edge, so a 1080 by 1920 view emits
        // from (540, 1920). The manager then emits 10 pieces per second with no practical end.
        // Horizontal speed is 0 plus or minus 300, and vertical speed falls between -1000 and
        // -500, so every piece starts moving upward. Spin is between 0 and 180, and pieces respond
        // to touch.
        val confettiSource =
                ConfettiSource(
                        confettiView.width        / 2,
                        confettiView.height
                )

        //------------------------------------------------------------------------------------------
        //Init and start particles, always at bottom of specified layout
        //------------------------------------------------------------------------------------------
        ConfettiManager(confettoGenerator, confettiSource, parentRL, confettiView)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(10f)
                .setVelocityX(0f, 300f)
                .setVelocityY(-750f, 250f)
                .setRotationalVelocity(90f, 90f)
                .setTouchEnabled(true)
                .animate()
    }

    // One star and four triangles: one triangle in the drawable's own colors and three tinted with
    // the snatch, alert and tint colors. The list must stay non-empty, because nextInt throws on
    // zero.
    private fun initBitmapsForConfetti(context: Context): List<Bitmap>
    {
        // Add however many confetti images you want
        val bitmaps = ArrayList<Bitmap>()

        bitmaps.add(
                getBitmapFromVectorDrawable(
                        context,
                        R.drawable.confetti_star
                )
        )

        bitmaps.add(
                getBitmapFromVectorDrawable(
                        context,
                        R.drawable.confetti_triangle
                )

        )

        bitmaps.add(
                getBitmapFromVectorDrawable(
                        context,
                        R.drawable.confetti_triangle,
                        ContextCompat.getColor(context, R.color.snatch_3_primary_snatch)
                )

        )

        bitmaps.add(
                getBitmapFromVectorDrawable(
                        context,
                        R.drawable.confetti_triangle,
                        ContextCompat.getColor(context, R.color.snatch_3_primary_alert)
                )

        )

        bitmaps.add(
                getBitmapFromVectorDrawable(
                        context,
                        R.drawable.confetti_triangle,
                        ContextCompat.getColor(context, R.color.snatch_3_primary_tint)
                )

        )

        return bitmaps
    }

    // Renders the drawable at its intrinsic pixel size, tinted when a color is given, and returns
    // a copy scaled to half that size.
    private fun getBitmapFromVectorDrawable(
            context: Context,
            drawableId: Int,
            color: Int? = null): Bitmap
    {
        // Null for an unknown id, which the !! below turns into a NullPointerException.
        val drawable =
                ContextCompat.getDrawable(context, drawableId)

        color?.let {
            // SRC_IN paints the color only where the drawable is opaque, so the shape keeps its
            // outline and becomes one solid color.
            drawable!!.setColorFilter(it , PorterDuff.Mode.SRC_IN)
        }

        val bitmap =
                Bitmap.createBitmap(
                        drawable!!.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // Bounds match the canvas, so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // Scale the rendered bitmap down to half its size
        val finalWidth  = canvas.width  / 2
        // Integer division: a 48 by 48 source gives 24 by 24, and a 25 pixel side gives 12.
        val finalHeight = canvas.height / 2

        // A filter flag of false scales without smoothing, so the edges stay hard.
        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, false)
    }
}
