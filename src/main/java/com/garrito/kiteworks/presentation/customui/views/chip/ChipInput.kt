/*
 * Recipient entry field on a ChipGroup. Expanded, it shows a label, one chip per recipient and an
 * autocomplete text field; collapsed, it shows the label, the chips that fit and a chip counting
 * the hidden ones. Chips change only through setRecipients, which keeps one chip per recipient in
 * the given order and reuses existing chips. Typed text, commits, chip backspaces and focus are
 * reported through ChipRecipientListener. refreshLayout picks a layout from collapseEnabled and
 * isOverflowing, and updateChildren applies the chosen child order; SavedState carries typed text
 * and the collapse flag across recreation.
 */
package com.garrito.kiteworks.presentation.customui.views.chip

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrito.kiteworks.R
import app.ui.search.source.ChipSuggestionAdapter as ContactSuggestionAdapter
import app.ui.search.source.SuggestionResults
import app.model.MailRecipient as MailRecipientModel
import app.ui.common.KeyboardVisibilityHelper
import app.ui.common.layout.LayoutUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

class ChipInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChipGroup(
    context, attrs, defStyleAttr
) {

    private val suggestionAdapter: ContactSuggestionAdapter
    private val inputField: BackspaceAutoCompleteTextView
    private val labelView: TextView
    private val collapsedCountChip: Chip
    /**
     * Exact height for chips, label and input field, and the height spec in measureChip; it can be
     * overridden from XML in init.
     */
    private var chipHeight: Int = LayoutUtils.dpToPx(32)
    private var inputTextSize: Int = LayoutUtils.dpToPx(16)
    private var inputHint: String? = null
    /**
     * When true and the chips overflow, refreshLayout collapses. commitInput and expandChips clear
     * it, collapseChips sets it.
     */
    private var collapseEnabled = true

    /**
     * Restored text waiting for showExpandedLayout to put it into the field. onSaveInstanceState
     * also saves it in preference to the field's current text.
     */
    private var pendingInput: String? = null

    /**
     * While null, no event is reported, and commitInput leaves the typed text in the field.
     */
    private var chipRecipientListener: ChipRecipientListener? = null

    /**
     * Insertion-ordered, so chip order on screen follows the list passed to setRecipients. Chip
     * reuse relies on MailRecipientModel equality.
     */
    private var chipsByRecipient =
        LinkedHashMap<MailRecipientModel, Chip>()

    init {
        // Used if no attributes are given; getString can still yield null when the label attribute
        // is absent.
        var labelText: String? = ""
        if (attrs != null) {
            // indices into R.styleable.ChipInput: 0 height, 1 hint, 2 text size, 3 label
            context.theme.obtainStyledAttributes(attrs, R.styleable.ChipInput, 0, 0).apply {
                try {
                    labelText = getString(3)
                    chipHeight = getDimensionPixelSize(
                        0, LayoutUtils.dpToPx(32)
                    )
                    inputTextSize = getDimensionPixelSize(
                        2, LayoutUtils.dpToPx(16)
                    )
                    inputHint = getString(1)
                } finally {
                    // The finally block releases the TypedArray even if reading a value throws.
                    recycle()
                }
            }
        }

        // Must follow the attribute parsing, because the factories read chipHeight, inputTextSize
        // and inputHint. pendingInput is still null at this point.
        suggestionAdapter = ContactSuggestionAdapter(context)
        inputField = createInputField(suggestionAdapter)
        labelView = createLabelView(labelText)
        collapsedCountChip = createCountChip()

        // sample recipients shown in the layout editor preview
        if (isInEditMode) {
            val firstRecipient = MailRecipientModel("1", "user1", "user1@preview.example")
            val secondRecipient = MailRecipientModel("2", "user2", "user2@preview.example")
            val thirdRecipient = MailRecipientModel("3", "user3", "user3@preview.example")
            chipsByRecipient[firstRecipient] = createRecipientChip(firstRecipient)
            chipsByRecipient[secondRecipient] = createRecipientChip(secondRecipient)
            chipsByRecipient[thirdRecipient] = createRecipientChip(thirdRecipient)
            refreshLayout()
        }

        // Tapping empty space in the group focuses the text field and asks the input method to
        // show the keyboard.
        setOnClickListener {
            inputField.apply {
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, 0)
            }
        }

        // Makes the framework call onSaveInstanceState and onRestoreInstanceState for this view;
        // that also requires the view to have an id.
        isSaveEnabled = true
        refreshLayout()
    }

    var ldapSearchEnabled: Boolean = true
        set(value) {
            // Shows or hides the suggestion adapter's footer.
            suggestionAdapter.footerVisible = value
            field = value
        }

    fun setChipRecipientListener(chipRecipientListener: ChipRecipientListener) {
        this.chipRecipientListener = chipRecipientListener
    }

    /**
     * Counts chips for the collapsed layout from pre-measured widths. Example: width 300, label
     * 50, spacing 8, count chip 40 and chips of 80. The start is 98, then 186, 274 and 362, giving
     * a count of 3. The loop stops adding once the running width reaches 300, and the result is
     * then 2.
     */
    private fun getCollapseModeVisibleChipsCount(): Int {
        val maxWidth = width

        var chipsCount = 0

        var currentWidth = 0 +
                labelView.measuredWidth + chipSpacingHorizontal +
                collapsedCountChip.measuredWidth

        chipsByRecipient.values.forEach {
            if (currentWidth < maxWidth) {
                currentWidth += it.measuredWidth + chipSpacingHorizontal
                chipsCount += 1
            }
        }

        // The loop checks the width before adding a chip, so the last counted chip may not fit;
        // one is dropped. Counts of 0 to 2 all become 1.
        chipsCount = if (chipsCount > 2) chipsCount - 1 else 1

        return chipsCount
    }

    /**
     * Takes the last value in insertion order, the most recently listed recipient, and focuses it.
     * Returns null when there are no recipients.
     */
    private fun getLastRecipientChip(): Chip? {
        var lastChip: Chip? = null
        chipsByRecipient.values.forEach { lastChip = it }

        return lastChip?.apply {
            requestFocus()
        }
    }

    /**
     * Wraps the typed text as a recipient with only the email set, reports it and clears the
     * field; no chip is created here. Collapsing is switched off even when nothing is committed.
     */
    fun commitInput() {
        collapseEnabled = false
        chipRecipientListener?.let {
            if (inputField.text.isNotEmpty()) {
                val recipient = MailRecipientModel(
                    null, null, inputField.text.toString()
                )
                it.onRecipientAdded(recipient)
                inputField.setText("")
            }
        }
    }

    fun collapseChips() {
        collapseEnabled = true
        refreshLayout()
    }

    /**
     * Builds a focusable chip for one recipient, showing the label or the email when the label is
     * empty. The chip is measured up front so the width checks can use measuredWidth before
     * layout.
     */
    fun createRecipientChip(recipient: MailRecipientModel): BackspaceChip {
        return BackspaceChip(context).also { chip ->
            chip.id = View.generateViewId()
            chip.setChipDrawable(
                ChipDrawable.createFromResource(
                    context,
                    R.xml.item_chip
                )
            )
            val text = if (TextUtils.isEmpty(recipient.label)) recipient.email else recipient.label
            chip.text = text
            chip.setEnsureMinTouchTargetSize(false)
            chip.setTextAppearance(R.style.ChipTextStyle)
            chip.setPadding(
                chip.paddingLeft, 0,
                chip.paddingRight, 0
            )
            chip.height = chipHeight
            chip.isFocusableInTouchMode = true
            chip.isFocusable = true
            chip.isClickable = true

            // The activated state marks an address that does not fully match the email pattern,
            // e.g. "bob" without a domain.
            chip.isActivated = isInvalidEmail(recipient.email)

            // Backspace on a focused chip moves focus to the text field and asks the listener to
            // remove the tagged recipient. The chip goes away only when setRecipients gets a list
            // without that recipient. The event is consumed even with no listener.
            chip.backspaceListener = object : BackspaceChip.ChipBackspaceListener {
                override fun onBackspace(backspaceChip: BackspaceChip): Boolean {
                    chipRecipientListener?.apply {
                        inputField.requestFocus()
                        onRecipientRemoved(backspaceChip.tag as MailRecipientModel)
                    }
                    return true
                }
            }

            // The keyboard is shown on gaining and on losing focus; only gaining is reported.
            chip.setOnFocusChangeListener { _, hasFocus ->
                notifyFocus(hasFocus)
                KeyboardVisibilityHelper.showKeyboard(chip)
            }
            // The backspace handler casts this tag back to the recipient, so it must be set on
            // every recipient chip.
            chip.tag = recipient

            measureChip(chip)
        }
    }

    /**
     * Chip that stands for the hidden recipients. Tapping it leaves collapsed mode and puts focus
     * and the keyboard on the text field.
     */
    fun createCountChip(): Chip {
        return Chip(context).also { chip ->
            chip.id = View.generateViewId()
            chip.setChipDrawable(
                ChipDrawable.createFromResource(
                    context,
                    R.xml.item_chip
                )
            )
            chip.setMinEms(2)
            chip.setOnClickListener {
                expandChips()
                inputField.requestFocus()
                KeyboardVisibilityHelper.showKeyboard(inputField)
            }
            measureChip(chip)
        }
    }

    /**
     * Builds the single-line email input: it carries the suggestion dropdown, sends backspace on
     * empty text to the last chip, and commits on Next, Done or a picked suggestion.
     */
    fun createInputField(suggestionAdapter: ContactSuggestionAdapter): BackspaceAutoCompleteTextView {

        return BackspaceAutoCompleteTextView(context).also { autoCompleteTextView ->
            autoCompleteTextView.id = View.generateViewId()
            autoCompleteTextView.minEms = 2
            autoCompleteTextView.height = chipHeight
            autoCompleteTextView.setPadding(0, LayoutUtils.dpToPx(5), 0, LayoutUtils.dpToPx(5))
            autoCompleteTextView.maxLines = 1
            autoCompleteTextView.setSingleLine(true)
            autoCompleteTextView.background = null
            autoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize.toFloat())
            autoCompleteTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            // Fills in any pending restored text; from init this is still null.
            autoCompleteTextView.setText(pendingInput)
            autoCompleteTextView.hint = inputHint
            autoCompleteTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Keeps autofill away from the field and its descendants on API 26 and later.
                autoCompleteTextView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }

            autoCompleteTextView.backspaceListener = object :
                BackspaceAutoCompleteTextView.BackspaceListener {
                // If there is a last chip (already focused by getLastRecipientChip), focus moves
                // off the field and the event is consumed. With no recipients it returns false, so
                // the event is reported unconsumed.
                override fun onBackspace(backspaceAutoCompleteTextView: BackspaceAutoCompleteTextView): Boolean {
                    val lastChip = getLastRecipientChip()
                    return if (lastChip != null) {
                        backspaceAutoCompleteTextView.clearFocus()
                        lastChip.requestFocus()
                        true
                    } else {
                        false
                    }
                }
            }
            autoCompleteTextView.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener handleEditorAction(
                    actionId
                )
            }
            autoCompleteTextView.setOnFocusChangeListener { _, hasFocus ->
                notifyFocus(hasFocus)
            }
            autoCompleteTextView.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Fires on every edit, including the setText calls in commitInput, commitEmail
                    // and showExpandedLayout, and always passes the field's full text.
                    chipRecipientListener?.onTextChanged(editable.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // Suggestions drop down after the first typed character.
            autoCompleteTextView.threshold = 1
            if (LayoutUtils.isLargeScreen(context)) {
                autoCompleteTextView.dropDownWidth = LayoutUtils.dpToPx(400)
            } else {
                // On other screens the dropdown spans the full display width in pixels.
                autoCompleteTextView.dropDownWidth = resources.displayMetrics.widthPixels
            }

            // Picking a suggestion commits the field's text as it stands after the selection.
            autoCompleteTextView.setOnItemClickListener { _, _, _, _ -> commitInput() }
            suggestionAdapter.listener = object : ContactSuggestionAdapter.SuggestionListener {
                // The adapter's callback is forwarded as onSuggestionsUpdated.
                override fun getLabelRes() {
                    chipRecipientListener?.onSuggestionsUpdated()
                }
            }
            autoCompleteTextView.setAdapter(suggestionAdapter)

            measureChip(autoCompleteTextView)
        }
    }

    /**
     * Label at the start of the group, the same height as the chips and measured up front for the
     * width sums.
     */
    fun createLabelView(labelText: String?): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            setTextColor(ContextCompat.getColor(context, R.color.grey_warm))
            text = labelText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            gravity = Gravity.CENTER_VERTICAL
            height = chipHeight
            isFocusable = true
            isFocusableInTouchMode = true

            measureChip(this)
        }
    }

    /**
     * Turns collapsing off and shows every chip plus the input field.
     */
    fun expandChips() {
        collapseEnabled = false
        refreshLayout()
    }

    /**
     * Skips commitInput on empty text, so an empty commit does not also switch collapsing off.
     */
    fun commitIfNotEmpty() {
        if (inputField.text.isNotEmpty()) {
            commitInput()
        }
    }

    /**
     * Holds the input text and collapse flag on top of the superclass state. The Parcel
     * constructor must read the fields in the order writeToParcel writes them.
     */
    class SavedState : View.BaseSavedState {
        var text: String? = null
        var collapseEnabled = true

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeByte(if (collapseEnabled) 1 else 0)
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        constructor(parcel: Parcel) : super(parcel) {
            text = parcel.readString()
            collapseEnabled = parcel.readInt() > 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(
                            parcel
                        )
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast assumes the state came from this view's onSaveInstanceState.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        // The text waits in pendingInput until the expanded layout is shown, so it is not put in
        // the field while collapsed.
        pendingInput = ss.text
        collapseEnabled = ss.collapseEnabled
        refreshLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(
            superState
        )
        // Pending text that was never shown wins over the field's current content.
        ss.text = pendingInput ?: inputField.text.toString()
        ss.collapseEnabled = collapseEnabled

        return ss
    }

    /**
     * Commits an address through the same path as typed input. Empty strings are ignored.
     */
    fun commitEmail(email: String) {
        if (email.isNotEmpty()) {
            inputField.setText(email)
            commitInput()
        }
    }

    fun isOverflowing(): Boolean {
        // Collapsing is considered only from two recipients up.
        if (chipsByRecipient.values.size < 2) {
            return false
        } else {
            // Sums the widths of the label, the input field and the chips, each with spacing, and
            // stops at the first excess. Example: width 300, label 50, spacing 8, field 60 and
            // chips 80 give 118, 206, 294, so two chips fit; a third gives 382 and returns true.
            // While width is still 0 before layout, the first sum already exceeds it.
            val maxWidth = width

            var currentWidth = 0 +
                    labelView.measuredWidth + chipSpacingHorizontal +
                    inputField.measuredWidth
            if (currentWidth > maxWidth) {
                return true
            }

            chipsByRecipient.values.forEach {
                currentWidth += it.measuredWidth + chipSpacingHorizontal
                if (currentWidth > maxWidth) {
                    return true
                }
            }
            return false
        }
    }

    fun isInvalidEmail(text: String): Boolean {
        return !Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    /**
     * Measures the view to at most the group's current width and exactly chipHeight, so
     * measuredWidth is set before the view is attached.
     */
    fun measureChip(view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(chipHeight, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
    }

    /**
     * Only gaining focus is reported; losing it is ignored.
     */
    fun notifyFocus(hasFocus: Boolean) {
        if (hasFocus) {
            chipRecipientListener?.onFocusGained()
        }
    }

    fun handleEditorAction(
        actionId: Int
    ): Boolean {
        // Next and Done commit and consume the action; any other action is left to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            commitInput()
            return true
        }
        return false
    }

    /**
     * Makes the children match the wanted list in two passes. First it removes every child not in
     * the list, then it inserts each wanted view that is not already at its index. Example:
     * children [label, A, B, field] and wanted [label, A, count]. The first pass leaves [label,
     * A], and the second adds count at index 2.
     */
    fun updateChildren(updated: List<View?>) {
        // Remove old
        var i = 0
        while (i < childCount) {
            if (!updated.contains(getChildAt(i))) {
                removeViewAt(i)
                // After a removal the next child shifts into index i, so i is not advanced.
                continue
            }
            ++i
        }

        // Add new
        updated.forEachIndexed { index, view ->
            if (index >= childCount || view != getChildAt(index)) {
                addView(view, index)
            }
        }
    }

    fun refreshLayout() {
        // Collapses only when allowed and the content is too wide; every other case shows the
        // expanded layout.
        if (collapseEnabled && isOverflowing()) showCollapsedLayout()
        else showExpandedLayout()
    }

    /**
     * Shows the label, the first visibleChipsCount chips and, if any are hidden, the count chip;
     * the input field is left out.
     */
    fun showCollapsedLayout() {
        val updatedChildren = mutableListOf<View?>()
        updatedChildren.add(labelView)

        val visibleChipsCount = getCollapseModeVisibleChipsCount()
        // Example: 5 recipients with 2 visible leave 3 hidden, and 3 is formatted into the count
        // chip's text.
        val collapsedCount = chipsByRecipient.values.size - visibleChipsCount

        var i = 0
        chipsByRecipient.values.forEach {
            if (i < visibleChipsCount) {
                updatedChildren.add(it)
                ++i
            } else {
                // This only skips the current chip; the loop still visits the rest without adding
                // them.
                return@forEach
            }
        }

        if (collapsedCount > 0) {
            updatedChildren.add(collapsedCountChip)
        }

        updateChildren(updatedChildren)

        if (collapsedCount > 0) {
            val contextualHint = resources.getString(
                R.string.chips_item_collapsed_count,
                collapsedCount
            )
            collapsedCountChip.text = contextualHint
        }
    }

    /**
     * Shows the label, every chip in order and then the input field.
     */
    fun showExpandedLayout() {
        val updatedChildren = mutableListOf<View?>()
        updatedChildren.add(labelView)
        updatedChildren.addAll(chipsByRecipient.values)
        updatedChildren.add(inputField)
        updateChildren(updatedChildren)

        // The restored text is moved into the field once and then cleared, so a later refresh does
        // not overwrite new typing.
        pendingInput?.let {
            inputField.setText(it)
            pendingInput = null
        }
    }

    /**
     * Rebuilds the map in the given order and reuses the chip of any recipient equal to an
     * existing key. Chips for recipients that are no longer listed are detached on refresh. A
     * duplicate in the list keeps a single chip at its first position.
     */
    fun setRecipients(newRecipients: List<MailRecipientModel>) {
        val updatedRecipients =
            LinkedHashMap<MailRecipientModel, Chip>()

        newRecipients.forEach { recipient ->
            val chip = chipsByRecipient[recipient] ?: createRecipientChip(recipient)
            updatedRecipients[recipient] = chip
        }

        chipsByRecipient = updatedRecipients

        refreshLayout()
    }

    /*
     * Encapsulate way more than just user-selected recipient,
     * should be used for any related event.
     *
     */
    interface ChipRecipientListener {

        fun onTextChanged(text: String)
        fun onRecipientRemoved(recipient: MailRecipientModel)
        /**
         * Receives recipients with null id and label and the typed text as the email.
         */
        fun onRecipientAdded(recipient: MailRecipientModel)
        fun onFocusGained()

        fun onSuggestionsUpdated()
    }

    fun setSuggestions(suggestionResults: SuggestionResults) {

        // Hands the results to the dropdown adapter.
        suggestionAdapter.setSuggestionResults(suggestionResults)
    }
}
