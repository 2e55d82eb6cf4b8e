/*
 * Serializable holder for the header values of an EHD document, filled by EhdHandler while it
 * parses. Most setters store the string as given. The string setters for quarter and time span
 * parse their input instead. On failure they log an error and leave the field as it was, so a
 * caller may find null there. The date format is static and therefore shared by every instance.
 */
package de.pridatix.xpm.core.stamm;

import de.pridatix.xpm.core.util.Quartal;
import de.pridatix.xpm.core.util.TimeSpan;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>Header-Informationen einer EHD-Datei.</p>
 *
 */
public class EhdHeader implements Serializable
{
  private static final long serialVersionUID = 207L;
  /**
   * Quarter strings must start with a yyyy-MM-dd date; SimpleDateFormat.parse ignores any text
   * after the date.
   */
  private static final SimpleDateFormat dateFormat_ = new SimpleDateFormat( "yyyy-MM-dd", Locale.GERMAN );
  private static final Logger logger_ = LogManager.getLogger( EhdHeader.class );

  private String version_;
  private Quartal quartal_;
  private TimeSpan zeitRaum_;
  private String interfaceVersion_;
  private String provider_;

  private String dokumentTyp_;
  private String datum_;

  // getter / setter
  //
  public Quartal getQuartal()
  {
    return quartal_;
  }
  /**
   * <p>Setter für quartal.</p>
   *
   * @param quartal für quartal
   */
  public void setQuartal( String quartal )
  {
    try
    {
      // Any exception from parsing or from building the Quartal is caught and logged, so bad input
      // never reaches the caller as an error.
      quartal_ = new Quartal( dateFormat_.parse( quartal ) );
    }
    catch( Exception ex )
    {
      logger_.error( "Ung\u00fcltiges Quartal: " + quartal + "\n" + ex.getMessage() );
    }
  }
  /**
   * <p>Setter für quartal.</p>
   *
   * @param quartal für quartal
   */
  public void setQuartal( Quartal quartal )
  {
    this.quartal_ = quartal;
  }
  public TimeSpan getZeitRaum()
  {
    return zeitRaum_;
  }
  public void setZeitRaum( String span )
  {
    try
    {
      // Failures are handled the same way: logged, with zeitRaum_ left unchanged.
      zeitRaum_ = new TimeSpan( span );
    }
    catch( Exception ex )
    {
      logger_.error( "Ung\u00fcltiger Zeitraum: " + span + "\n" + ex.getMessage() );
    }
  }
  public String getVersion()
  {
    return version_;
  }
  public void setVersion( String version )
  {
    this.version_ = version;
  }
  public String getInterfaceVersion()
  {
    return interfaceVersion_;
  }
  public void setInterfaceVersion( String interfaceVersion )
  {
    this.interfaceVersion_ = interfaceVersion;
  }
  public String getProvider()
  {
    return provider_;
  }
  public void setProvider( String provider )
  {
    this.provider_ = provider;
  }
  public String getDokumentTyp()
  {
    return dokumentTyp_;
  }
  public void setDokumentTyp( String dokumentTyp )
  {
    this.dokumentTyp_ = dokumentTyp;
  }
  public String getDatum()
  {
    return datum_;
  }
  public void setDatum( String datum )
  {
    this.datum_ = datum;
  }

}
