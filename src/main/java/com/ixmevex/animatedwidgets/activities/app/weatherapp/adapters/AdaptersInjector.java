/*
 * Declares a single public class with no fields, constructors or methods.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters;

public class AdaptersInjector {
}
