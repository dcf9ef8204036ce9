// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs): a small replacement written from this app's calls.
package com.afollestad.materialdialogs;

/** Which button of a MaterialDialog was pressed. */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
