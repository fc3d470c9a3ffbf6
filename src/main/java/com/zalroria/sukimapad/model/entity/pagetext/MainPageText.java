/*
 * Observable page text whose dataChanged is empty, so language-change notifications from MLang do
 * nothing here.
 */
package com.zalroria.sukimapad.model.entity.pagetext;

import androidx.databinding.BaseObservable;

import com.zalroria.sukimapad.local.OnDataChanged;

public class MainPageText extends BaseObservable implements OnDataChanged {


    @Override
    public void dataChanged() {

    }
}
