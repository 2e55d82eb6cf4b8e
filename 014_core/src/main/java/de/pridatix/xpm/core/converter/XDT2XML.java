/*
 * Converts an XDT file into XML by streaming a ParentXDTFileReader's character output into the
 * target file, optionally validating the result afterwards. The reader is the standard
 * XDTFileReader, a reader class loaded from the archive given with -p, or an instance injected
 * through setXDTReaderClassInstance. Settings come from parseOpt or the setters and must be in
 * place before doIt. State is shared through the DatenPool singleton: the constructor seeds
 * XPM_RETURN_CODE and XPM_CHARSET, parseOpt updates the charset, and main reads the return code
 * after doIt.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.AusgabeLog;
import de.pridatix.xpm.core.io.XPMClassLoader;
import de.pridatix.xpm.core.meldung.MeldungContainer;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.reader.ParentXDTFileReader;
import de.pridatix.xpm.core.reader.XDTFileReader;
import de.pridatix.xpm.core.util.SchemaUtil;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Konvertiert eine XDT-Datei in ein XML-Dokument.<br/>
 * Kann verschiedene Zeichensätze verarbeiten und das ermittelte
 * XML-Dokument optional anhand des übergebene XML-Schema/DTD validieren.<br/>
 * <br/>
 *
 * Mit dem Parameter <b>-p</b> wird der XDT-Reader aus einem Prüfarchiv geladen.
 */
public final class XDT2XML
{
  private static final String PROGRAMM = "XDT2XML";
  private static final int BUFFER_LENGTH = 8192;

  /**
   * These are process-wide singletons. Each constructor call installs a new MeldungContainer in
   * the shared pool and adds the initial entries again.
   */
  private static final MeldungPool meldungPool_ = MeldungPool.getInstance();
  private static final DatenPool datenPool_ = DatenPool.getInstance();

	private static final Logger logger_ = LogManager.getLogger(XDT2XML.class);

	protected String sXDTDatei_, sXMLDatei_, sSchemaDatei_, sZeichensatz_;

	protected boolean bValidate_ = false;
	protected boolean bDTD_ = false;

	protected String sXDTReaderArchiv_;

	private ParentXDTFileReader xdtFileReaderInstance;

  //---------------------------------------------------------------------------

	/**
	 * Konstruktor
	 */
	public XDT2XML() {
		datenPool_.setMeldungContainer(new MeldungContainer());
	  datenPool_.add("XPM_RETURN_CODE", "0");
    // The field default matches the pool entry. parseOpt updates both, but setZeichensatz changes
    // only the field.
    sZeichensatz_ = "ISO-8859-15";
	  datenPool_.add("XPM_CHARSET", "ISO-8859-15");
	}

  //---------------------------------------------------------------------------

	// Setter und Getter Methoden

	public String getXDTDatei() {
		return sXDTDatei_;
	}
	public void setXDTDatei(final String sXDTDatei) {
		sXDTDatei_ = sXDTDatei;
	}
	public String getXMLDatei() {
		return sXMLDatei_;
	}
	public void setXMLDatei(final String sXMLDatei) {
		sXMLDatei_ = sXMLDatei;
	}
	public String getSchemaDatei() {
		return sSchemaDatei_;
	}
	public int getReturncode() {
		// Parses the shared pool entry, which the constructor sets to "0".
		return Integer.parseInt(datenPool_.getString("XPM_RETURN_CODE"));
	}
	public void setSchemaDatei(final String sSchemaDatei) {
		sSchemaDatei_ = sSchemaDatei;
	}
	public String getZeichensatz() {
		return sZeichensatz_;
	}
	public void setZeichensatz(final String sZeichensatz) {
		sZeichensatz_ = sZeichensatz;
	}
	public boolean isValidate() {
		return bValidate_;
	}
	public void setValidate(final boolean bValidate) {
		bValidate_ = bValidate;
	}
	public String getXDTReaderArchiv() {
	  return sXDTReaderArchiv_;
	}
	public void setXDTReaderArchiv(final String sXDTReaderArchiv) {
	  sXDTReaderArchiv_ = sXDTReaderArchiv;
	}
	/**
	 * In doIt an injected instance takes precedence over both the archive and the standard reader,
	 * and it is closed after the copy.
	 */
	public void setXDTReaderClassInstance(final ParentXDTFileReader reader) {
	  this.xdtFileReaderInstance = reader;
	}

	//-------------------------------------------------------------------------

	/**
	 * Erzeugt den Konvertierer.
	 *
	 * @param args
	 *            Konsolenparameter.
	 */
	public static void main(final String[] args)
	{
	  int res = 0;
	  try {
      final long nStart = Calendar.getInstance().getTimeInMillis();
      AusgabeLog.initLogger(false);
      Locale.setDefault(new Locale("de", "DE"));

      final XDT2XML converter = new XDT2XML();
      converter.parseOpt(PROGRAMM, args);

      final File file = new File(converter.sXDTDatei_);
      logger_.info("Konvertiere '" + file.getName() + "' ...");

      // The message pool is configured before doIt and reported after it, so the report covers
      // messages raised during conversion. An exception from doIt skips the report.
      meldungPool_.setStoreMeldung(false);
      converter.doIt();
      meldungPool_.reportMeldungen(true);

      // The exit status comes from the shared pool entry, so any code that sets XPM_RETURN_CODE
      // during conversion decides it.
      res = Integer.parseInt(datenPool_.getString("XPM_RETURN_CODE"));

      final long nStop = Calendar.getInstance().getTimeInMillis();
      logger_.info("Dauer in Sekunden: " + ((nStop - nStart) / 1000));
	  } catch (final XPMException ex) {
	    logger_.error("Fataler Fehler: " + ex.getMessage());
	    ex.printStackTrace();
	    res = ex.getErrorCode();
	  } catch (final Exception ex) {
	    logger_.error("Java Exception: " + ex.getMessage());
	    ex.printStackTrace();
	    res = 2;
	  }
		logger_.info("Konvertierung beendet, Status: " + res);
		System.exit(res);
	}

	//-------------------------------------------------------------------------

	/**
	 * Gibt den Hilfetext auf die Konsole aus.
	 *
	 * @param prog
	 *            Programmname.
	 */
	void usage(final String prog) {
		logger_.info("XDT nach XML Konverter");
		logger_.info("Aufruf:   " + prog + " [Optionen] <XDT-Datei> <XML-Datei>");
		logger_.info("Optionen: -s <XML-Schema|DTD>  XML-Schemadatei bzw. DTD-Datei.");
		logger_.info("             -v Validieren gegen die XML-Schemadatei.");
		logger_.info("          -c [7BIT|IBM|ISO-8859-1] Zeichensatz der XDT-Datei.");
		logger_.info("          -p <Pruef-Archivdatei> Erzeugt echte XML-Struktur.");
		logger_.info("          -h Ausgabe dieses Hilfetextes.");
	}

	/**
	 * Kommandozeilen Parameter auswerten.
	 *
	 * @param prog
	 *            Programmname.
	 * @param args
	 *            Kommandozeilen Parameter.
	 */
	void parseOpt(final String prog, final String[] args)
	{
		int opt;
		// -c, -p and -s take an argument; -h and -v do not.
		final Getopt g = new Getopt(prog, args, "c:hp:s:v");
		g.setOpterr(false);

		while ((opt = g.getopt()) != -1) {
			switch (opt) {
				case 'c':
					sZeichensatz_ = g.getOptarg();
					// Values are compared case-insensitively and stored in canonical spelling,
					// e.g. iso-8859-1 becomes ISO-8859-1. Any value other than the four checked
					// ones exits with status 9.
					if (sZeichensatz_.equalsIgnoreCase("ISO-8859-15"))  {
						sZeichensatz_ = "ISO-8859-15";
					} else if (sZeichensatz_.equalsIgnoreCase("ISO-8859-1")) {
						sZeichensatz_ = "ISO-8859-1";
					} else if (sZeichensatz_.equalsIgnoreCase("IBM")) {
						sZeichensatz_ = "IBM";
					} else if (sZeichensatz_.equalsIgnoreCase("7-bit")) {
						sZeichensatz_ = "7-bit";
					} else {
						logger_.error("Fehlerhafte Kommandozeile: Unbekannter Parameter '-c " + sZeichensatz_ + "'");
						usage(prog);
						System.exit(9);
					}
					break;
				case 'h':
					usage(prog);
					System.exit(0);
					break;
				case 'p':
					sXDTReaderArchiv_ = g.getOptarg();
					break;
				case 's':
					sSchemaDatei_ = g.getOptarg();
					// A .dtd suffix in any letter case sets bDTD_, which doIt passes to the
					// standard reader.
					if (sSchemaDatei_.toLowerCase().endsWith(".dtd")) {
					  bDTD_ = true;
					}
					break;
				case 'v':
					bValidate_ = true;
					break;
				default:
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
					usage(prog);
					System.exit(9);
					break;
			}
		}

		// Exactly two names must follow the options. With "-v a.xdt a.xml", optind is 1; 1+1 is
		// below 3 and 1+2 is not below 3, so both checks pass.
		if (g.getOptind() + 1 >= args.length) {
			logger_.error("Fehlerhafte Kommandozeile: Die XDT-Datei bzw. die XML-Datei fehlt.");
			usage(prog);
			System.exit(9);
		} else if (g.getOptind() + 2 < args.length) {
			logger_.error("Fehlerhafte Kommandozeile: Mehr als eine XDT- und eine XML-Datei angegeben.");
			usage(prog);
			System.exit(9);
		} else {
			sXDTDatei_ = args[g.getOptind()];
			sXMLDatei_ = args[g.getOptind() + 1];
		}

		// Merken des Zeichensatzes in der Datenablage
		datenPool_.add("XPM_CHARSET", sZeichensatz_);
	}

	//---------------------------------------------------------------------------

	/**
	 * Führt die Konvertierung durch.
	 *
	 * @throws XPMException
	 */
	public void doIt() throws XPMException
	{
    // The buffer is reused for every chunk, and each read fills at most 8192 characters.
    final char[] cBuffer = new char[XDT2XML.BUFFER_LENGTH];

		try {
			final FileWriter writer = new FileWriter(new File(sXMLDatei_), StandardCharsets.ISO_8859_1);

			ParentXDTFileReader reader;
			// With neither an archive nor an instance set, the standard reader gets charset and
			// DTD flag. With only an archive, its reader class is loaded. Otherwise the injected
			// instance is used, even when an archive is also set.
			if (sXDTReaderArchiv_ == null && this.xdtFileReaderInstance == null) {
        // Standard-XDT-Reader verwenden
        reader =  new XDTFileReader(sXDTDatei_, sSchemaDatei_, sZeichensatz_, bDTD_);
      } else if (this.xdtFileReaderInstance == null) {
  			// XDT-Reader aus dem Prüfarchiv laden
        reader = getXDTReader();
      } else {
        reader = xdtFileReaderInstance;
      }

      int nLen;
      // Copies until read returns 0 or less; a Reader signals end of stream with -1.
      while ((nLen = reader.read(cBuffer, 0, XDT2XML.BUFFER_LENGTH)) > 0) {
        writer.write(cBuffer, 0, nLen);
      }
      writer.flush();
      writer.close();
      reader.close();
		} catch (final IOException e) {
			throw new XPMException("Die Konvertierung ist fehlgeschlagen: " + e.getMessage(), 51);
		}

		// Validiere die XML-Datei gegen das XML-Schema
		if (bValidate_) {
			// Runs outside the try, after the streams are closed, so errors raised by validation
			// are not wrapped into code 51.
			SchemaUtil.validate(sXMLDatei_, sSchemaDatei_);
		}
	}

  /**
   * Instanziert den XDT-Reader aus dem Prüfarchiv.
   *
   * @return XDTReader.
   *
   * @throws XPMException
   */
  public XDTFileReader getXDTReader() throws XPMException {
    try {
      // XDT-Reader-Klasse aus dem Archiv laden
      final XPMClassLoader loader = new XPMClassLoader(sXDTReaderArchiv_);
      // The class name comes from getXDTReaderClassName, which opens and scans the archive
      // separately from the class loader.
      final Class<XDTFileReader> readerClass = loader.loadClass(getXDTReaderClassName());

      @SuppressWarnings("unchecked")
      final
      Class<String>[] aParam = new Class[2];
      // The archived reader must offer a public constructor taking two Strings, the XDT file and
      // the schema; charset and DTD flag are not passed to it.
      aParam[0] = aParam[1] = String.class;
      final Constructor<XDTFileReader> constr = readerClass.getConstructor(aParam);

      final Object[] aArgs = { sXDTDatei_, sSchemaDatei_ };
      return constr.newInstance(aArgs);
    } catch (final Exception e) {
      if (e instanceof InvocationTargetException) {
        // A failure inside the reader's constructor arrives wrapped in InvocationTargetException,
        // and its cause is rethrown as an XPMException.
        throw (XPMException) ((InvocationTargetException) e).getTargetException();
      } else {
        // Any other failure, such as a missing class or constructor, becomes code 71.
        throw new XPMException("Das Instanzieren des XDTReaders ist fehlgeschlagen: " + e.getMessage(), 71);
      }
    }
  }

  /**
   * Ermittelt den Klassennamen des XDT-Readers im Prüfarchiv.
   *
   * @return Klassenname des XDTReaders.
   *
   * @throws XPMException
   */
  public String getXDTReaderClassName() throws XPMException
  {
    ZipFile zipArch = null;

    try
    {
      zipArch = new ZipFile(sXDTReaderArchiv_);
    }
    catch (final IOException ex)
    {
      throw new XPMException("Das Prüfarchiv '" + sXDTReaderArchiv_ + "' kann nicht geoeffnet werden.\n" + ex.getMessage(), 51);
    }

    // Suche die XDTReader-Klasse im Archiv
    final Enumeration<? extends ZipEntry> fileList = zipArch.entries();
    while (fileList.hasMoreElements())
    {
      final ZipEntry entry = fileList.nextElement();
      // The first entry in archive order whose name ends with XDTReader.class is chosen.
      if (entry.getName().endsWith("XDTReader.class"))
      {
        // Entry path to class name: de/x/XDTReader.class becomes de.x.XDTReader. replaceAll takes
        // a regex, so the dot is escaped.
        return entry.getName().replaceAll("\\.class", "").replace('/', '.');
      }
    }
    // If no entry matches, the call fails with code 51.
    throw new XPMException("Die Klasse 'XDTReader' wurde im Prüfarchiv nicht gefunden", 51);
  }
}
