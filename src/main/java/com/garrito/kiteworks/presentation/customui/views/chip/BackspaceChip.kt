/*
 * Chip that takes focus and builds its own input connection, so a backspace pressed while it is
 * focused reaches backspaceListener. A DEL key-down is routed to the listener and its result is
 * returned. Every other key and action goes to BaseInputConnection.
 */
package com.garrito.kiteworks.presentation.customui.views.chip

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.google.android.material.chip.Chip

/**
 * Modified [Chip] with overridden [KeyEvent.KEYCODE_DEL]
 * processing in [ChipInputConnection]
 */
class BackspaceChip : Chip {

    /**
     * Must be set before the chip can receive a DEL, because ChipInputConnection reads it and an
     * unset lateinit throws.
     */
    lateinit var backspaceListener: ChipBackspaceListener

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        // fullEditor is false because the chip holds no editable text. The editorInfo is left as
        // the framework passed it.
        return ChipInputConnection(this, false)
    }

    interface ChipBackspaceListener {
        /**
         * @return consume event
         */
        fun onBackspace(backspaceChip: BackspaceChip): Boolean
    }

    inner class ChipInputConnection(
        target: BackspaceChip,
        fullEditor: Boolean
    ) : BaseInputConnection(target, fullEditor) {

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            return if (event.action == KeyEvent.ACTION_DOWN) {
                val keyCode: Int = event.keyCode
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The listener's result is returned as "consumed". super is never called for a
                    // DEL key-down, so the chip itself does nothing with it.
                    backspaceListener.onBackspace(this@BackspaceChip)
                } else {
                    super.sendKeyEvent(event)
                }
            } else {
                super.sendKeyEvent(event)
            }
        }
    }
}
