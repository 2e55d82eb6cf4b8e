/*
 * Loads pruefAssistent.properties from the root of the classpath once per instance and exposes
 * three of its values as strings. A getter returns null when its key is absent. A read error is
 * only logged, and the instance keeps whatever was loaded.
 */
package de.pridatix.xpm.core.assistant;

import java.io.IOException;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Die Konfiguration des Pruefassistenten aus der Properties-Datei im ClassPath.
 */
public class PruefAssiConfiguration
{
   private static final Logger LOG = LogManager.getLogger( PruefAssiConfiguration.class );

   private static final String MODUL_PROPERTIES_NAME = "pruefAssistent";

   final static String CONFIGURATION_FILE = MODUL_PROPERTIES_NAME + ".properties";  //$NON-NLS-1$

   private final Properties props = new Properties();

   /**
    * Laedt die Konfiguration aus der Properties-Datei
    */
   public PruefAssiConfiguration()
   { // Konfiguration vom ClassPath laden
      try
      {
         // The leading slash makes the lookup absolute, independent of this class's package.
         props.load( this.getClass().getResourceAsStream( "/" + CONFIGURATION_FILE ) ); 
      }
      catch( IOException e )
      {
         LOG.error( "Fehler beim Lesen der Propertiesdatei für den Prüfassistent." );
      }    
      LOG.debug( "Konfigurationsdateien initialisiert." );  
   }

   /**
    * The value comes from the key viertesQuartal.
    */
   public String getLetztesQuartal(){
      return (String) props.get( "viertesQuartal" );
   }

   public String getErstesQuartal(){
      return (String) props.get( "erstesQuartal" );
   }
   
   public String getAssistentVersion(){
      return (String) props.get( "assistentVersion" );
   }
}
