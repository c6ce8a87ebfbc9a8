/*
 * Feeds a ViewPager with one RevealProductItem page for each product in a private list.
 * setProducts replaces the list and notifies the pager, and pages are built on demand by position.
 */
package com.belletix.modules.reveal.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.belletix.data.model.redeemable.Product

import java.util.ArrayList

class RevealProductsAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val products = ArrayList<Product>()

    /**
     * A null list clears all pages. Items are copied into the adapter's own list, so later changes
     * to the caller's list do not reach the pager.
     */
    fun setProducts(products: List<Product>?) {
        this.products.clear()
        products?.let {
            this.products.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * position must lie in 0 until getCount, and each call builds a new fragment.
     */
    override fun getItem(position: Int): Fragment = RevealProductItem.createInstance(products[position])
    override fun getCount(): Int = products.size
    // Forces every page to be rebuilt when the data set changes
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
