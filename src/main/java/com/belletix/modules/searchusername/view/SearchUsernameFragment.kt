/*
 * Runs the username search screen: it passes the injected schedulers and the sound manager to the
 * presenter, splits text changes in the search field into two streams at a three-character
 * threshold, and shows results, a placeholder or a loading spinner as the presenter directs. Setup
 * in onViewCreated follows a fixed order, with the injections handed over before the text streams
 * and before presenter.onViewCreated. The result list lives in an adapter created during that
 * setup. Friendship changes are reported back to the target fragment through its onActivityResult.
 */
package com.belletix.modules.searchusername.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import butterknife.OnClick
import butterknife.OnTouch

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.RemoteConfigManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler

import com.jakewharton.rxbinding2.widget.RxTextView
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.searchusername.SearchUsernameContracts
import com.belletix.modules.searchusername.presenter.SearchUsernamePresenter
import com.belletix.modules.searchusername.view.adapter.SearchUsernameAdapter
import com.belletix.modules.searchusername.view.adapter.SearchUsernameHolder
import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.view.FontEditText

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler
import io.reactivex.functions.Predicate

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

class SearchUsernameFragment : ViperButterKnifeFragment<SearchUsernameContracts.ViewInterface,
        SearchUsernameContracts.PresenterViewInterface>(), SearchUsernameContracts.ViewInterface,
        SearchUsernameHolder.AdapterInterface {

    //region Variables
    private val searchUserNamesRecyclerView: RecyclerView by bindView(R.id.fus_rv_search)
    private val searchUsernameEditText: FontEditText by bindView(R.id.fus_et_search)
    private val noSearchSnatcherPlaceholder: LinearLayout by bindView(R.id.fus_ll_placeholder)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.fus_refresh_layout)

    @Inject @Named("JobScheduler") lateinit var jobScheduler: Scheduler
    @Inject @Named("UIScheduler") lateinit var uiScheduler: Scheduler
    @Inject lateinit var sfxManager: SfxManager
    @Inject lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Stays null until setupRecyclerView runs in onViewCreated, so every call on it uses safe
     * access.
     */
    private var adapter: SearchUsernameAdapter? = null

    //endregion

    override fun getLayoutId() = R.layout.fragment_search_usernames

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handing these over first means the presenter holds them before it is given the text
        // streams and before it is told the view exists.
        presenter.passInjections(jobScheduler, uiScheduler, sfxManager)
        setupRecyclerView()
        setTextInputObservables()
        presenter.onViewCreated()
        setupSwipeToRefreshLayout()
    }

    //focus the search field whenever the screen resumes
    override fun onResume() {
        super.onResume()
        requestFocusOnEdiText()
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so the lateinit fields are set by the time
        // onViewCreated reads them; reading one earlier would throw.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun createPresenter(): SearchUsernameContracts.PresenterViewInterface = SearchUsernamePresenter(ArrayList())

    //region Setup methods
    private fun setupRecyclerView() {
        // The adapter starts with an empty list; rows arrive later through setSearchSnatcherList.
        adapter = SearchUsernameAdapter(mutableListOf(), null, this)
        searchUserNamesRecyclerView.layoutManager = LinearLayoutManager(activity)
        searchUserNamesRecyclerView.adapter = adapter
    }

    private fun requestFocusOnEdiText() {
        searchUsernameEditText.requestFocus()
    }

    private fun setTextInputObservables() {
        // The config value is multiplied by 1000 and used as milliseconds, so 1.5 becomes a 1500
        // ms debounce; toLong drops any fraction that remains.
        val searchDebounceDuration = (remoteConfigManager.getUserSearchDebounceDuration() * 1000).toLong()
        // Only text of three or more characters passes. Debounce emits it only after the field
        // stays unchanged for that long, so typing "ann" and then "anna" within the window sends
        // just "anna".
        val searchTextObservable = RxTextView.textChanges(searchUsernameEditText)
                .filter(object : Predicate<CharSequence> {
                    override fun test(text: CharSequence): Boolean {
                        return text.length >= 3
                    }
                }).debounce(searchDebounceDuration, TimeUnit.MILLISECONDS).map({ it.toString() })


        // The stream for shorter text has no debounce, so deleting down to two characters reaches
        // the presenter at once.
        val noTextObservable = RxTextView.textChanges(searchUsernameEditText)
                .filter(object : Predicate<CharSequence> {
                    override fun test(text: CharSequence): Boolean {
                        return text.length < 3
                    }
                }).map({ it.toString() })

        presenter.setTextObservable(searchTextObservable, noTextObservable)
    }

    /**
     * Pulling to refresh requests no reload; it only stops the spinner straight away.
     */
    private fun setupSwipeToRefreshLayout() =
            swipeRefreshLayout.setOnRefreshListener { swipeRefreshLayout.isRefreshing = false }

    //endregion

    //region Override methods

    override fun displaySearchUsers(searchSnatchersList: List<Snatcher>,
                                    searchSnatchersAvatarList: Map<Long, List<AvatarItem>>) {
        // An empty list, or no adapter yet, shows the placeholder instead; the branch that passes
        // the results does not itself change visibility.
        if (searchSnatchersList.isNotEmpty() && adapter != null) {
            adapter?.setSearchSnatcherList(searchSnatchersList, searchSnatchersAvatarList)
        } else {
            hideUi()
        }
    }

    override fun showErrorSearchingForUsers() {
        dismissLoadingAnimation()
        hideUi()
    }

    /**
     * Unlike hideUi, this hides the placeholder as well, leaving neither the list nor the
     * placeholder on screen.
     */
    override fun hideText() {
        searchUserNamesRecyclerView.visibility = View.GONE
        noSearchSnatcherPlaceholder.visibility = View.GONE
    }

    private fun hideUi() {
        searchUserNamesRecyclerView.visibility = View.GONE
        noSearchSnatcherPlaceholder.visibility = View.VISIBLE
    }

    override fun showUi() {
        searchUserNamesRecyclerView.visibility = View.VISIBLE
        noSearchSnatcherPlaceholder.visibility = View.GONE
    }

    override fun refreshRecyclerView() {
        adapter?.notifyDataSetChanged()
    }

    override fun getRecyclerViewVisibility() = searchUserNamesRecyclerView.visibility

    override fun showLoadingAnimation() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun dismissLoadingAnimation() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun updateFriendList(updateFriendList: Boolean) {
        // Nothing is sent when there is no target fragment. Otherwise its onActivityResult is
        // called directly with this fragment's targetRequestCode, RESULT_OK and the flag under
        // "update_friends".
        targetFragment?.let {
            val intent = Intent()
            intent.putExtra("update_friends", updateFriendList)
           it.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    //endregion

    //region onClick methods
    @OnClick(R.id.fus_iv_close)
    internal fun onCloseClicked() = presenter.onCloseClicked()

    @OnClick(R.id.fus_iv_clear_text)
    internal fun onClearTextClicked() {
        // Clearing the field also emits an empty text on the short-text stream. Using INVISIBLE
        // rather than GONE keeps the placeholder's space in the layout.
        searchUsernameEditText.setText("")
        noSearchSnatcherPlaceholder.visibility = View.INVISIBLE
        presenter.clearSearch()
    }

    @OnTouch(R.id.fus_rv_search)
    internal fun onTouchRecyclerView(): Boolean {
        presenter.onTouchRecyclerView()
        //the touch is not consumed, so the list still handles it
        return false
    }

    //endregion

    //Click events for the adapter
    override fun onChangeFriendshipStatusButtonClicked(position: Int, searchSnatcher: Snatcher) {
        // The presenter is told only when the connectivity check passes.
        if (NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            presenter.onChangeFriendshipStatusButtonClicked(position, searchSnatcher)
        }
    }
}
