/*
 * Routes handler messages to a keyboard's listeners by message code. Code 0 calls the show
 * listener, 1 calls the hide listener and then a static helper on the keyboard, and 2 passes arg1
 * to the editor-changed listener. Listener fields are read from the owner on each message.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardCallback implements Handler.Callback {
    /**
     * Listeners are looked up here on every message, so replacing one on the keyboard affects the
     * next message.
     */
    final UPSaftyKeyboard owner;

    UPSaftyKeyboardCallback(UPSaftyKeyboard keyboard) {
        this.owner = keyboard;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (this.owner.showListener != null) {
                    this.owner.showListener.onShow();
                    return true;
                }
                return true;
            case 1:
                if (this.owner.hideListener != null) {
                    this.owner.hideListener.onHide();
                }
                // Runs even when no hide listener is set.
                UPSaftyKeyboard.access$10100(this.owner);
                return true;
            case 2:
                // arg1 carries the editor's new state
                if (this.owner.editorChangedListener != null) {
                    this.owner.editorState = message.arg1;
                    this.owner.editorChangedListener.onEditorChanged(this.owner.editorState);
                    return true;
                }
                return true;
            // Returning false lets the Handler fall back to its own handleMessage for unknown
            // codes.
            default:
                return false;
        }
    }
}
