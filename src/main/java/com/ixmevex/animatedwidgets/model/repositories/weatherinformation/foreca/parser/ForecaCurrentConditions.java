package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import androidx.annotation.Keep;

// Fields are named after the keys of the parsed Foreca data.
@Keep
public class ForecaCurrentConditions {
  /**
   * Every value is kept as a raw String, so callers do their own number parsing.
   */
  public String wn;
  public String station;
  public String dewp;
  public String tf;
  public String rh;
  public String ws;
  public String p;
  public String s;
  public String dist;
  public String dt;
  public String t;
  public String v;
  public String sT;
}
