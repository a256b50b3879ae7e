/*
 * Shows the tracking report for one sent message: a toolbar, the subject, a list of tracking
 * records and a button that asks the server to send the report. The fragment passes its mail id to
 * MailTrackViewModelFactory before fetching MailTrackViewModel, then observes the report and
 * one-off actions while its view exists. Report updates fill the subject and the adapter, and
 * actions are dispatched in handleAction, which also stops the refresh spinner on error. The
 * binding exists only between createContentView and onDestroyViewReady, and views are reached
 * through getBinding.
 */
package app.mail.tabs.sent.track

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.MailTrackEntryModel
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.snackbar.SnackbarMessage
import app.view.binding.FragmentMailTrackBinding
import com.garrito.kiteworks.R

internal class MailTrackFragment(
    private val mailId: String,
    private val viewModelFactory: MailTrackViewModelFactory
) : LifecycleGuardFragment() {
    /**
     * Non-null only while the view exists; read it through getBinding.
     */
    private var binding: FragmentMailTrackBinding? = null
    /**
     * Created with the fragment rather than the view, so it keeps its records when the view is
     * recreated.
     */
    private val adapter: MailTrackRecordAdapter = MailTrackRecordAdapter()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        // Throws ClassCastException if the host is not an AppCompatActivity.
        val activity = context as AppCompatActivity
        activity.setSupportActionBar(getBinding().root.findViewById<Toolbar>(R.id.toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity.supportActionBar?.setTitle(R.string.email_track_activity_title)

        // Must run before ViewModelProvider.get, because create reads the factory's lateinit
        // mailId. If a ViewModel already exists for this fragment, get returns that one and create
        // is not called.
        viewModelFactory.setMailId(mailId)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(MailTrackViewModel::class.java)
        // Observers are tied to viewLifecycleOwner, so they stop before the binding is cleared.
        viewModel.report.observe(viewLifecycleOwner, { showReport(it) })
        viewModel.actions.observe(viewLifecycleOwner, { handleAction(it) })

        with(getBinding()) {
            trackList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            trackList.adapter = adapter

            val divider = MailTrackDividerDecoration(context as AppCompatActivity)
            trackList.addItemDecoration(divider)

            // Pull-to-refresh reloads the report. The spinner is stopped in showReport or on error.
            swipeRefresh.setOnRefreshListener { viewModel.retry() }
            sendReportButton.setOnClickListener{ viewModel.sendReport() }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMailTrackBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyViewReady() {
        super.onDestroyViewReady()

        binding = null
    }

    /**
     * Throws NullPointerException if used before createContentView or after onDestroyViewReady.
     */
    private fun getBinding(): FragmentMailTrackBinding {
        return binding!!
    }

    private fun showReport(report: MailTrackEntryModel) {
        getBinding().subjectText.text = report.subject
        getBinding().swipeRefresh.isRefreshing = false

        adapter.submitRecords(report.recordList)
    }

    private fun handleAction(action: MailTrackViewModel.MailTrackAction) {
        when (action) {
            MailTrackViewModel.MailTrackAction.Loading -> showGenericError()
            MailTrackViewModel.MailTrackAction.Idle -> onMenuDismissed()
            is MailTrackViewModel.MailTrackAction.Error -> {
                // Stops the spinner that a failed pull-to-refresh started, since showReport is not
                // reached on error.
                getBinding().swipeRefresh.isRefreshing = false
                onError3(action.error)
            }
            MailTrackViewModel.MailTrackAction.ReportSent -> showMessage2(SnackbarMessage(R.string.email_track_message_report_sent, 3))
        }
    }

    internal class MailTrackDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val paint: Paint

        init {
            paint = Paint()
            paint.color = context.resources.getColor(R.color.list_divider_color)
            paint.style = Paint.Style.STROKE
            // One density-independent pixel: a density of 2.0 gives a 2px stroke.
            paint.strokeWidth = 1 * context.resources.displayMetrics.density
            paint.isAntiAlias = true
        }

        // Draws a line under every item and one more above the first item
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)

                when (i) {
                    // Index 0 is the first attached child, not adapter position 0, so after
                    // scrolling the top line sits above the first visible item.
                    0 -> c.drawLine(child.left + child.paddingStart.toFloat(), child.top.toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
                }
                c.drawLine(
                    child.left + child.paddingStart.toFloat(),
                    child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint
                )
            }
        }
    }
}
