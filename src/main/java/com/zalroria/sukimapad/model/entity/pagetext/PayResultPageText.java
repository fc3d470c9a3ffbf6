/*
 * Empty class whose @Inject constructor lets Dagger create it.
 */
package com.zalroria.sukimapad.model.entity.pagetext;

import javax.inject.Inject;

public class PayResultPageText {
    @Inject
    public PayResultPageText() {

    }
}
