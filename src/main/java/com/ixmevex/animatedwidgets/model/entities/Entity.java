package com.ixmevex.animatedwidgets.model.entities;

/**
 * Marks the classes of the model that are stored and read back as JSON.
 */
public interface Entity {
}
