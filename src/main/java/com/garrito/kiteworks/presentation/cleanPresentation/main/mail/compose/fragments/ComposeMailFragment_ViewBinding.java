/*
 * Connects ComposeMailFragment's view fields to the inflated layout and forwards clicks and text
 * changes to its handler methods; unbind reverses all of it. The constructor looks up each view by
 * id with the Utils findRequired calls, which report the named field when a view is missing or of
 * the wrong type. It keeps a reference to every view with a listener so unbind can detach exactly
 * those listeners. A binding can be cleared only once.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.chip.ChipInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ComposeMailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public ComposeMailFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  public View deliveryOptionsView;
  public View loadFullMessageView;
  public View attachmentButtonView;
  public View subjectView;
  public TextWatcher subjectTextWatcher;
  public View messageView;
  public TextWatcher messageTextWatcher;

  @UiThread
  public ComposeMailFragment_ViewBinding(final ComposeMailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description names the field and handler so a missing view points to what needs it.
    view = Utils.findRequiredView(source, R.id.delivery_options, "field 'viewDeliveryOptions' and method 'toggleDeliveryOptions'");
    target.viewDeliveryOptions = view;
    deliveryOptionsView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the
    // contacts screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDeliveryOptions();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loadingProgress = Utils.findRequiredView(source, R.id.stub_progress, "field 'loadingProgress'");
    view = Utils.findRequiredView(source, R.id.load_full_message, "field 'tvLoadFullMessage' and method 'onLoadFullReplyMessage'");
    // The view is found first and then cast, because the raw view is also needed for the listener.
    target.tvLoadFullMessage = Utils.castView(view, R.id.load_full_message, "field 'tvLoadFullMessage'", TextView.class);
    loadFullMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadFullReplyMessage(p0);
      }
    });
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.attachments, "field 'rvAttachments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.attachment_button, "field 'fabAttachments' and method 'onAddAttachmentClicked'");
    target.fabAttachments = Utils.castView(view, R.id.attachment_button, "field 'fabAttachments'", FloatingActionButton.class);
    attachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAttachmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject, "field 'etSubject' and method 'onSubjectChanged'");
    target.etSubject = Utils.castView(view, R.id.subject, "field 'etSubject'", EditText.class);
    subjectView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    subjectTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the new text and change range unchanged; the fragment uses only the text.
        target.onSubjectChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(subjectTextWatcher);
    view = Utils.findRequiredView(source, R.id.message, "field 'etMessage' and method 'onMessageChanged'");
    target.etMessage = Utils.castView(view, R.id.message, "field 'etMessage'", EditText.class);
    messageView = view;
    messageTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every edit and on programmatic setText, which keeps the view model's body
        // current.
        target.onMessageChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(messageTextWatcher);
    // These fields only hold references; their listeners are added by the fragment, not here.
    target.vgMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'vgMessage'", ViewGroup.class);
    target.secureOptionsWarningLayout = Utils.findRequiredViewAsType(source, R.id.unsecure_warning_layout, "field 'secureOptionsWarningLayout'", LinearLayout.class);
    target.rciTo = Utils.findRequiredViewAsType(source, R.id.chip_group_to, "field 'rciTo'", ChipInput.class);
    target.rciCC = Utils.findRequiredViewAsType(source, R.id.chip_group_cc, "field 'rciCC'", ChipInput.class);
    target.rciBCC = Utils.findRequiredViewAsType(source, R.id.chip_group_bcc, "field 'rciBCC'", ChipInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeMailFragment target = this.target;
    // A second unbind throws instead of nulling fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what makes the null checks in onSaveStateReady necessary.
    target.toolbar = null;
    target.viewDeliveryOptions = null;
    target.scrollView = null;
    target.loadingProgress = null;
    target.tvLoadFullMessage = null;
    target.rvAttachments = null;
    target.fabAttachments = null;
    target.etSubject = null;
    target.etMessage = null;
    target.vgMessage = null;
    target.secureOptionsWarningLayout = null;
    target.rciTo = null;
    target.rciCC = null;
    target.rciBCC = null;

    // Listeners are detached so the removed views no longer hold a reference to the fragment
    // through their callbacks.
    deliveryOptionsView.setOnClickListener(null);
    deliveryOptionsView = null;
    loadFullMessageView.setOnClickListener(null);
    loadFullMessageView = null;
    attachmentButtonView.setOnClickListener(null);
    attachmentButtonView = null;
    ((TextView) subjectView).removeTextChangedListener(subjectTextWatcher);
    // The watcher is dropped only after it has been removed from its view, since removal needs the
    // same instance.
    subjectTextWatcher = null;
    subjectView = null;
    ((TextView) messageView).removeTextChangedListener(messageTextWatcher);
    messageTextWatcher = null;
    messageView = null;
  }
}
