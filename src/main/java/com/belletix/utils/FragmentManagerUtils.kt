/*
 * Wraps a FragmentManager to add, remove and clear fragments, committing each change as its own
 * transaction. Every method except popBackStack does nothing until canPerformFragmentTransactions
 * is set true, so the host must enable it before any of them has an effect. The open variants
 * differ in three ways: the target container (a fixed generic one or one passed in), whether fade
 * transitions are set, and whether all other fragments are removed first. Each added fragment is
 * pushed onto the back stack under its simple class name.
 */
package com.belletix.utils

import android.arch.lifecycle.HolderFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.transition.Fade

import co.uk.cyvenor.snatch.R

import com.belletix.modules.stackednotifications.view.StackedNotificationFragment

import timber.log.Timber

class FragmentManagerUtils(private val manager: FragmentManager) {

    /**
     * Defaults to false, so calls made before the host enables it are silently dropped rather than
     * queued.
     */
    var canPerformFragmentTransactions = false

    fun openFragment(fragment: Fragment) {
        if (canPerformFragmentTransactions) {
            val transaction = manager.beginTransaction()

            Timber.i("openCloseFragment: %s", fragment.javaClass.simpleName)
            transaction.add(R.id.am_fl_generic_fragment_container, fragment)
            // The back-stack entry is named after the class, so two fragments of one class share
            // an entry name. Popping the back stack reverses this add.
            transaction.addToBackStack(fragment.javaClass.simpleName)
            // Lets the manager optimise operations across pending transactions, which can change
            // the order of fragment lifecycle callbacks.
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    fun openFragmentWithFade(fragment: Fragment) {
        if (canPerformFragmentTransactions) {
            // Transitions are set on the fragment before the commit so that they apply to this add
            // and to its later removal.
            fragment.enterTransition = Fade()
            fragment.exitTransition = Fade()
            val transaction = manager.beginTransaction()

            Timber.i("openCloseFragment: %s", fragment.javaClass.simpleName)
            transaction.add(R.id.am_fl_generic_fragment_container, fragment)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    fun openCloseFragment(fragment: Fragment) {
        if (canPerformFragmentTransactions) {
            // The removals are separate commits queued ahead of this add and are not on the back
            // stack, so going back does not restore the cleared fragments.
            closeAllFragments()
            val transaction = manager.beginTransaction()

            Timber.i("openCloseFragment: %s", fragment.javaClass.simpleName)
            transaction.add(R.id.am_fl_generic_fragment_container, fragment)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    fun openCloseFragmentWithFade(fragment: Fragment) {
        if (canPerformFragmentTransactions) {
            closeAllFragments()
            fragment.enterTransition = Fade()
            fragment.exitTransition = Fade()
            val transaction = manager.beginTransaction()

            Timber.i("openCloseFragment: %s", fragment.javaClass.simpleName)
            transaction.add(R.id.am_fl_generic_fragment_container, fragment)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    /**
     * Same as openFragment, but adds into the given container view id instead of the generic
     * container.
     */
    fun openFragmentWithContainer(fragment: Fragment, container: Int) {
        if (canPerformFragmentTransactions) {
            val transaction = manager.beginTransaction()

            Timber.i("openCloseFragment: %s", fragment.javaClass.simpleName)
            transaction.add(container, fragment)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    fun openCloseFragmentWithContainer(fragment: Fragment, container: Int) {
        if (canPerformFragmentTransactions) {
            closeAllFragments()
            val transaction = manager.beginTransaction()

            Timber.i("openCloseFragment: %s", fragment.javaClass.simpleName)
            transaction.add(container, fragment)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    fun closeFragment(container: Int) {
        if (canPerformFragmentTransactions) {
            // Takes the fragment currently shown in that container. If none is there nothing is
            // committed, and the removal is not recorded on the back stack.
            val fragmentToClose = manager.findFragmentById(container)
            fragmentToClose?.let {
                Timber.i("closeFragment: %s", fragmentToClose.javaClass.simpleName)
                manager
                        .beginTransaction()
                        .remove(fragmentToClose)
                        .commit()
            }
        }
    }

    /**
     * Removes each attached fragment except StackedNotificationFragment and HolderFragment
     * instances. Each removal is its own commit and is not added to the back stack.
     */
    fun closeAllFragments() {
        if (canPerformFragmentTransactions) {
            Timber.i("Closing all fragments")
            manager.fragments
                    .filterNotNull()
                    .forEach {
                        if (it !is StackedNotificationFragment) {
                            // return@forEach skips only this fragment and continues with the next
                            // one.
                            if (it is HolderFragment) return@forEach // ignore this fragment
                            Timber.i("closing fragment named %s", it.javaClass.simpleName)
                            manager
                                    .beginTransaction()
                                    .remove(it)
                                    .commit()
                        }
                    }
        }
    }

    /**
     * Not guarded by the flag. It pops the latest back-stack entry asynchronously.
     */
    fun popBackStack() {
        manager.popBackStack()
    }
}
