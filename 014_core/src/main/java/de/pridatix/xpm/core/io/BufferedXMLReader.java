/*
 * Reads text line by line and sorts each line as XML: after every readLine the line is checked to
 * see if it holds one complete element on its own or just a bare opening tag, and the element name
 * and leading indentation are kept for the caller. Each call to readLine replaces that per-line
 * state, so the getters always describe the line read last.
 */
package de.pridatix.xpm.core.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class BufferedXMLReader extends BufferedReader
{
  private String sLine_;
  private String sName_;
  private boolean bOneElement_;
  private String sLeftSpace_;
  private boolean bOpenTag_;

  public BufferedXMLReader(Reader oIn)
  {
    super(oIn);
  }

  public String getElementName()
  {
    return sName_;
  }
  public String getLeftSpace()
  {
    return sLeftSpace_;
  }
  /**
   * The element name is reset before each check, so a line without any tag gives an empty name and
   * not the previous one's.
   */
  @Override
  public String readLine()
    throws IOException
  {
    if ((sLine_ = super.readLine()) != null)
    {
      sName_ = "";
      bOneElement_ = checkOneElement();
    }
    return sLine_;
  }

  /**
   * Uses the first and last '<' and '>' on the line; e.g. "  <Name a=\"1\">Wert</Name>" gives name
   * "Name", indentation "  " and true. sLeftSpace_ is set only when true is returned, so on other
   * lines it keeps the last value.
   */
  public boolean checkOneElement()
  {
    int nPosBeginOpen = sLine_.indexOf('<');
    int nPosEndOpen = sLine_.indexOf('>');
    int nPosBeginClose = sLine_.lastIndexOf('<');
    int nPosEndClose = sLine_.lastIndexOf('>');


    // A bare opening tag has exactly one '<' and one '>' and no "</", as in "<Liste>"; this flag
    // is set before the early returns below.
    bOpenTag_ = (nPosBeginOpen == -1 || nPosEndOpen == -1 ||
                 nPosBeginOpen != nPosBeginClose ||
                 nPosEndOpen != nPosEndClose || sLine_.indexOf("</") != -1) ? false : true;

    // Ohne spitze Klammern ist kein Element vorhanden
    if (nPosBeginOpen == -1 || nPosEndOpen == -1 ||
        nPosBeginClose == -1 || nPosEndClose == -1)
    {
      return false;
    }

    sName_ = sLine_.substring(nPosBeginOpen+1, nPosEndOpen);

    if (sName_.indexOf(' ') != -1)
    {
      sName_ = sName_.substring(0, sName_.indexOf(' '));
    }

    // A closing tag such as "</Liste>" also yields the name "Liste".
    if (sName_.charAt(0) == '/')
      sName_ = sName_.substring(1);

    // The opening tag must end before the closing tag begins, so a single tag with a lone '<' and
    // '>' is not counted as an element.
    if (nPosBeginOpen <= nPosEndOpen &&
        nPosBeginClose <= nPosEndClose &&
        nPosBeginOpen != nPosBeginClose &&
        nPosEndOpen != nPosEndClose &&
        nPosEndOpen <= nPosBeginClose)
    {
      String sInhalt;

      if (nPosEndOpen+1 == nPosBeginClose)
      {
        sInhalt = "";
      }
      else
      {
        sInhalt = sLine_.substring(nPosEndOpen+1, nPosBeginClose-1);
      }

      // Innerhalb von Tags darf kein Tag folgen
      if (sInhalt.indexOf('<') != -1)
      {
        return false;
      }
      // Kommentare ignorieren
      else
      if (sLine_.substring(nPosBeginOpen + 1,nPosBeginOpen + 4).equals("!--"))
      {
        return false;
      }
      else
      {
        sLeftSpace_ = sLine_.substring(0, nPosBeginOpen);
      }
      return true;
    }
    else
    {
      return false;
    }
  }

  /*
   * Eine Zeile enthält ein Element mit öffnendem und schließendem Tag.
   *
   * @return true = die Zeile enthält ein Element
   * false = sonst
   */
  public boolean isOneElement()
  {
    return bOneElement_;
  }

  /*
   * Eine Zeile enthält nur ein öffnendes Tag, z.B. <Element>.
   *
   * @return true = öffnendes Tag
   * false = sonst
   */
  public boolean isOpenTag()
  {
    return bOpenTag_;
  }

}
