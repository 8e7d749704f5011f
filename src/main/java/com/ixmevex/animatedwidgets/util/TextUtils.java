package com.ixmevex.animatedwidgets.util;

/**
 * Contains TextUtils methods, which are used to manage text.
 */
public class TextUtils {
  /**
   * Capitalize the Character in the beginning.
   *
   * @param text The text, which should be transformed to capitalize.
   * @return The capitalized Text as String.
   */
  public String capitalizeFirstLetter(String text) {
    // Null or empty input returns "", not null, unlike titleize.
    String capitalizedText = "";
    if (text != null && !text.isEmpty()) {
      // Only the first character changes, and the rest keeps its case, so "hELLO" becomes "HELLO".
      char[] array = text.toCharArray();
      // Capitalize the first letter of the string.
      array[0] = Character.toUpperCase(array[0]);
      capitalizedText = new String(array);
    }

    return capitalizedText;
  }

  /**
   * Helper method to capitalize every first letter after a space in a text.
   *
   * For example: sun is shining and wind is blowing in the beach
   * Becomes: Sun Is Shining And Wind Is Blowing In The Beach
   *
   * @param text The text, which should be transformed to capitalize.
   * @return The capitalized Text as String.
   */
  public String titleize(String text) {
    if (text == null) {
      return null;
    }
    char[] array = text.toCharArray();

    // Starts as true so the first word is capitalized too
    boolean capitalizeNext = true;
    // Scan whole char array
    for (int i = 0, n = text.length(); i < n; i++) {
      // Any whitespace, including tabs and newlines, starts a word. Punctuation does not, so
      // "rain-snow" becomes "Rain-snow", and later letters are never lowered.
      if (Character.isWhitespace(array[i])) {
        // The next non-space char starts a word
        capitalizeNext = true;
      } else if (capitalizeNext) {
        // We have the first letter of word
        // Convert it to upper case
        array[i] = Character.toUpperCase(array[i]);
        capitalizeNext = false;
      }
    }

    return new String(array);
  }
}
