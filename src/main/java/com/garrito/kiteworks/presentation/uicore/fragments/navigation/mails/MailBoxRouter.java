/*
 * Turns route names into navigation for a mail host fragment. Tab, details and search routes swap
 * a child fragment inside the given container. Compose, draft and send-attachment routes start the
 * compose activity for a result, so the result comes back to the host fragment. Attachment preview
 * and mail tracking start activities without a result. Route arguments come in an optional Bundle
 * under string keys, and unknown routes do nothing.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.navigation.mails;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrito.kiteworks.presentation.cleanPresentation.base.navigation.MVVMRouter;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.MailSearchFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.carousel.MailSliderDetailsFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track.MailTrackActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity;

import app.mail.ui.MailHostFragment;
import app.mail.ui.MailTabsFragment;
import app.model.MailAttachment;
import app.push.listener.MessageListener;

public class MailBoxRouter extends MVVMRouter implements MessageListener {

    /**
     * Supplies the context and starts the activities, so results from the host fragment's launches
     * come back to that fragment.
     */
    public Fragment fragment;

    public MailBoxRouter(MailHostFragment fragment, @IdRes int containerId) {
        // Passing the host's child fragment manager means replaced fragments live inside the host,
        // not in the activity's fragment stack.
        super(fragment, fragment.getChildFragmentManager(), containerId);
        this.fragment = fragment;
    }

    @Override
    public void present(String route, @Nullable Bundle args) {
        switch (route) {
            case "boxes":
                // With args present, the tab comes from "mail_tab". If that key is missing, a null
                // tab name is passed on.
                if (args != null) {
                    replaceFragment(MailTabsFragment.newInstanceForTab(args.getString("mail_tab")), route);
                } else {
                    replaceFragment(MailTabsFragment.newInstance(), route);
                }
                break;

            case "details":
                // Args go through unchecked here and may be null.
                replaceFragment(MailSliderDetailsFragment.newInstance(args), route);
                break;

            case "compose":
                // Compose, draft and send_attachment all use request code 333, so the result
                // handler cannot tell them apart by code.
                fragment.startActivityForResult(ComposeMailActivity.newComposeIntent(fragment.requireContext()), 333);
                break;

            case "draft": {
                String mailId = null;

                if (args != null) {
                    mailId = args.getString("ARG_MAIL_MODEL");
                }

                // A draft cannot open without a mail id, so a missing Bundle or key fails at once
                // rather than opening an empty composer.
                if (mailId == null) {
                    throw new RuntimeException("ARG_MAIL_MODEL should be passed");
                }

                Intent intent = ComposeMailActivity.newDraftIntent(fragment.requireContext(), mailId);
                fragment.startActivityForResult(intent, 333);
                break;
            }

            case "attachment": {
                String mailId = null;
                MailAttachment mailAttachmentModel = null;
                String mime = null;
                if (args != null) {
                    mailId = args.getString("ARG_MAIL_MODEL");
                    mailAttachmentModel = args.getParcelable("ARG_MAIL_ATTACHMENTS_MODEL");
                    mime = args.getString("ARG_MAIL_ATTACHMENTS_MIME_TYPE");
                }
                // All three values must be present, or the route throws before any activity
                // starts.
                if (mailId == null || mailAttachmentModel == null || mime == null) {
                    throw new RuntimeException("ARG_MAIL_ATTACHMENT_MODEL, ARG_MAIL_ATTACHMENTS_MIME_TYPE and ARG_MAIL_ID should be passed");
                }
                Intent intent = PreviewActivity.createAttachmentIntent(fragment.requireContext(), true, mailAttachmentModel, mailId);
                fragment.startActivity(intent);
                break;
            }

            case "send_attachment":
                // Unlike draft, a missing attachment is ignored without error. The mail id is not
                // checked, so it may reach the intent as null.
                if (args != null && args.containsKey("ARG_MAIL_ATTACHMENTS_MODEL")) {
                    String mailId = args.getString("ARG_MAIL_MODEL");
                    MailAttachment attachmentsModel = args.getParcelable("ARG_MAIL_ATTACHMENTS_MODEL");
                    fragment.startActivityForResult(ComposeMailActivity.newSendAttachmentIntent(fragment.requireContext(), mailId, attachmentsModel), 333);
                }
                break;

            case "search":
                replaceFragment(MailSearchFragment.newInstance(), route);
                break;

            case "track_email":
                // Without a mail id the route does nothing.
                if (args != null && args.getString("ARG_MAIL_MODEL") != null) {
                    String mailId = args.getString("ARG_MAIL_MODEL");
                    Intent intent = MailTrackActivity.Companion.createIntent(fragment.requireContext(), mailId);
                    fragment.startActivity(intent);
                }
                break;

            // Unknown routes are ignored, not reported.
            default:
                break;
        }
    }
}
