/*
 * Defines the common state and contract for an output target: an instance name, a numeric type
 * (info 0, error 1, standard 3), a data file path that remembers its first value, a validity flag
 * and a group prefix. Subclasses implement close and the three write forms, and writeln here only
 * appends a newline and goes through write(String). The subclasses in this package write nothing
 * while m_bValid is false, so callers must switch output on with setValid(true). The path fields
 * and the flag are transient, so a deserialized instance starts with them null or false.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Ausgabe
  implements Serializable
{
  private static final long serialVersionUID = 207L;

  protected static final Logger logger_ =
    LogManager.getLogger(Ausgabe.class);

  public static final int cINFO_OUT     = 0;
  public static final int cERROR_OUT    = 1;
  public static final int cSTANDARD_OUT = 3;
  
  protected String m_sInstanz;
  protected int m_nTyp;                         /* 1=Err, 3=Std              */
  protected transient String m_sDatendatei;
  private transient String m_sOriginalDatendatei;
  protected transient boolean m_bValid  = false;
  /**
   * Group prefix that write(Meldung, ...) puts before the text; it starts as "XPM Fehler",
   * setGroup appends to it and newGroup replaces it.
   */
  protected StringBuffer m_sGroup = new StringBuffer("XPM Fehler");
  
  private String className;
/*---------------------------------------------------------------------------*/
  public Ausgabe()
  {
    // Defaults to the standard output type, with a placeholder name until setInstanz is called.
    m_sInstanz = "DummyInstanz";
    m_nTyp = Ausgabe.cSTANDARD_OUT;
  }
/*---------------------------------------------------------------------------*/
  public Ausgabe(String   sInstanz,
                 int      nTyp)
  {
    m_sInstanz = sInstanz;
    m_nTyp = nTyp;
  }
/*---------------------------------------------------------------------------*/
  public void setInstanz(String sInstanz)
  {
    m_sInstanz = sInstanz;
  }
/*---------------------------------------------------------------------------*/
  public String getInstanz()
  {
    return m_sInstanz;
  }
/*---------------------------------------------------------------------------*/
  public void setInstance() throws XPMException
  {
    // Always rejected with error code 73; the name is set through setInstanz instead.
    throw new XPMException("Die Methode Ausgabe.setInstance() wird nicht"
                          +" unterst\u00fctzt!", 73);
  }
/*---------------------------------------------------------------------------*/
  public int getTyp()
  {
    return m_nTyp;
  }
/*---------------------------------------------------------------------------*/
  public void setTyp(int nTyp)
  {
    m_nTyp = nTyp;
  }
/*---------------------------------------------------------------------------*/
  public void setTyp(String sTyp)
  {
    // Only the first character counts after upper-casing, so "fehler" or "F" give cERROR_OUT and
    // "Info" gives cINFO_OUT; an empty string throws StringIndexOutOfBoundsException.
    switch (sTyp.toUpperCase().charAt(0))
    {
      case 'F':
        m_nTyp = Ausgabe.cERROR_OUT;
        break;
      case 'I':
        m_nTyp = Ausgabe.cINFO_OUT;
        break;
      case 'S':
        m_nTyp = Ausgabe.cSTANDARD_OUT;
        break;
      default:
        // An unknown letter only logs the error and keeps the previous type.
        logger_.error("Unbekannter Typ der Ausgabe: "+sTyp+
                      "\nNur 'Info', 'Fehler' oder 'Standrd' erlaubt.");
    }
  }
/*---------------------------------------------------------------------------*/
  public String getDatendatei()
  {
    return m_sDatendatei;
  }
/*---------------------------------------------------------------------------*/
  public void setDatendatei(String sDatendatei)
  {
    m_sDatendatei = sDatendatei;
    
    // Only the first non-null path is kept as the original: after setDatendatei("a") then
    // setDatendatei("b"), getOriginalDatendatei returns "a" and restoreDatendatei switches back to
    // it.
    if (m_sOriginalDatendatei == null)
    {
      m_sOriginalDatendatei = sDatendatei;
    }
  }
/*---------------------------------------------------------------------------*/
  public String getOriginalDatendatei()
  {
    return m_sOriginalDatendatei;
  }
/*---------------------------------------------------------------------------*/
  public void restoreDatendatei()
  {
    m_sDatendatei = m_sOriginalDatendatei;
  }
/*---------------------------------------------------------------------------*/
  public boolean getValid()
  {
    return m_bValid;
  }
/*---------------------------------------------------------------------------*/
  public void setValid(boolean bValid)
  {
    m_bValid = bValid;
  }
/*---------------------------------------------------------------------------*/
  public StringBuffer getGroup()
  {
    return m_sGroup;
  }

/*---------------------------------------------------------------------------*/
  public StringBuffer newGroup(String sGroup)
  {
    // Replaces the buffer object, so a StringBuffer taken earlier from getGroup no longer sees
    // later changes.
    return m_sGroup = new StringBuffer(sGroup);
  }

/*---------------------------------------------------------------------------*/
  public void setGroup(String sGroup)
  {
    // Appends rather than replaces: with the default group, setGroup(" X") gives "XPM Fehler X";
    // newGroup starts over.
    m_sGroup.append(sGroup);
  }
/*---------------------------------------------------------------------------*/
  public abstract void close() throws XPMException;
/*---------------------------------------------------------------------------*/
  public abstract void write(String sText) throws XPMException;
/*---------------------------------------------------------------------------*/
  public abstract void write(Meldung  meldung,
                             String   sText) throws XPMException;
/*---------------------------------------------------------------------------*/
  public abstract void write(Meldung meldung,
                             String  sText,
                             String  sZusatz) throws XPMException;
/*---------------------------------------------------------------------------*/
  public void writeln(String sText) throws XPMException
  {
    write(sText+"\n");
  }
/*---------------------------------------------------------------------------*/
  public void unload(Field field)
    throws IllegalAccessException
  {
    // Reflectively sets the given field on this object to null; Field.set throws
    // IllegalAccessException for an inaccessible field and IllegalArgumentException for a
    // primitive field.
    field.set(this, null);
  }
/*---------------------------------------------------------------------------*/
  public void setClassName(String sValue_)
  {
    className = sValue_;
  }
/*---------------------------------------------------------------------------*/
  public String getClassname()
  {
    return className;
  }
}
