package de.pridatix.xkm.utils;

import de.pridatix.xkm.krypto.Crypto;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ErzeugeSchluesselPaar
{
  // ----------------------------------------------------------------------
  // ErzeugeSchluesselPaar.main
  // ----------------------------------------------------------------------
  /**
  Hauptprogramm. Dient lediglich der Erzeugung eines Schluessel-
  paares. Der optionale Parameter gibt das Ziel-Verzeichnis an.
  
  @param      args[0] Verzeichnis in dem die Schluesseldateien abgestellt 
                      werden sollen.
  */
  public static void main(String[] args)
  { 
    // 1. Parameter
    String sVerzeichnis = ".\\";
    // With no argument the default ".\\" is used as given; only a user-supplied directory gets a
    // trailing separator added.
    if (args.length != 0)
    {
      sVerzeichnis = args[0];
      // Either separator counts as already terminated, so "keys\\" and "keys/" stay unchanged
      // while "keys" becomes "keys/".
      if (!sVerzeichnis.endsWith("\\") && !sVerzeichnis.endsWith("/"))
        sVerzeichnis += "/";
    }
    
    // 2. Datumsformatdefinitionen
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
    // Both file names use the same Date, so public and private key share one timestamp, e.g.
    // 2024_03_05_14_07_09_public.key.
    Format sdf1 = new SimpleDateFormat("HH_mm_ss");
    Date now = new Date();
    
    // 3. File-Namen definieren 
    String sPublicKeyName  = sdf.format(now) + "_" + 
                             sdf1.format(now) + "_public.key";
    String sPrivateKeyName = sdf.format(now) + "_" + 
                             sdf1.format(now) + "_private.key";
    
    // 4. Jetzt Generieren
    int rc = new Crypto().generateKeys(sVerzeichnis, 
                                       sPublicKeyName, sPrivateKeyName); 
    // The Crypto return code doubles as the process exit code, so 0 means success to a calling
    // script.
    if (rc != 0)
      System.out.println("Schluesselpaargenerierung gescheitert. " + 
                         "Crypto-RC: " + rc + 
                         ". Programm beendet");
    else
      System.out.println("Schluesselpaar in Verzeichnis '" + 
                         sVerzeichnis + 
                         "' generiert. Programm beendet");
    
    // 5. Fertig. Ende
    System.exit(rc);
  } // ErzeugeSchluesselPaar.main
 
} // class ErzeugeSchluesselPaar
