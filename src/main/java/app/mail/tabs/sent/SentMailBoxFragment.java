/*
 * Shows the sent mailbox. It supplies the box type, the toolbar title and the key, and leaves
 * everything else to MailBoxFragment.
 */
package app.mail.tabs.sent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment;

public class SentMailBoxFragment extends MailBoxFragment {
    public static SentMailBoxFragment newInstance() {
        return new SentMailBoxFragment();
    }

    @Override
    public BoxType getBoxType() {
        return BoxType.SENT;
    }

    @Override
    public void onCreateReady(@Nullable Bundle state) {
        // Adds nothing to the base setup.
        super.onCreateReady(state);
    }

    @Override
    public int getTitleRes() {
        return R.string.toolbar_title_sent;
    }

    @Override
    public String getKey() {
        return "SentMailBoxFragment";
    }
}
