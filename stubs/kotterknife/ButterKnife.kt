// Stand-in for Kotterknife (Jake Wharton's view binding for Kotlin, never published; not served
// here): `by bindView(id)` lazy delegates that find the view on first read and fail loudly when it
// is missing. For fragments the found view is kept only while the fragment's view stays the same,
// so a recreated fragment view is looked up again (while it is gone, the last one is kept).
@file:Suppress("UNCHECKED_CAST")

package kotterknife

import android.app.Activity
import android.app.Dialog
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = required(id) { this }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = required(id) { window.decorView }

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> = required(id) { window?.decorView }

fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
        required(id) { view ?: dialog?.window?.decorView }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = required(id) { view }

fun <V : View> ViewHolder.bindView(id: Int): ReadOnlyProperty<ViewHolder, V> = required(id) { itemView }

private fun <T, V : View> required(id: Int, root: T.() -> View?): ReadOnlyProperty<T, V> = BoundView(id, root)

private class BoundView<T, V : View>(private val id: Int, private val root: T.() -> View?) : ReadOnlyProperty<T, V> {
    private var foundIn: View? = null
    private var value: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val r = thisRef.root()
        val cached = value
        // Once the view is gone (a fragment after onDestroyView) the last found view is kept, as
        // the library's lazy binding does, for callbacks that still arrive then (e.g. Glide's clear).
        if (cached != null && (r === foundIn || r == null)) return cached
        val v = r?.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        foundIn = r
        value = v
        return v
    }
}
