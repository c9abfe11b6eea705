/*
 * Edit text that blocks copy, cut and paste along three paths: no long press or selection, action
 * mode callbacks that refuse to open the selection and insertion toolbars, and a context menu
 * handler that drops those commands. Each constructor calls init, so the blocking holds however
 * the view is built.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text (used for passwords) that offers no copy, cut or paste.
 */
public class NoCopyPasteEditText extends AppCompatEditText {

    public NoCopyPasteEditText(Context context) {
        super(context);
        init();
    }

    public NoCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoCopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without long click and selectable text, the usual long-press path to selecting and
        // pasting is closed.
        setLongClickable(false);
        setTextIsSelectable(false);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no toolbar with copy or paste
                // appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        // The same callback covers the insertion handle, which would otherwise offer paste at the
        // cursor.
        setCustomInsertionActionModeCallback(noMenu);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Catches these commands however they reach the menu handler, even without a toolbar;
        // other items get the default handling.
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste
                || id == android.R.id.pasteAsPlainText) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
