/*
 * Single-method callback for telling a listener that its data changed.
 */
package com.zalroria.sukimapad.local;

public interface OnDataChanged {
    void dataChanged();
}
