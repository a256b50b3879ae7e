/*
 * Autocomplete text field that hands a backspace pressed while the field is empty to a listener
 * instead of editing. The framework's input connection is wrapped in BackspaceInputConnection,
 * which turns a single-character deletion into a DEL key-down and sends every key through
 * sendKeyEvent. There, a DEL on an empty field goes to backspaceListener, whose return value
 * becomes the result, and the wrapped connection never sees the event.
 */
package com.garrito.kiteworks.presentation.customui.views.chip

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewStructure
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class BackspaceAutoCompleteTextView : AppCompatAutoCompleteTextView {

    /**
     * Must be assigned before a DEL reaches an empty field, because sendKeyEvent reads it and an
     * unset lateinit throws.
     */
    lateinit var backspaceListener: BackspaceListener

    interface BackspaceListener {
        /**
         * @return consume event
         */
        fun onBackspace(backspaceAutoCompleteTextView: BackspaceAutoCompleteTextView): Boolean
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection: InputConnection = super.onCreateInputConnection(outAttrs)
        return BackspaceInputConnection(connection, true)
    }

    override fun onProvideAutofillStructure(structure: ViewStructure?, flags: Int) {
        super.onProvideAutofillStructure(structure, flags)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setDataIsSensitive exists only from API 26, hence the version check.
            structure?.setDataIsSensitive(true)
        }
    }

    inner class BackspaceInputConnection(target: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A one-character delete before the cursor is turned into a DEL key-down, so it takes
            // the same path as a hardware backspace and can reach the empty-field check below.
            return if (beforeLength == 1 && afterLength == 0) {
                this.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            } else {
                super.deleteSurroundingText(beforeLength, afterLength)
            }
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode: Int = event.keyCode
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only an empty field diverts to the listener; with text present the DEL is
                    // forwarded and deletes normally. When the listener returns false, the event
                    // is reported unconsumed and is still not forwarded.
                    if (this@BackspaceAutoCompleteTextView.text.isEmpty()) {
                        return backspaceListener.onBackspace(this@BackspaceAutoCompleteTextView)
                    }
                }
            }
            return super.sendKeyEvent(event)
        }
    }
}
