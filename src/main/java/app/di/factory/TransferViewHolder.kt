/*
 * Renders one row of the transfers list from a FileItem and its loading state. The companion
 * create inflates the row layout. bind wires both tap targets to the listener, sets the icon and
 * name, then runs bindStatusIcon, bindProgress and bindMetadata. Each of those reads
 * item.loadingState to choose which views to show, which badges to build and which status string
 * to display. On a recycled holder, every bind resets the listeners, visibilities and texts from
 * the current item.
 */
package app.di.factory

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.factory.TransferAdapter.TransferClickListener as TransferItemActionListener
import app.download.state.FileProcessingState
import app.download.state.LoadingStatus
import app.model.FileItem
import app.ui.common.FileIconResolver
import app.ui.common.FileUtils
import app.workspace.entry.badge.StatusBadge
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity

class TransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        item: FileItem,
        transferAdapterClickListener: TransferItemActionListener
    ) {
        // Listeners are reassigned on every bind so they capture the item now shown, not the one a
        // recycled holder last displayed; a tap on the whole row goes to onItemAction, a tap on
        // the more icon to onItemClick.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                transferAdapterClickListener.onItemAction(v, item)
            }
        })
        itemView.findViewById<ImageView>(R.id.action_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                transferAdapterClickListener.onItemClick(v, item)
            }
        })

        // icon
        itemView.findViewById<ImageView>(R.id.iv_file_icon).setImageResource(
            FileIconResolver.getFileIcon(item.name)
        )
        // name
        itemView.findViewById<TextView>(R.id.tv_file_name).apply {
            text = item.name
        }
        bindStatusIcon(item)
        bindProgress(item)
        bindMetadata(item)

    }

    /**
     * The status icon shows only when the item has sync info and its transfer has FINISHED; every
     * other case, including a null loadingState, sets it to GONE, so a reused row never keeps an
     * earlier icon.
     */
    fun bindStatusIcon(item: FileItem) = with(itemView) {
        val badge = when {
            item.syncInfo != null -> StatusBadge(64)
            else -> null
        }
        val needShow = item.loadingState?.loadingStatus == LoadingStatus.FINISHED

        if (badge != null && needShow) {
            findViewById<ImageView>(R.id.iv_status_icon).run {
                visibility = View.VISIBLE
                setImageDrawable(badge.loadIcon(itemView.context))
            }

        } else {
            findViewById<ImageView>(R.id.iv_status_icon).run {
                visibility = View.GONE
            }
        }
    }

    fun bindProgress(item: FileItem) = with(itemView) {
        val progressBar: ProgressBar = findViewById(R.id.progress_bar)
        progressBar.max = 100
        // The bar can show only for a non-null loading state whose status is none of the failed,
        // cancelled, finished or DLP-scanning ones; a null state gives false.
        val showProgress = item.loadingState?.let { it.loadingStatus != LoadingStatus.FAIL &&
                it.loadingStatus != LoadingStatus.DLP_SCANNING_FAIL &&
                it.loadingStatus != LoadingStatus.AV_SCANNING_FAIL &&
                it.loadingStatus != LoadingStatus.CANCELLED &&
                it.loadingStatus != LoadingStatus.FINISHED &&
                it.loadingStatus != LoadingStatus.DLP_SCANNING } ?: false
        with(findViewById<ProgressBar>(R.id.progress_bar)) {
            // A percent of 0 also hides the bar; for example PROCESSING at 0 stays hidden, while
            // PROCESSING at 42 shows progress 42 of max 100.
            if (showProgress && item.loadingState?.percent != 0) {
                visibility = View.VISIBLE
                progress = item.loadingState?.percent ?: 0
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * File-level badges are added only when there is no loading state, while a failed or cancelled
     * transfer appends one StatusBadge(512) at the end.
     */
    fun getMetadataBadges(item: FileItem): List<StatusBadge> {
        val result = mutableListOf<StatusBadge>()
        val isDialogOpen = when {
            item.loadingState != null ->
                item.loadingState?.loadingStatus == LoadingStatus.FAIL ||
                    item.loadingState?.loadingStatus == LoadingStatus.AV_SCANNING_FAIL ||
                    item.loadingState?.loadingStatus == LoadingStatus.DLP_SCANNING_FAIL
            else -> false
        }
        val isReapply = item.loadingState?.loadingStatus == LoadingStatus.CANCELLED
        // Checks append in a fixed sequence, so no loading state with versions and comments gives
        // [StatusBadge(1), StatusBadge(16)] in that order.
        if (item.loadingState == null) {
            if (item.hasPending()) result.add(StatusBadge(2))
            if (item.hasVersions()) result.add(StatusBadge(1))
            if (item.hasAnnotations() || item.hasLinks()) result.add(StatusBadge(32))
            if (item.hasComments() || item.syncInfo?.syncType == FileSyncInfoEntity.SyncType.PUSHED)
                            result.add(StatusBadge(16))
            if (item.thumbnailInfo?.status == FileSystemMetaDataEntity.Status.ERROR_UPLOAD)
                result.add(StatusBadge(4))
        }
        // The failure check and the CANCELLED check cannot both be true, so at most one
        // StatusBadge(512) is appended.
        if (isDialogOpen) result.add(StatusBadge(512))
        if (isReapply)
            result.add(StatusBadge(512))
        return result

    }

    fun bindMetadata(item: FileItem) = with(itemView) {
        val badges = getMetadataBadges(item)

        if (badges.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_workspace_metadata_icons).visibility = View.GONE
        } else {
            // Old badge views are cleared before adding, because a recycled row's container still
            // holds the previous item's badges; the empty branch only hides the container and
            // leaves those children in place.
            findViewById<LinearLayout>(R.id.ll_workspace_metadata_icons).removeAllViews()
            findViewById<LinearLayout>(R.id.ll_workspace_metadata_icons).visibility = View.VISIBLE
            badges.forEach {
                findViewById<LinearLayout>(R.id.ll_workspace_metadata_icons).addView(
                    createBadgeView(it, context)
                )
            }
        }
        findViewById<TextView>(R.id.tv_status_description).apply {
            text = getStatusText(item)
        }
    }

    @SuppressLint("InflateParams")
    fun createBadgeView(badge: StatusBadge, context: Context): View {
        val drawable = badge.loadIcon(context)
        return ImageView(context).apply {
            setImageDrawable(drawable)
            // Zero width with weight 1 gives each badge an equal share of the container's width,
            // so three badges each take a third.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1F
            )
            val padding = context.resources.getDimensionPixelOffset(R.dimen.badges_padding)
            setPadding(padding, padding, padding, padding)

        }
    }

    /**
     * True for a FINISHED transfer whose fileStatus is FILE_NOT_PROCESSING or FILE_PROCESSING, and
     * for the AV and DLP scanning statuses; a null loading state matches none and gives false.
     */
    fun isScanning(item: FileItem) =
        when {
            item.loadingState?.loadingStatus == LoadingStatus.FINISHED
                    && item.loadingState?.fileStatus == FileProcessingState.FILE_NOT_PROCESSING -> true
            item.loadingState?.loadingStatus == LoadingStatus.FINISHED
                    && item.loadingState?.fileStatus == FileProcessingState.FILE_PROCESSING -> true
            item.loadingState?.loadingStatus == LoadingStatus.AV_SCANNING -> true
            item.loadingState?.loadingStatus == LoadingStatus.DLP_SCANNING -> true
            else -> false
        }

    /**
     * Branches are tried top to bottom: a FINISHED item with FILE_PROCESSING_FINISHED reads as
     * complete before isScanning is consulted, and any state left unmatched, including a null
     * loading state, falls through to the operation-failed string.
     */
    fun getStatusText(item: FileItem) = when {
        // The non-null assertions in these branches hold because each branch is reached only after
        // a status comparison that can be true only for a non-null loadingState.
        item.loadingState?.loadingStatus == LoadingStatus.WAITING ->
            itemView.context.resources.getString(
                when (item.loadingState!!.isUploading) {
                    true -> R.string.format_transfer_item_status_upload_pending
                    false -> R.string.format_transfer_item_status_download_pending
                }
            )

        item.loadingState?.loadingStatus == LoadingStatus.PROCESSING -> getProgressText(item)

        item.loadingState?.loadingStatus == LoadingStatus.AV_SCANNING_FAIL ||
                item.loadingState?.loadingStatus == LoadingStatus.DLP_SCANNING_FAIL ->
            itemView.resources.getString(R.string.format_transfer_item_status_scan_failed)

        item.loadingState?.loadingStatus == LoadingStatus.FINISHED
                && item.loadingState?.fileStatus == FileProcessingState.FILE_PROCESSING_FINISHED ->
            String.format(
                itemView.resources.getString(R.string.format_transfer_item_status_complete),
                when (item.loadingState!!.isUploading) {
                    true -> itemView.resources.getString(R.string.format_transfer_item_status_complete_upload)
                    false -> itemView.resources.getString(R.string.format_transfer_item_status_complete_download)
                }
            )

        // isScanning can be true only with a non-null loading state, so the assertion below holds;
        // the scanning text takes the upload or download label as its format argument.
        isScanning(item) -> String.format(
            itemView.context.resources.getString(R.string.format_transfer_item_status_scanning),
            when (item.loadingState!!.isUploading) {
                true -> itemView.resources.getString(R.string.format_transfer_item_status_complete_upload)
                false -> itemView.resources.getString(R.string.format_transfer_item_status_complete_download)
            }
        )
        item.loadingState?.loadingStatus == LoadingStatus.FAIL -> when {
            item.loadingState?.isUploading == true ->
                itemView.resources.getString(R.string.transfers_screen_upload_failed)
            else -> itemView.resources.getString(R.string.transfers_screen_download_failed)
        }

        item.loadingState?.loadingStatus == LoadingStatus.CANCELLED -> String.format(
            itemView.resources.getString(R.string.format_transfer_item_status_cancelled),
            when (item.loadingState!!.isUploading) {
                true -> itemView.resources.getString(R.string.format_transfer_item_status_complete_upload)
                false -> itemView.resources.getString(R.string.format_transfer_item_status_complete_download)
            }
        )


        else -> itemView.resources.getString(R.string.transfers_screen_operation_failed)
    }

    /**
     * getStatusText calls this from its PROCESSING branch, where the loading state is non-null.
     * The format receives the direction label, the transferred bytes (defaulting to 0) and the
     * total from bytesSize, falling back to modifiedTime.
     */
    fun getProgressText(item: FileItem): String {
        return String.format(
            itemView.resources.getString(R.string.format_transfer_item_status_description),
            when {
                item.loadingState!!.isUploading ->
                    itemView.context.getString(R.string.format_transfer_item_status_uploading)
                else -> itemView.context.getString(R.string.format_transfer_item_status_downloading)
            },
            FileUtils.formatBytesLocalized(
                itemView.context,
                item.loadingState?.bytesCount ?: (0).toLong()
            ),
            FileUtils.formatBytesLocalized(
                itemView.context,
                item.loadingState?.bytesSize ?: item.modifiedTime
            )
        )
    }

    companion object {
        fun create(parent: ViewGroup): TransferViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still gives the inflated root its layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transfers, parent, false)
            return TransferViewHolder(view)
        }
    }
}
