/*
 * Carries one integer action code, set once at construction and read through getAction.
 */
package com.common.app.uistate;

public class BaseUIState {

    private final int action;

    public BaseUIState(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
