/*
 * Lists the tracking records of one message in a RecyclerView and picks one of two layouts for
 * each record. submitRecords replaces the whole list and redraws every row. Records without a file
 * name use the base row with user, action and time. The expanded row wraps the same base row and
 * adds the file name, so both layouts fill the shared fields through BaseRecordViewHolder.bind.
 */
package app.mail.tabs.sent.track

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.MailTrackEntryModel
import app.view.binding.ItemEmailTrackRecordBaseBinding
import app.view.binding.ItemEmailTrackRecordExpandedBinding
import com.garrito.kiteworks.domain.entity.MailTrackEntity
import java.text.SimpleDateFormat
import java.util.Locale

internal class MailTrackRecordAdapter : RecyclerView.Adapter<MailTrackRecordAdapter.RecordViewHolder>() {
    /**
     * Replaced as a whole by submitRecords; getItemViewType and onBindViewHolder index into it by
     * position.
     */
    internal var records: List<MailTrackEntryModel.MailTrackRecordEntryModel> = emptyList()
    private val baseViewType = 0x01
    private val expandedViewType = 0x00

    fun submitRecords(trackRecords: List<MailTrackEntryModel.MailTrackRecordEntryModel>) {
        records = trackRecords

        // Rebinds every row, because no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            baseViewType -> BaseRecordViewHolder(ItemEmailTrackRecordBaseBinding.inflate(inflater, parent, false))
            expandedViewType -> {
                val bindings = ItemEmailTrackRecordExpandedBinding.inflate(inflater, parent, false)

                return ExpandedRecordViewHolder(
                        bindings,
                        BaseRecordViewHolder(bindings.layoutBase)
                )
            }
            else -> throw Exception("Wrong Mail Track record view type")
        }
    }

    // Records that carry a file name use the expanded layout
    override fun getItemViewType(position: Int): Int {
        // Null and empty file names both select the base layout.
        return when (records[position].fileName.isNullOrEmpty()) {
            true -> baseViewType
            false -> expandedViewType
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(records[position])
    }

    internal abstract class RecordViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(record: MailTrackEntryModel.MailTrackRecordEntryModel)
    }

    class BaseRecordViewHolder(private val binding: ItemEmailTrackRecordBaseBinding) : RecordViewHolder(binding) {
        /**
         * The pattern uses US English month names and 12-hour time with AM/PM, whatever the device
         * locale.
         */
        private val dateFormat = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US)

        override fun bind(record: MailTrackEntryModel.MailTrackRecordEntryModel) {
            binding.trackUser.text = record.userName
            val date = dateFormat.format(record.createdDate)

            // Action and time are joined by a middle dot, for example "Downloaded file · "
            // followed by the formatted date.
            binding.trackData.text = "${toActionText(record.recordType)} \u00B7 $date"
        }

        private fun toActionText(type: MailTrackEntity.RecordType) : String {
            // The when is an expression over the enum, so a new RecordType constant fails to
            // compile until it gets a text. FileView and AttachmentView share one label.
            return when (type){
                MailTrackEntity.RecordType.FileView -> "Viewed file"
                MailTrackEntity.RecordType.AttachmentView -> "Viewed file"
                MailTrackEntity.RecordType.FileWithdrawn -> "Withdrew file"
                MailTrackEntity.RecordType.FileDownload -> "Downloaded file"
                MailTrackEntity.RecordType.FileCopy -> "Saved file to folder"
                MailTrackEntity.RecordType.EmailView -> "Viewed message"
            }
        }
    }

    class ExpandedRecordViewHolder(
            private val binding: ItemEmailTrackRecordExpandedBinding,
            private val baseHolder: BaseRecordViewHolder
    ) : RecordViewHolder(binding) {

        override fun bind(record: MailTrackEntryModel.MailTrackRecordEntryModel) {
            // The base holder was built on the included layoutBase, so this fills the shared user
            // and time fields before the file name is set.
            baseHolder.bind(record)

            binding.fileName.text = record.fileName
        }

    }
}
