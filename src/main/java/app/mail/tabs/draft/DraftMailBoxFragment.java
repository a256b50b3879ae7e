/*
 * Shows the drafts mailbox. It fixes the box type, the toolbar title and the fragment key, and
 * leaves all behaviour to MailBoxFragment.
 */
package app.mail.tabs.draft;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment;

public class DraftMailBoxFragment extends MailBoxFragment {
    public static DraftMailBoxFragment newInstance() {
        return new DraftMailBoxFragment();
    }

    @Override
    public BoxType getBoxType() {
        return BoxType.DRAFT;
    }

    @Override
    public void onCreateReady(@Nullable Bundle state) {
        // Adds nothing to the base setup.
        super.onCreateReady(state);
    }

    @Override
    public int getTitleRes() {
        return R.string.toolbar_title_drafts;
    }

    @Override
    public String getKey() {
        // This is a fixed key distinct from the inbox and sent keys.
        return "DraftMailBoxFragment";
    }
}
