/*
 * Writes output text to a file through a writer that is opened on first use, either appending to
 * or overwriting the file according to the m_bAnhaengen flag. getDataWriter opens the stream from
 * the data file path inherited from Ausgabe. The write and writeln methods send text only while
 * the output is valid. close flushes and drops the writer, so a later write opens the file again.
 * Messages are formatted in a static buffer shared by all instances.
 */
package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.meldung.Meldung;
import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class AusgabeDatei extends Ausgabe
{
  private static final long serialVersionUID = 207L;

  private static final XPMStringBuffer sBuffer_ = new XPMStringBuffer();
  
  private boolean             m_bAnhaengen;
  private transient OutputStreamWriter m_Writer;
/*---------------------------------------------------------------------------*/
  public AusgabeDatei()
  {
    // By default the file is overwritten when it is first opened.
    m_bAnhaengen = false;
  }
/*---------------------------------------------------------------------------*/
  public AusgabeDatei(String   sInstanz,
                      int      nTyp,
                      boolean  bAnhaengen)
  {
    super(sInstanz, nTyp);
    m_bAnhaengen = bAnhaengen;
  }
/*---------------------------------------------------------------------------*/
  public void close() throws XPMException
  {
    if (m_Writer != null)
    {
      try
      {
        // Flushing before close pushes out what the BufferedOutputStream still holds; nulling the
        // writer lets the next write reopen the file, which without append mode truncates it
        // again.
        m_Writer.flush();
        m_Writer.close();
        m_Writer = null;
      }
      catch (IOException ex)
      {
        throw new XPMException(ex.getMessage(), 32);
      }
    }
  }
/*---------------------------------------------------------------------------*/
  public boolean getAnhaengen()
  {
    return m_bAnhaengen;
  }
/*---------------------------------------------------------------------------*/
  public void setAnhaengen(boolean bAnhaengen)
  {
    m_bAnhaengen = bAnhaengen;
  }
/*---------------------------------------------------------------------------*/
  public void setAnhaengen(String sAnhaengen)
  {
    // Spaces are trimmed and only the first letter counts, so " ja" sets append mode and "Nein"
    // clears it; other letters log an error and leave the flag unchanged, and a blank string
    // throws StringIndexOutOfBoundsException.
    switch (sAnhaengen.trim().toUpperCase().charAt(0))
    {
      case 'J':
        m_bAnhaengen = true;
        break;
      case 'N':
        m_bAnhaengen = false;
        break;
      default:
        logger_.error("Unbekannter Wert f\u00fcr das Flag 'anhaengen': "+
                      sAnhaengen+"\nNur 'Ja' oder 'Nein' erlaubt.");
    }
  }
/*---------------------------------------------------------------------------*/
  public OutputStreamWriter getDataWriter() throws IOException
  {
    if (m_Writer == null)
    {
      // The path and the append flag are read only here, at first open, so changing either takes
      // effect only after close.
      if ((m_sDatendatei == null) || (m_sDatendatei.length() == 0))
      {
        throw new IOException("Die Ausgabedatei wurde nicht spezifiziert!");
      }

      // Without a charset the writer uses the platform default encoding; text reaches the file
      // only when the buffer fills, on flush or on close.
      m_Writer = new OutputStreamWriter
              (new BufferedOutputStream( new FileOutputStream(m_sDatendatei,
                                                              m_bAnhaengen)));
    }

    return m_Writer;
  }
/*---------------------------------------------------------------------------*/
  public void write(String sText) throws XPMException
  {
    try
    {
      // While invalid, the text is dropped and no file is created.
      if (m_bValid)
      {
        getDataWriter().write(sText);      
      }
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), 51);
    }
  }
/*---------------------------------------------------------------------------*/
  public void writeln(String sText) throws XPMException
  {
    try
    {
      if (m_bValid)
      {
        // getDataWriter stores the new writer in m_Writer, which the two writes below rely on.
        if (m_Writer == null)
          getDataWriter();
        
        m_Writer.write(sText);
        m_Writer.write('\n');
      }
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), 51);
    }
  }
/*---------------------------------------------------------------------------*/
  public void write(Meldung meldung,
                    String  sText)
    throws XPMException
  {
    if (m_bValid)
    {
      // For message number 5, group "XPM Fehler" and text "abc" this builds a blank line, "-
      // Meldungsnr.: 5, Meldungstyp: " plus the type string and a newline, then "XPM Fehler: abc"
      // and a newline.
      sBuffer_.replace("\n- Meldungsnr.: ");
      sBuffer_.append(meldung.getNummer());
      sBuffer_.append(", Meldungstyp: ");
      sBuffer_.append(meldung.getTypString());
      sBuffer_.append('\n');

      if ((m_sGroup != null) && (m_sGroup.length() > 0))
      {
        sBuffer_.append(m_sGroup).append(": ");
      }
      
      sBuffer_.append(sText);
      // A newline is added only if the text lacks one, so each message ends a line.
      if (!sText.endsWith("\n"))
      {
        sBuffer_.append('\n');
      }
      write(sBuffer_.toString());
    }
  }
/*---------------------------------------------------------------------------*/
  public void write(Meldung meldung,
                    String  sText,
                    String  sZusatz) throws XPMException
  {
    // Text and addition are joined into a String before write(Meldung, String) starts rebuilding
    // the same shared buffer.
    write(meldung, sBuffer_.replace(sText).append(sZusatz).toString());
  }
/*---------------------------------------------------------------------------*/
  public void writeDirect(String sText) throws XPMException
  {
    try
    {
      // Skips the validity check and the opening step: the writer must already exist from an
      // earlier write or getDataWriter call and not have been closed since, otherwise m_Writer is
      // null.
      m_Writer.write(sText);      
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), 51);
    }
  }
/*---------------------------------------------------------------------------*/
  public void writelnDirect(String sText) throws XPMException
  {
    try
    {
      m_Writer.write(sText);      
      m_Writer.write('\n');      
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), 51);
    }
  }
}
