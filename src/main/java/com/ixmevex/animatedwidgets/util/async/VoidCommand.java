package com.ixmevex.animatedwidgets.util.async;

import b.d.a.b.f.a_2;

public interface VoidCommand<Param, Fragment extends a_2> {
    /**
     * Gets the value together with the fragment the task was built for.
     */
    void execute(final Param parameter, final Fragment parentFragment);
}
