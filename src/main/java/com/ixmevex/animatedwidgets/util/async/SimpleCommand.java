package com.ixmevex.animatedwidgets.util.async;

/**
 * Represents a command.
 */

public interface SimpleCommand {
    /**
     * Takes no arguments, so implementations carry any state they need.
     */
    void execute();
}
