package de.pridatix.xpm.core.stamm;

/**
 * <p>xdt-xml Objekt: Satzname (z.B. s1234) oder Feldname (z.B. f5678).</p>
 *
 */
public final class SimpleXDTXML
{
  public static final String cROOT = "xdtdata";
  public static final char   cSATZ = 's';
  public static final char   cFELD = 'f';
  public static final char   cUNKNOWN = 'u';

  private char m_cTyp;
  private int m_nFeldKennung;

  /**
   * <p>Konstruktor von SimpleXDTXML.</p>
   */
  public SimpleXDTXML()
  {
    m_cTyp = cUNKNOWN;
    m_nFeldKennung = 0;
  }

  /**
   * <p>Konstruktor von SimpleXDTXML.</p>
   */
  public SimpleXDTXML( String sLine )
  {
    init( sLine );
  }

  /**
   * <p>Getter für typ.</p>
   *
   * @return Wert von typ
   */
  public char getTyp()
  {
    return m_cTyp;
  }

  /**
   * <p>Setter für typ.</p>
   *
   * @param cTyp für typ
   */
  public void setTyp( char cTyp )
  {
    this.m_cTyp = cTyp;
    if( this.m_cTyp != cSATZ && this.m_cTyp != cFELD )
    {
      this.m_cTyp = cUNKNOWN;
    }
  }

  /**
   * <p>Getter für feldkennung.</p>
   *
   * @return Wert von feldkennung
   */
  public int getFeldKennung()
  {
    return m_nFeldKennung;
  }

  /**
   * <p>Setter für feldkennung.</p>
   *
   * @param nFeldKennung für feldkennung
   */
  public void setFeldkennung( int nFeldKennung )
  {
    this.m_nFeldKennung = nFeldKennung;
    // Numbers outside 0..9999 are stored as 0, so 0 also stands for "invalid".
    if( this.m_nFeldKennung < 0 || this.m_nFeldKennung > 9999 )
    {
      this.m_nFeldKennung = 0;
    }
  }

  /**
   * <p>Setzt typ und feldkennung neu. (Keine Punkte am Namen zulässig!)</p>
   *
   * @param sName
   */
  public void init( String sName )
  {
    // A name needs at least 5 chars, such as "s1234"; shorter names give unknown type and number
    // 0.
    if( sName == null || sName.length() <= 4 )
    {
      m_cTyp = cUNKNOWN;
      m_nFeldKennung = 0;
      return;
    }
    m_cTyp = sName.charAt( 0 );
    if( m_cTyp != cSATZ && m_cTyp != cFELD )
    {
      m_cTyp = cUNKNOWN;
      m_nFeldKennung = 0;
      return;
    }
    try
    {
      // Everything after the type char must be an integer, so "f5678.x" fails parsing and yields 0
      // while keeping the type.
      setFeldkennung( Integer.parseInt( sName.substring( 1 ) ) );
    }
    catch( Exception e )
    {
      m_nFeldKennung = 0;
    }
  }
}
