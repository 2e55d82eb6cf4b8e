package de.pridatix.xkm.zip;

/*
 * Die Klasse stellt die möglichen formate dar.
 *
 * Die Festlegung  der "unerreichbaren" c'tor verhindert die Verwendung anderer
 * Formate.
 *
 */

public final class KbvZipFormat {

  /**
   * Only the three constants below can exist, so formats can be compared safely with ==.
   */
  private KbvZipFormat() { }    // verhindert Instanziierung ausserhalb dieser Klasse

  public static final KbvZipFormat NOZIP = new KbvZipFormat();
  public static final KbvZipFormat GZIP  = new KbvZipFormat();
  public static final KbvZipFormat ZIP   = new KbvZipFormat();

} // class
