/*
 * Shows one product as a pager page: the fragment receives a Product through its arguments bundle,
 * wrapped by Parceler under PRODUCT_KEY, and shows its name, summary and tall image.
 * createInstance builds that bundle, and onCreateView inflates the layout. onActivityCreated then
 * gives the text panel a left-skewed white IrregularDrawable background and unwraps the product to
 * fill the views. It loads the product's tall image with Glide, or the placeholder drawable when
 * there is none.
 */
package com.belletix.modules.reveal.view

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.ButterKnife
import butterknife.Unbinder

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.view.fontview.FontTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.belletix.data.model.redeemable.Product
import com.belletix.utils.IrregularDrawable

import kotterknife.bindView

import org.parceler.Parcels

class RevealProductItem : Fragment() {
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroy.
     */
    private var unbinder: Unbinder? = null

    /**
     * These views are looked up lazily from the fragment's view, so they can only be used after
     * onCreateView has returned that view.
     */
    private val backgoundImageView: ImageView by bindView(id = R.id.irp_iv_background)
    private val textLinearLayuot: LinearLayout by bindView(id = R.id.irp_ll_text)
    private val titleFontTextView: FontTextView by bindView(id = R.id.irp_ftv_title)
    private val descriptionFontTextView: FontTextView by bindView(id = R.id.irp_ftv_description)

    override fun onDestroy() {
        super.onDestroy()

        this.unbinder?.unbind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.item_reveal_product, container, false)
        this.unbinder = ButterKnife.bind(this, view)
        return view
    }


    /**
     * This runs after onCreateView, so the bound views exist here. If the arguments hold no
     * product, only the text panel background is set, and the title, description and image stay as
     * inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // context is null while the fragment is detached, and then the skewed background is
        // skipped.
        context?.let {
            val irregularDrawable = IrregularDrawable(
                    ContextCompat.getColor(it, R.color.white),
                    ContextCompat.getColor(it, R.color.transparent),
                    IrregularDrawable.ShapeType.LEFT_SKEW,
                    false)
            textLinearLayuot.background = irregularDrawable
        }

        // This reverses createInstance. When the arguments bundle is missing, the safe call passes
        // null into unwrap.
        val product: Product? = Parcels.unwrap<Product>(arguments?.getParcelable<Parcelable>(PRODUCT_KEY))

        product?.let {
            titleFontTextView.text = it.name
            descriptionFontTextView.text = it.summary

            // Both a null URL and an empty URL count as missing, so either case loads the
            // placeholder resource itself.
            if (!it.images.tall.isNullOrEmpty()) {
                // The placeholder stays visible while the remote image loads, and centerCrop fills
                // the view.
                Glide.with(this)
                        .asBitmap()
                        .load(it.images.tall)
                        .apply(RequestOptions().placeholder(R.drawable.product_placeholder).centerCrop())
                        .into(object : BitmapImageViewTarget(backgoundImageView) {
                            // setResource is overridden so the loaded bitmap is set directly on
                            // the background view.
                            override fun setResource(resource: Bitmap?) {
                                backgoundImageView.setImageBitmap(resource)
                            }
                        })
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(R.drawable.product_placeholder)
                        .apply(RequestOptions().centerCrop())
                        .into(object : BitmapImageViewTarget(backgoundImageView) {
                            override fun setResource(resource: Bitmap?) {
                                backgoundImageView.setImageBitmap(resource)
                            }
                        })
            }
        }
    }

    companion object {
        const val PRODUCT_KEY = "product"

        /**
         * Use this instead of the constructor, so the product travels in the arguments bundle,
         * which Android keeps when it recreates the fragment.
         */
        fun createInstance(product: Product) : RevealProductItem {
            val args = Bundle()
            args.putParcelable(PRODUCT_KEY, Parcels.wrap(product))
            val fr = RevealProductItem()
            fr.arguments = args
            return fr
        }
    }
}
