package com.ixmevex.animatedwidgets.common.view;

/**
 * Interface to be implemented by all the View base presenters.
 */
public interface BasePresenter {

    /**
     * Starts the view.
     */
    void start();
}
