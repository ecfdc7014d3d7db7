// Stand-in for com.afollestad.materialdialogs.DialogAction (core 0.9.0.2, a final enum) under its
// obfuscated name: holds the real action that was clicked.
package com.afollestad.materialdialogs;

public final class b_2 {
    private static final b_2[] ALL = new b_2[DialogAction.values().length];

    public final DialogAction action;

    private b_2(DialogAction action) {
        this.action = action;
    }

    static synchronized b_2 of(DialogAction action) {
        if (action == null) {
            return null;
        }
        if (ALL[action.ordinal()] == null) {
            ALL[action.ordinal()] = new b_2(action);
        }
        return ALL[action.ordinal()];
    }
}
