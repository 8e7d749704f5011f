package com.ixmevex.animatedwidgets.common.view;

/**
 * Interface to be implemented by all the Views.
 */
public interface BaseView {
    /**
     * Sets the view presenter.
     * @param presenter The presenter.
     */
    void setPresenter(BasePresenter presenter);
}
