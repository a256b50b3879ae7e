/*
 * Hosts an in-app WebView login to a source. The source id from newInstance makes the view model
 * fetch a client URL, and the mode 2 state that comes back stores the client id and loads that
 * URL. When the page redirects with a code, the code and the cleaned state are submitted. Mode 3
 * then posts success and closes, while access_denied, cancellation or any error posts failure. On
 * tablets the fragment shows as a real dialog and elsewhere as a back-stack fragment, and close()
 * mirrors that choice.
 */
package app.syrevan.web

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.syrevan.web.SyreVanViewModel.ViewState
import app.logging.AppLogger
import app.ui.common.DeviceUtils
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

class SyreVanDialogFragment : DialogFragment() {
    lateinit var ecWebAuthViewModelFactory: AuthViewModelFactory
    lateinit var ecWebAuthViewModel: SyreVanViewModel
    /**
     * Stays empty until the mode 2 state arrives, so a code seen before then is not submitted.
     */
    private var clientId: String = ""

    /**
     * Undoes whichever way show() attached the fragment. A tablet dialog is dismissed; otherwise
     * the back-stack entry is popped, but only while the fragment is still added.
     */
    private fun close() {
        if (DeviceUtils.isTablet(requireContext())) dismiss()
        else if (isAdded) requireFragmentManager().popBackStack()
    }

    /**
     * Wipes WebView cookies so the next login does not reuse the previous session. API 22 and
     * later use removeAllCookies plus flush, and older versions wrap the removal calls in
     * CookieSyncManager.
     */
    private fun clearCookies(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().run {
                removeAllCookies(null)
                flush()
            }
        } else {
            val cookieSyncMgr: CookieSyncManager = CookieSyncManager.createInstance(context)
            cookieSyncMgr.startSync()
            CookieManager.getInstance().run {
                removeAllCookie()
                removeSessionCookie()
            }
            cookieSyncMgr.stopSync()
            cookieSyncMgr.sync()
        }
    }

    /**
     * Splits on '&' and then on the first '=' only, so 'state=a=b' gives state mapped to 'a=b'. A
     * pair without '=' maps to an empty value and a repeated key keeps its last value. Values are
     * not URL-decoded, which the client id stripping in shouldOverrideUrlLoading depends on.
     */
    private fun parseQuery(query: String): Map<String, String> {
        val queryParams = HashMap<String, String>()
        query.run {
            split("&").forEach { param ->
                val split = param.split("=", limit = 2)
                val key = split[0]
                if (split.size > 1) {
                    queryParams[key] = split[1]
                } else {
                    queryParams[key] = ""
                }
            }
        }
        return queryParams
    }

    /**
     * A back press or an outside touch counts as a failed login.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        clearAndDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupViewModel reads the injected factory. If dataComponent is null, the lateinit
        // factory stays unset and that access throws.
        App.getInstance().let { app ->
            app.dataComponent?.credentialsInjector?.injectAuthEvent(this)
        }

        setupViewModel()
    }

    /**
     * The view model is scoped to the activity, not the fragment. Both observers use the fragment
     * as their lifecycle owner, so they stop with it.
     */
    private fun setupViewModel() {
        requireActivity().let {
            ecWebAuthViewModel = ViewModelProviders.of(it, ecWebAuthViewModelFactory)[SyreVanViewModel::class.java]
        }.also { ecWebAuthViewModel.run {
            ecViewState.observe(this@SyreVanDialogFragment, AuthStateObserver(this, this@SyreVanDialogFragment))
            errors2.observe(this@SyreVanDialogFragment, AuthErrorObserver(this, this@SyreVanDialogFragment))
        } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches cancel the dialog only on tablets, and onCancel then reports failure.
        if (DeviceUtils.isTablet(requireContext())) dialog.setCanceledOnTouchOutside(true)


        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_ecm_auth, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No URL is loaded here. The fetch result arrives as mode 2 and AuthStateObserver loads
        // it. Without a sourceId argument, nothing is fetched.
        requireView().findViewById<WebView>(R.id.web).let {    // WebView `it`
            it.webViewClient = AuthWebViewClient()
            it.settings.javaScriptEnabled = true
            arguments?.run {
                getString("sourceId")?.let {sourceId ->
                    ecWebAuthViewModel.fetchClientUrl(sourceId)
                }
            }
        }
    }

    /**
     * Only clears cookies and posts failure; closing is left to the caller, as in onPageFinished.
     */
    private fun clearAndDismiss() {
        clearCookies(requireContext())
        ecWebAuthViewModel.postFailure()
    }

    /**
     * On phones the fragment is added into R.id.content and pushed on the back stack, which is why
     * close() pops the back stack there.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (DeviceUtils.isTablet(App.getInstance()))
            super.show(manager, tag)
        else {
            manager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.content, this, tag)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class AuthWebViewClient : WebViewClient() {
        /**
         * Hides the progress bar, then ends the flow on a query such as
         * '?error=access_denied&state=x' by posting failure and closing. A malformed URL is only
         * logged, and the page stays open.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            try {
                val query: String? = URL(url).query
                query?.run {
                    val params = parseQuery(this)
                    for (key in params.keys) {
                        if (key == "error" && params[key] == "access_denied") {
                            clearAndDismiss()
                            close()
                            return
                        }
                    }
                }
            } catch (e: MalformedURLException) {
                AppLogger.logException(e)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        }

        /**
         * Catches the redirect that carries the code. With clientId 'abc', URLEncoder turns '|abc'
         * into '%7Cabc', so a raw state 'xyz%7Cabc' becomes 'xyz'. Returning true stops the
         * WebView from loading the redirect, and any other URL falls through to the default
         * handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                val query = URL(url).query
                query?.run {
                    val params = parseQuery(this)
                    var withoutEncoded: String? = null
                    var code: String? = null
                    for (key in params.keys) {
                        if (key == "code") {
                            code = params[key]
                        } else if (key == "state") {
                            withoutEncoded = params[key]
                        }
                    }
                    if (clientId.isNotEmpty() && code != null) {
                        val encoded: String = URLEncoder.encode("|$clientId")
                        val state = withoutEncoded!!.replace(encoded, "")
                        ecWebAuthViewModel.submitAuthCode(clientId, code, state)
                        return  true
                    }
                }
            } catch (e: MalformedURLException) {
                AppLogger.logException(e)
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Mode 2 records the client id and loads the client URL with the progress bar showing. Mode 3
     * reports success and closes. Other modes are ignored.
     */
    class AuthStateObserver(private val viewModel: SyreVanViewModel,
                            private val authFragment: SyreVanDialogFragment): Observer<ViewState> {
        override fun onChanged(viewState: ViewState?) {
            viewState!!.run {
                when (viewStateMode) {
                    2 -> clientUrlData!!.run {
                        authFragment.clientId = id
                        authFragment.run {
                            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                            requireView().findViewById<WebView>(R.id.web).loadUrl(url)
                        }
                    }
                    3 -> {
                        viewModel.postSuccess()
                        authFragment.close()
                    }
                }
            }
        }
    }

    /**
     * Any error from fetching the client URL or submitting the code reports failure and closes the
     * fragment.
     */
    class AuthErrorObserver(private val viewModel: SyreVanViewModel,
                            private val authFragment: SyreVanDialogFragment): Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            viewModel.postFailure()
            authFragment.close()
        }

    }

    companion object {
        /**
         * The source id goes into the arguments bundle, which onViewCreated reads to start the
         * fetch.
         */
        fun newInstance(
            sourceId: String
        ): SyreVanDialogFragment {
            return SyreVanDialogFragment().apply {
                arguments = bundleOf("sourceId" to sourceId)
            }
        }
    }
}
