package de.pridatix.xkm.utils;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

//-------------------------------------------------------------------------
// class MakeJasperFile
//-------------------------------------------------------------------------
public class MakeJasperFile 
{
  // -----------------------------------------------------------------------
  // MakeJasperFile.main
  // -----------------------------------------------------------------------
  /**
  Hauptprogramm. Dient lediglich der Generierung von Jasper-Objectfiles aus
  Report-Quelldateien.
  
  @param      args     Wird nicht benutzt.
  */
  static public void main(String[] args)
  {
    try
    {
      // The report source path is relative, so this only works when started from the directory
      // that contains "System".
      JasperCompileManager.compileReportToFile("System/XKMProtokoll.xml");
    }
    catch (JRException e)
    {
      // A compile failure is only printed; main still ends normally, so the exit status does not
      // show the error.
      e.printStackTrace();
    }
  } // MakeJasperFile.main

  
} // class MakeJasperFile
