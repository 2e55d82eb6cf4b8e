/*
 * Two fixed instances; the private constructor blocks others, so values compare by identity.
 */
package de.pridatix.xkm;

public final class KryptTyp
{
  private KryptTyp ()
  {
  }
  
  public static final KryptTyp Verschluesselung = new KryptTyp();
  public static final KryptTyp Entschluesselung = new KryptTyp();
}
