/*
 * Hosts an alert search screen: one search field above a pager of two result tabs, one without and
 * one with archived alerts. Text typed in the field is forwarded to whichever tab last registered
 * itself through setQueryListener. Tabs read the current text with getQueryText, and an alert
 * picked in a tab comes back through onAlertSelected and is passed up to the enclosing
 * AlertActionListener. onAttach finds that listener, onCreate injects the tab fragment factory and
 * registers both tabs, and onViewReady then wires the toolbar, search field and pager in that
 * order.
 */
package app.alerts.search.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import app.view.binding.ContentSearchBinding
import app.ui.fragment.base.LifecycleGuardFragment
import app.tabs.TabPage
import app.tabs.TabPagerAdapter
import app.alerts.callbacks.AlertActionListener
import app.alerts.callbacks.SearchListener
import alerts.search.SearchAlertFragmentFactory
import app.search.SearchQueryHost
import app.ui.common.FragmentUtils
import com.garrito.kiteworks.presentation.android.App
import javax.inject.Inject

class AlertSearchHostFragment : LifecycleGuardFragment(), SearchView.OnQueryTextListener,
        SearchQueryHost, SearchListener {
    @Inject
    lateinit var searchAlertsFragmentFactory: SearchAlertFragmentFactory

    private lateinit var tabViewPagerAdapter: TabPagerAdapter

    private var _binding: ContentSearchBinding? = null

    private val binding get() = _binding!!

    private lateinit var inputMethodManager: InputMethodManager

    private var contentRouter: AlertActionListener? = null

    private var searchQueryListener: SearchQueryHost.QueryTextListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved once on attach and cleared on detach; attaching without an AlertActionListener
        // host fails at once rather than dropping selections later.
        contentRouter = FragmentUtils.findHost(this, AlertActionListener::class.java)
                ?: throw RuntimeException("You need to implement ContentRouterListener in your " +
                        context.javaClass.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen first, since the next line reads the injected factory.
        App.getInstance().dataComponent?.alertListInjector?.inject(this)

        // The tab fragments take constructor arguments, so the factory is installed before
        // super.onCreate, which may recreate saved fragments.
        requireActivity().supportFragmentManager.fragmentFactory = searchAlertsFragmentFactory
        super.onCreate(savedInstanceState)
        inputMethodManager = requireContext().getSystemService("input_method") as InputMethodManager
        // The adapter is built on the child fragment manager, so the tab fragments belong to this
        // fragment.
        tabViewPagerAdapter = TabPagerAdapter(requireContext(), childFragmentManager)
        registerTabs()
    }

    override fun onDetach() {
        contentRouter = null
        super.onDetach()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Returns false when no tab has registered a listener yet, so the text is not consumed.
        return searchQueryListener?.onQueryTextChange(newText) ?: false
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContentSearchBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setupToolbar()
        setupSearchView()
        setupTabs()
    }

    override fun onDestroyViewReady() {
        // Runs before super so the binding, and with it the search field's window token, is still
        // available.
        inputMethodManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        super.onDestroyViewReady()
    }

    override fun getQueryText(): String {
        return binding.searchInput.query.toString()
    }

    private fun registerTabs() {
        // The keys match the getKey values the two tab classes return; each factory builds its tab
        // through the injected fragment factory by class name, so the tab receives its constructor
        // arguments.
        tabViewPagerAdapter.addTab("NonArchivedAlertSearchTabFragment",
                object : TabPagerAdapter.TabFactory {
                    override fun create(): TabPage {
                        return searchAlertsFragmentFactory.instantiate(NonArchivedAlertSearchTabFragment::class.java.classLoader!!,
                                NonArchivedAlertSearchTabFragment::class.java.name) as TabPage
                    }
                })
        tabViewPagerAdapter.addTab("ArchivedAlertSearchTabFragment",
                object : TabPagerAdapter.TabFactory {
                    override fun create(): TabPage {
                        return searchAlertsFragmentFactory.instantiate(ArchivedAlertSearchTabFragment::class.java.classLoader!!,
                                ArchivedAlertSearchTabFragment::class.java.name) as TabPage
                    }
                })
    }

    private fun setupSearchView() {
        with(binding.searchInput) {
            setOnQueryTextListener(this@AlertSearchHostFragment)
            setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    inputMethodManager.showSoftInput(v.findFocus(), InputMethodManager.SHOW_IMPLICIT)
                }
            }
            // Focusing the field during setup lets the focus listener above raise the keyboard as
            // the screen opens.
            requestFocusFromTouch()
        }
    }

    private fun setupTabs() {
        binding.viewPager.adapter = tabViewPagerAdapter
        binding.tabsLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onAlertSelected(uuid: String) {
        contentRouter?.onAlertSelected(uuid)
    }

    override fun setQueryListener(listener: SearchQueryHost.QueryTextListener?) {
        searchQueryListener = listener
    }

    companion object Factory {
        fun createInstance(): AlertSearchHostFragment {
            return AlertSearchHostFragment().apply {
                arguments = bundleOf()
            }
        }
    }
}
