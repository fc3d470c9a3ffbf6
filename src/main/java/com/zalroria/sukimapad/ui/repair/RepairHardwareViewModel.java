/*
 * Holds no state of its own; the empty injectable constructor lets its factory build it.
 */
package com.zalroria.sukimapad.ui.repair;

import com.common.app.base.viewmodel.BaseCommonViewModel;

import javax.inject.Inject;

public class RepairHardwareViewModel extends BaseCommonViewModel {
    @Inject
    public RepairHardwareViewModel(){

    }
}
