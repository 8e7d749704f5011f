package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks;

/**
 * Empty public class in this package that declares no fields or methods.
 */
public class EarthNetworksHourlyForecast {}
