package com.ixmevex.animatedwidgets.common;

/**
 * Represents a command.
 */

public interface Command {
    /**
     * Takes no arguments, so implementations carry any state they need.
     */
    void execute();
}
