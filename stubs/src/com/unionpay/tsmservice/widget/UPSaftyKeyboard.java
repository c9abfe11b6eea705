// Stand-in for the UnionPay safety keyboard: its listeners and editor state, which UPSaftyKeyboardCallback reports to.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {
    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorListener {
        void onEditorChanged(int state);
    }

    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorListener editorChangedListener;
    int editorState;
    private boolean showing;

    /** Marks the keyboard hidden once its hide has been reported. */
    static void access$10100(UPSaftyKeyboard keyboard) {
        keyboard.showing = false;
    }
}
