/*
 * Runs OAuth login for a server inside a WebView. onCreate reads the arguments set by newInstance,
 * starts OAuth through the login view model and observes its events: a load event opens the
 * server's page, and a code event is passed to the host activity. AuthWebViewClient reports page
 * events through webViewCallbacks. Errors go to the host, HTTP auth prompts open a credentials
 * dialog whose answer goes back to the client, codes go to the view model, and each resource load
 * syncs the login email and cookie. The host activity must implement WebAuthFragmentListener.
 */
package app.login.viewmodel2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.crypto.ResourceIds
import app.login.viewmodel2.LoginViewModel as WebAuthFragmentViewModel
import app.analytics.launch.LaunchTracker
import app.login.help.EnterCredentialsDialog
import auth.webview.AuthWebViewClient
import auth.webview.EmailBridge
import app.ui.common.KeyboardVisibilityHelper
import app.ui.mvvm.MvvmFragment
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.customui.views.NoSuggestionsWithTimeoutWebView
import org.json.JSONObject
import javax.inject.Inject


class WebAuthFragment : MvvmFragment(), EnterCredentialsDialog.CredentialsListener {

    companion object {
        val tag = WebAuthFragment::class.java.name

        /**
         * Keys must match those read in onCreate, where server and client_id are dereferenced with
         * !!, while email and refLink may be null.
         */
        fun newInstance(serverName: String, clientId: String, email: String?, refLink: String?): WebAuthFragment =
                WebAuthFragment().apply {
                    arguments = bundleOf("server" to serverName, "user_email" to email,
                            "client_id" to clientId, "ref_link" to refLink)
                }
    }

    /**
     * The listener is attached in setupWebView and detached in stopWebView, so callbacks only
     * reach this fragment while its view exists.
     */
    private val authWebViewClient = AuthWebViewClient()
    private lateinit var webAuthViewModel: WebAuthFragmentViewModel
    /**
     * Exposed to page scripts as "EmailField"; showLoginPage seeds it with setEmail, and
     * readEmailFromPage reads it with getEmail.
     */
    private val emailFieldJsInterface = EmailBridge()
    /**
     * Assigned in onAttach, so it is set before any callback or event can use it.
     */
    private lateinit var webAuthFragmentListener: WebAuthFragmentListener
    private lateinit var serverName: String
    /**
     * Limits the onLoginScreen analytics call to the first finished page of this fragment
     * instance.
     */
    private var firstLoad = true

    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    @Inject
    lateinit var analyticsAppLaunchListener: LaunchTracker

    private val webViewCallbacks: AuthWebViewClient.AuthWebViewListener = object : AuthWebViewClient.AuthWebViewListener {
        override fun onRedirectError(error: String?, description: String?) {
            webAuthFragmentListener.onAuthError(error, description)
        }

        override fun onAuthRequest() {
            // This fragment implements the dialog's CredentialsListener; onCredentialsEntered and
            // onCancelled pass the outcome back to authWebViewClient.
            EnterCredentialsDialog.newInstance().showDialog(childFragmentManager)
        }

        override fun onAuthCode(code: String) {
            webAuthViewModel.postAuthCode(code)
        }

        // The email, possibly null, is read from the bridge and, when non-blank, written back into
        // the page's field; applyLoginCookie receives it with the loaded url in either case.
        override fun onResourceLoad(view: WebView?, url: String) {
            val email = readEmailFromPage()
            if (!email.isNullOrBlank()) injectEmail(email!!) // inject login email
            webAuthViewModel.applyLoginCookie(url, email)
        }

        override fun onPdfLoad(uri: Uri?) {
            // The check runs on the plain view intent, so if no app can open the PDF nothing is
            // started; a detached fragment (null context) also skips it.
            val pdf = Intent(Intent.ACTION_VIEW, uri)
            context?.run {
                val intent = Intent.createChooser(pdf, getString(R.string.chooser_pdf_title))
                if (pdf.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        override fun onPageLoaded() {
            // Reveals the WebView that setupWebView hid, so the user never sees a half-loaded
            // page.
            view!!.findViewById<View>(ResourceIds.include_toolbar_web_auth).visibility = View.VISIBLE
            view!!.findViewById<NoSuggestionsWithTimeoutWebView>(ResourceIds.loginWebView).visibility = View.VISIBLE
            if(firstLoad) {
                analyticsAppLaunchListener.onLoginScreen(serverName)
                firstLoad = false
            }
        }

        override fun onSslError(handler: SslErrorHandler?) {
            webAuthFragmentListener.onSslError(handler)
        }

        override fun onPageError(error: String?, description: String?) {
            webAuthFragmentListener.onAuthError(error, description)
        }

        override fun onInvalidScope() {
            // Reported as an auth error with both error and description null.
            webAuthFragmentListener.onAuthError(null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance()
                .getCoreComponent()
                .authInjector
                .injectTokenRequest(this)
        setHasOptionsMenu(true)

        KeyboardVisibilityHelper(requireActivity())

        serverName = arguments!!.getString("server")!!
        val clientId = arguments!!.getString("client_id")!!
        val userEmail = arguments?.getString("user_email")
        val refLink = arguments?.getString("ref_link")
        // startOauth runs on every onCreate, including after recreation. Because events observed
        // with the fragment as owner arrive only once it is started, the view exists when
        // showLoginPage uses view!!.
        webAuthViewModel = getViewModelFromFragment(viewModelFactory, WebAuthFragmentViewModel::class.java)
        webAuthViewModel.run {
            startOauth(serverName, clientId, userEmail, refLink)
            loginState.observe(this@WebAuthFragment, Observer { dispatchViewEvent(it) })
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_webview, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_web_auth, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Detaching the listener here stops late WebView callbacks from reaching code that
     * dereferences the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopWebView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back press is posted 200 ms after the hide request; the item is not marked handled,
        // since the super result is returned.
        if (item.itemId == R.id.item_cancel) {
            KeyboardVisibilityHelper.hideKeyboard(requireActivity())
            view?.postDelayed({ requireActivity().onBackPressed() }, 200)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWebView()
        setupToolbar()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).run {
            // The layout's toolbar becomes the support action bar, with no up arrow and an empty
            // title.
            setSupportActionBar(view!!.findViewById(ResourceIds.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            view!!.findViewById<Toolbar>(ResourceIds.toolbar).title = ""
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        authWebViewClient.setListener(webViewCallbacks)
        view!!.findViewById<WebView>(ResourceIds.loginWebView).visibility = View.GONE
        // Together with the cache settings below, each login fetches pages from the network
        // instead of the cache.
        view!!.findViewById<WebView>(ResourceIds.loginWebView).clearCache(true)
        view!!.findViewById<NoSuggestionsWithTimeoutWebView>(ResourceIds.loginWebView).setAuthWebViewClient(authWebViewClient) // handle login
        view!!.findViewById<WebView>(ResourceIds.loginWebView).settings.setAppCacheEnabled(false)
        view!!.findViewById<WebView>(ResourceIds.loginWebView).settings.builtInZoomControls = true
        view!!.findViewById<WebView>(ResourceIds.loginWebView).settings.displayZoomControls = false
        view!!.findViewById<WebView>(ResourceIds.loginWebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        view!!.findViewById<WebView>(ResourceIds.loginWebView).settings.run {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // The name must match the "EmailField" object called by the script in readEmailFromPage.
        view!!.findViewById<WebView>(ResourceIds.loginWebView).addJavascriptInterface(emailFieldJsInterface, "EmailField")
        view!!.findViewById<WebView>(ResourceIds.loginWebView).clearSslPreferences() // clear ssl preferences to get ssl error every time
        view!!.findViewById<WebView>(ResourceIds.loginWebView).clearHistory() // clear history or user can go back with back key
    }

    private fun stopWebView() {
        authWebViewClient.setListener(null)
        view!!.findViewById<WebView>(ResourceIds.loginWebView).stopLoading()
    }

    private fun dispatchViewEvent(event: WebAuthEvent) {
        when (event) {
            is WebAuthEvent.WebAuthLoadEvent -> showLoginPage(event.server, event.email)
            is WebAuthEvent.WebAuthCodeEvent -> webAuthFragmentListener.onAuthCodeReceived(event.server, event.authCode)
        }
    }

    /**
     * The bridge gets the email before loading starts; the page load times out after 1000 * 30 =
     * 30000 ms.
     */
    private fun showLoginPage(server: String, email: String?) {
        emailFieldJsInterface.setEmail(email)
        view!!.findViewById<WebView>(ResourceIds.loginWebView).isFocusable = true
        view!!.findViewById<WebView>(ResourceIds.loginWebView).clearFormData()
        view!!.findViewById<NoSuggestionsWithTimeoutWebView>(ResourceIds.loginWebView).loadUrlWithTimeout(server, 1000 * 30)
    }

    /**
     * quote adds surrounding quotes, which substring removes: a"b becomes "a\"b" and then a\"b,
     * which sits inside the format's own quotes. The input event lets page listeners, including
     * the oninput handler from readEmailFromPage, see the new value.
     */
    private fun injectEmail(email: String) {
        // escape the value so it stays inside the JavaScript string literal
        val quotedEmail = JSONObject.quote(email)
        val url = String.format(
                "javascript:(function(elt){elt.value =\"%s\";" +
                        "elt.dispatchEvent(new Event('input'));})(document.getElementById(\"email\"));"
                , quotedEmail.substring(1, quotedEmail.length - 1))
        view!!.findViewById<WebView>(ResourceIds.loginWebView).loadUrl(url)
    }

    /**
     * Implemented by the host activity; onAttach enforces this with a cast.
     */
    interface WebAuthFragmentListener {
        fun onAuthCodeReceived(server: String, authCode: String)
        fun onAuthError(error: String?, description: String?)
        fun onSslError(handler: SslErrorHandler?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement the listener.
        webAuthFragmentListener = context as WebAuthFragmentListener
    }

    override fun onCredentialsEntered(username: String, password: String) {
        authWebViewClient.proceedAuth(username, password)
    }

    override fun onCancelled() {
        authWebViewClient.clearAuthRequest()
    }

    /**
     * Reinstalls an oninput handler that reports the field's value to the bridge. The script runs
     * asynchronously, so the returned value is whatever getEmail reports at that moment, not
     * something produced by this call.
     */
    private fun readEmailFromPage(): String? {
        view!!.findViewById<WebView>(ResourceIds.loginWebView).loadUrl("javascript:(function () { document.getElementById('email').oninput = function() {EmailField.onChangedEmail(document.getElementById('email').value);};})()")
        return emailFieldJsInterface.getEmail()
    }
}
