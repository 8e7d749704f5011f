package com.ixmevex.animatedwidgets.model.entities;

/**
 * Units the pressure is shown in.
 */
public enum PressureUnit {
    MBAR, HPA, ATM, MMHG, INHG, KPA, PSI
}
