/*
 * Adds an optional message or success flag to the base action code, built either through the
 * constructors or through the matching static create factories. The constants name actions 0
 * through 12, but nothing here checks that a passed action is one of them.
 */
package com.common.app.uistate;

public class UIState extends BaseUIState {

    public static final int SHOW_LOADING_VIEW = 0;
    public static final int SHOW_CONTENT_VIEW = 1;
    public static final int SHOW_EMPTY_VIEW = 2;
    public static final int SHOW_ERROR_VIEW = 3;
    public static final int SHOW_LOADING_DIALOG = 4;
    public static final int DISMISS_LOADING_DIALOG = 5;
    public static final int AUTO_REFRESH = 6;
    public static final int REFRESH_FINISH = 7;
    public static final int LOAD_MORE_FINISH = 8;
    public static final int NO_MORE_DATA = 9;
    public static final int SHOW_TOAST = 10;
    public static final int REQUEST_SUCCESS = 11;

    public static final int SHOW_ERROR_DIALOG = 12;

    /**
     * Only the message constructor assigns this, so it stays null otherwise.
     */
    private String message;
    /**
     * Stays false unless the boolean constructor set it, so isSuccess cannot tell unset from
     * false.
     */
    private boolean success;

    public static UIState create(int action) {
        return new UIState(action);
    }

    public static UIState create(int action, String message) {
        return new UIState(action, message);
    }

    public static UIState create(int action, boolean success) {
        return new UIState(action, success);
    }

    public UIState(int action) {
        super(action);
    }

    public UIState(int action, String message) {
        super(action);
        this.message = message;
    }

    public UIState(int action, boolean success) {
        super(action);
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
