/*
 * Callback that receives a value plus its target fragment and returns nothing.
 */
package com.ixmevex.animatedwidgets.util.async;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;

public interface VoidCommand<Param, Fragment extends BaseFragment> {
    void execute(final Param parameter, final Fragment parentFragment);
}
