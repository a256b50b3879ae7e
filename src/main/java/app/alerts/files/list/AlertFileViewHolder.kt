/*
 * Holds one row of the alert file list and fills its name, last-accessed text and path from an
 * AlertFileModel.
 */
package app.alerts.files.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrito.kiteworks.R
import app.model.AlertFileModel
import app.view.binding.AlertFileItemBinding as ItemAlertFileBinding

class AlertFileViewHolder(
    view: View,
    val binding: ItemAlertFileBinding
) : RecyclerView.ViewHolder(view) {

    fun bind(alertFileModel: AlertFileModel) {
        binding.textViewFileName.text = alertFileModel.name
        // The last-accessed time is passed as the format argument of a string resource, so the
        // resource text decides where it appears.
        binding.textViewFileLastTimeAccess.text = binding.root.resources.getString(
            R.string.alerts_screen_detail_alert_file_last_accessed_time, alertFileModel.lastAccessedTime
        )
        binding.textViewFilePath.text = alertFileModel.path
    }

    companion object {
        fun create(parent: ViewGroup): AlertFileViewHolder {
            // Passing false leaves attaching to the RecyclerView, which adds the row itself.
            val binding = ItemAlertFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AlertFileViewHolder(binding.root, binding)
        }
    }
}
