/*
 * Settings screen for a mail being composed. It observes the draft held by a ComposeMailViewModel
 * and redraws its switches, texts and layout visibility in bindState whenever the draft changes. A
 * switch change is sent back to the view model only when the user presses the switch. Turning
 * secure access off first opens a confirmation dialog, whose answers call setupSecureOptions. The
 * expiry date comes from a date picker limited to the range from tomorrow to options.getSequence()
 * days ahead. onCreateReady injects dependencies, gets the view model and builds the menu items
 * and recipient list that bindState and the auth sheet read.
 */
package app.mail.compose.settings;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.android.App;

import app.compose.mail.AccessPolicy;
import app.compose.mail.AuthOptions;
import app.compose.mail.MailDraft;
import app.view.binding.FragmentComposeMailOptionsBinding;
import app.mail.presentation.ComposeMailViewModel;
import app.mail.presentation.MailPresenter;
import app.dialog.ConfirmationDialog;
import app.ui.fragment.base.LifecycleGuardFragment;
import sheet.items.SheetItem;
import sheet.items.CheckableMenuFragment;
import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.DismissListener;
import app.menu.sheet.MenuItemListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ComposeSettingsFragment extends LifecycleGuardFragment implements ConfirmationDialog.OnPositiveListener,
        ConfirmationDialog.OnNegativeListener, MenuItemListener<String>,
        DismissListener {

    public static final String TAG = ComposeSettingsFragment.class.getName();
    /**
     * The constructor sets this format to GMT, so displayed dates use the same zone as the GMT
     * calendars in showDatePicker and onDateSet.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

    public FragmentComposeMailOptionsBinding binding;
    public ComposeMailViewModel viewModel;
    @Inject
    public AccessPolicy options;
    @Inject
    public MailPresenter presenter;
    /**
     * Built in onCreateReady with ids 1 to 5. onMenuItemClick looks entries up by id, and
     * getMenuItemTitleRes looks them up by title key.
     */
    public List<SheetItem> menuItems;
    /**
     * Refilled from the draft's auth types on every bindState and handed to the auth sheet.
     */
    public List<String> verifiedRecipients;
    public String selectedAuthKey;

    public ComposeSettingsFragment() {
        // Field initializers run before this body, so dateFormat already exists here.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));
    }

    private void showDatePicker(View view) {
        DatePickerDialog.OnDateSetListener dateListener =
                (datePicker, year, month, dayOfMonth) -> {
                    onDateSet(datePicker, year, month, dayOfMonth);
                };

        // The picker opens on today, or on the draft's expiry date when there is one, read in GMT.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+00"));
        Date expiryDate = getViewModel(ComposeMailViewModel.class).getCurrentModel().getOptions().getExpiryDate();
        if (expiryDate != null) {
            calendar.setTime(expiryDate);
        }

        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same convention DatePickerDialog expects.
        final int monthOfYear = calendar.get(Calendar.MONTH);
        final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(requireContext(), dateListener, year, monthOfYear, dayOfMonth);

        // The earliest pickable day is tomorrow. The latest comes from options.getSequence(): for
        // example, 30 allows days up to 30 days from now.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DAY_OF_MONTH, 1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_MONTH, options.getSequence());

        datePicker.getDatePicker().setMinDate(minDate.getTime().getTime());
        datePicker.getDatePicker().setMaxDate(maxDate.getTime().getTime());
        datePicker.show();
    }

    private void onReadReceiptChanged(CompoundButton compoundButton, boolean isChecked) {
        // bindState calls setChecked, which fires this listener too. Since the switch is not
        // pressed then, the call returns here and the model is not written back to itself.
        if (!compoundButton.isPressed()) {
            return;
        }

        viewModel.setReadReceipt(isChecked);
    }

    private void onTrackingChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }

        viewModel.setDeliveryReceipt(isChecked);
    }

    private void onSecureChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }

        // Turning secure access off asks for confirmation first
        if (!isChecked) {
            // The switch already shows off while the dialog is open. Request code 1 comes back to
            // onPositive or onNegative, and neither one checks it.
            ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(1, getString(R.string.compose_settings_dialog_secure_title),
                    getString(R.string.compose_settings_dialog_secure_message),
                    getString(R.string.compose_settings_dialog_action_positive));

            builder.setNegativeText(getString(R.string.simple_dialog_button_cancel));
            builder.show(getChildFragmentManager());
        } else {
            // Turning secure access on needs no confirmation.
            viewModel.setupSecureOptions(true);
        }
    }

    private void onExpiryChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }

        viewModel.setMessageExpires(isChecked);
    }

    private void onForwardingChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }

        viewModel.setAllowForward(isChecked);
    }

    private void showVerifyRecipientDialog(View view) {
        CheckedTextView textView = (CheckedTextView) view;
        // The text stays checked while the sheet is open; onSheetDismissed unchecks it.
        textView.setChecked(true);

        // The sheet gets the five menu items, the current recipient list and the current auth key;
        // a choice comes back through onMenuItemClick.
        CheckableMenuFragment fragment = new CheckableMenuFragment(menuItems, verifiedRecipients, selectedAuthKey);
        fragment.show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
    }

    private void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are replaced, so the time of day stays the current GMT time.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00"));
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        getViewModel(ComposeMailViewModel.class).setScheduleDate(cal.getTime());
        // The text is written here directly, and bindState writes it again when the model reports
        // the change.
        binding.expireDate.setText(dateFormat.format(cal.getTime()));
    }

    public static ComposeSettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        ComposeSettingsFragment fragment = new ComposeSettingsFragment();
        // The fragment takes no arguments, so the bundle stays empty.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // binding was created in createContentView, so every setup call below can reach the views.
        super.onViewReady(view, savedInstanceState);
        setupToolbar();
        setupSecureListener();
        setupExpiryListener();
        setupForwardingListener();
        setupVerifyListener();
        setupReadReceiptListener();
        setupTrackingListener();
        setupDateListener();
    }

    /**
     * Linear search by id that returns null when nothing matches; onMenuItemClick uses the result
     * without a check, so it relies on ids 1 to 5.
     */
    public final SheetItem findMenuItemById(int itemId) {
        for (SheetItem menuItem : menuItems) {
            if (menuItem.getId() == itemId) {
                return menuItem;
            }
        }

        return null;
    }

    @StringRes
    public final int getMenuItemTitleRes(String title) {
        // Matches by title key; for example, "otp" gives the otp string. An unknown or null key
        // falls through to the verify_recipient string.
        for (SheetItem menuItem : menuItems) {
            if (menuItem.getTitle().equals(title)) {
                return menuItem.getTitleRes();
            }
        }

        return R.string.compose_settings_menu_item_verify_recipient;
    }

    public final void setupDateListener() {
        binding.expireDate.setOnClickListener(this::showDatePicker);
    }

    public final void setupReadReceiptListener() {
        binding.fingerprintSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onReadReceiptChanged(compoundButton, isChecked);
        });
    }

    public final void setupTrackingListener() {
        binding.notifyMeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onTrackingChanged(compoundButton, isChecked);
        });
    }

    public final void setupSecureListener() {
        binding.secureAccessSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onSecureChanged(compoundButton, isChecked);
        });
    }

    public final void setupExpiryListener() {
        binding.secureBodySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onExpiryChanged(compoundButton, isChecked);
        });
    }

    public final void setupForwardingListener() {
        binding.sendCopySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onForwardingChanged(compoundButton, isChecked);
        });
    }

    public final void setupVerifyListener() {
        binding.selectedAclText.setOnClickListener(this::showVerifyRecipientDialog);
    }

    public final void setupToolbar() {
        binding.toolbar.toolbar.setTitle(R.string.toolbar_title_mail_settings);
        onToolbarBound(binding.toolbar.toolbar);
    }

    @Override
    public void onMenuItemClick(int itemId, @Nullable Bundle data, @NonNull String... args) {
        // Maps the chosen id to its title key; for example, id 4 sends "otp".
        viewModel.setSecurityQuestion(findMenuItemById(itemId).getTitle());
    }

    @Override
    public void onSheetDismissed() {
        binding.selectedAclText.setChecked(false);
    }

    public final void bindState(MailDraft draft) {
        AuthOptions options = draft.getOptions();
        Date expiryDate = options.getExpiryDate();

        if (expiryDate != null) {
            binding.expireDate.setText(dateFormat.format(expiryDate));
        } else {
            binding.expireDate.setEnabled(options.isTracked());
        }

        // The enabled state follows isTracked whether or not an expiry date exists.
        binding.expireDate.setEnabled(options.isTracked());
        binding.notifyMeSwitch.setChecked(options.isExpires());
        binding.notifyMeSwitch.setEnabled(options.isSms());
        binding.secureBodySwitch.setChecked(options.isNotify());
        binding.secureBodySwitch.setEnabled(options.isLocked());

        // requiresAuth decides this layout, the secure switch and the body layout; the
        // secureBodyOff notice shows exactly when those layouts are hidden.
        binding.expireDateLayout.setVisibility(options.requiresAuth() ? View.VISIBLE : View.GONE);
        binding.secureAccessSwitch.setChecked(options.requiresAuth());
        binding.secureAccessSwitch.setEnabled(options.hasNoAuth());
        binding.selectedAclText.setEnabled(options.hasMultipleAuthTypes());
        binding.selectedAclText.setText(getMenuItemTitleRes(options.getAuthType()));

        binding.secureBodyLayout.setVisibility(options.requiresAuth() ? View.VISIBLE : View.GONE);
        binding.secureBodyOff.getRoot().setVisibility(options.requiresAuth() ? View.GONE : View.VISIBLE);

        binding.fingerprintSwitch.setEnabled(options.isOtp());
        binding.fingerprintSwitch.setChecked(options.isDownload());
        binding.sendCopySwitch.setChecked(options.isReuse());
        binding.sendCopySwitch.setEnabled(options.isPrompt());

        // Clearing and refilling keeps the same list object that was passed to any sheet, instead
        // of swapping in a new one.
        verifiedRecipients.clear();
        verifiedRecipients.addAll(draft.getOptions().getAuthTypes());

        selectedAuthKey = draft.getOptions().getAuthType();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // Injection fills options and presenter; it has to come first because presenter is used on
        // the next line.
        App.getInstance().getDataComponent().mailDraftComponentBuilder().build().inject(this);

        viewModel = getViewModelFromActivity(presenter, ComposeMailViewModel.class);
        // Observation is tied to this fragment's lifecycle, and each new draft goes to bindState.
        viewModel.getModelLiveData().observe(this, this::bindState);

        menuItems = new ArrayList<>();
        // The title keys must match the auth type strings that bindState passes to
        // getMenuItemTitleRes.
        menuItems.add(new SheetItem(1, "no_auth", R.string.compose_settings_menu_item_no_auth));
        menuItems.add(new SheetItem(2, "anyone_auth", R.string.compose_settings_menu_item_anyone_auth));
        menuItems.add(new SheetItem(3, "internal", R.string.compose_settings_menu_item_internal));
        menuItems.add(new SheetItem(4, "otp", R.string.compose_settings_menu_item_otp));
        menuItems.add(new SheetItem(5, "verify_recipient", R.string.compose_settings_menu_item_verify_recipient));

        verifiedRecipients = new ArrayList<>();
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here; the caller adds the returned root.
        binding = FragmentComposeMailOptionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPositive(int code, Bundle data) {
        // Confirmed: secure access is turned off.
        viewModel.setupSecureOptions(false);
    }

    @Override
    public void onNegative(int code, Bundle data) {
        // Cancelled: secure access goes back on, undoing the switch state left by the press.
        viewModel.setupSecureOptions(true);
    }
}
