/*
 * Shows history notifications in a pull-to-refresh list, with a placeholder message for empty or
 * failed loads. The presenter drives it through the view interface callbacks, and the fragment
 * sends refresh and close events back. Order matters: onAttach injects the schedulers and sound
 * manager, then onViewCreated hands them to the presenter and builds the adapter before telling
 * the presenter the view is ready.
 */
package com.belletix.modules.history.view

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.view.fontview.FontTextView
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.history.HistoryContracts
import com.belletix.modules.history.entity.History
import com.belletix.modules.history.presenter.HistoryPresenter
import com.belletix.modules.history.view.adapter.HistoryAdapter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import kotterknife.bindView

class HistoryFragment : ViperButterKnifeFragment<HistoryContracts.ViewInterface, HistoryContracts.PresenterViewInterface>(), HistoryContracts.ViewInterface {

    override fun getLayoutId() = R.layout.fragment_history

    /**
     * Views are looked up lazily on first access, so they must not be touched before the layout is
     * inflated.
     */
    private val historyRecyclerView: RecyclerView by bindView(R.id.fh_rv_history)
    private val placeholderLL: LinearLayout by bindView(R.id.fh_ll_placeholder)
    private val textPlaceholderFtv: FontTextView by bindView(R.id.fh_ftv_placeholder)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.fh_srl_refresh_layout)

    private var adapter: HistoryAdapter? = null

    @Inject
    @field:Named("JobScheduler")
    lateinit var jobScheduler: Scheduler

    @Inject
    @field:Named("UIScheduler")
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var sfxManager: SfxManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The injected fields are only filled in onAttach, so they are set here and reach the
        // presenter before it starts any work.
        presenter.passInjections(jobScheduler, uiScheduler, sfxManager)

        // The adapter is built before the presenter is notified, because
        // displayHistoryNotifications uses a null-safe call and would otherwise drop the list.
        setupRecyclerView()
        presenter.onViewCreated()
        setupSwipeToRefreshLayout()
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so the fields are set before the base class
        // handles attachment.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun createPresenter(): HistoryContracts.PresenterViewInterface {
        return HistoryPresenter()
    }

    //  View
    private fun setupRecyclerView() {
        adapter = HistoryAdapter(ArrayList())
        historyRecyclerView.layoutManager = LinearLayoutManager(activity)
        historyRecyclerView.adapter = adapter
    }

    private fun setupSwipeToRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is switched on explicitly, and within this class only
            // dismissLoadingAnimation switches it off.
            swipeRefreshLayout.isRefreshing = true
            presenter.onRefreshLayout()
        }
    }

    //  Interface
    override fun showLoadingAnimation() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun dismissLoadingAnimation() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * An empty list clears the rows but leaves the placeholder as it was, so an earlier empty or
     * error message stays visible.
     */
    override fun displayHistoryNotifications(historyList: List<History>) {
        adapter?.setHistoryList(historyList)
        if (historyList.isNotEmpty()) {
            placeholderLL.visibility = View.GONE
        }
    }

    override fun onNoNotifications() {
        // The placeholder is only ever shown here and in onFailedToGetNotifications, and is hidden
        // again when displayHistoryNotifications receives a non-empty list.
        placeholderLL.visibility = View.VISIBLE
        textPlaceholderFtv.text = resources.getString(R.string.history_no_notification)
    }

    /**
     * Reuses the empty-state placeholder for the error text; rows already shown are not cleared.
     */
    override fun onFailedToGetNotifications() {
        placeholderLL.visibility = View.VISIBLE
        textPlaceholderFtv.text = resources.getString(R.string.history_error_notification)
    }

    //  Listeners
    @OnClick(R.id.fh_iv_close)
    internal fun onCloseClicked() {
        presenter.onCloseClicked()
    }
}
