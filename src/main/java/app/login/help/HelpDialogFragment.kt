/*
 * Shows the help layout as a dialog that closes when its close button is tapped; newInstance is
 * the only construction path offered.
 */
package app.login.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.crypto.ResourceIds
import com.garrito.kiteworks.R

class HelpDialogFragment: DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button id comes from ResourceIds instead of R. If the inflated layout lacks that id,
        // the lookup returns null and this call fails.
        view.findViewById<Button>(ResourceIds.close).setOnClickListener {
            // This allows the dialog to be dismissed even after the host's state has been saved,
            // where a plain dismiss would throw.
            this.dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(): HelpDialogFragment = HelpDialogFragment()
    }
}
