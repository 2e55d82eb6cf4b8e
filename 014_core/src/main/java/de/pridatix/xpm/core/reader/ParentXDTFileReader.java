package de.pridatix.xpm.core.reader;

import java.io.Reader;

/**
 * ParentXDTFileReader.java. 
 * Ein Parent-Reader für XDT-Dateien.<br>
 * 
 */
public abstract class ParentXDTFileReader extends Reader {
   
   /**
    * Exposes the decoded stream that the subclass reads from.
    */
   public abstract XDTInputStream getInputStream();
}
