/*
 * Supplies the trash variant of the shared mail box screen. The base fragment is configured
 * through overrides that return the trash box type, the trash toolbar title resource and a fixed
 * key string. Creation is passed straight to the base class.
 */
package app.mail.trash;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment;

public class TrashMailBoxFragment extends MailBoxFragment {
    public static TrashMailBoxFragment newInstance() {
        return new TrashMailBoxFragment();
    }


    @Override
    public BoxType getBoxType() {
        return BoxType.TRASH;
    }


    @Override
    public int getTitleRes() {
        return R.string.toolbar_title_trash;
    }


    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
    }


    @Override
    public String getKey() {
        return "TrashMailBoxFragment";
    }
}
