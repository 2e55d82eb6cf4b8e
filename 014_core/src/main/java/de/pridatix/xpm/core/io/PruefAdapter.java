package de.pridatix.xpm.core.io;

import de.pridatix.xpm.core.ModulConfiguration;
import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Schnittstelle zwischen Kernel und Prüfmodul. Der Adapter speichert die Vorgabedateien des
 * Moduls im Datencontainer und lädt sie für die Prüfung.
 * <p>
 * Datencontainer: ZIP-Archiv mit dem einzigen Eintrag XPM_FILE, darin ein Objektstrom mit
 * <ol>
 * <li>dem Paketnamen des Moduls (String),</li>
 * <li>den Eingabedateien, die im Container liegen (ArrayList&lt;EingabeDatei&gt;),</li>
 * <li>den Klassennamen der Eingabedateien, die in eigene Dateien serialisiert werden
 *     (ArrayList&lt;String&gt;),</li>
 * <li>den Ausgaben mit den kompilierten Reports (ArrayList&lt;Ausgabe&gt;).</li>
 * </ol>
 * Eine eigene Datei (Ausgabepfad oder &lt;Verzeichnis&gt;&lt;Instanz&gt;.bin) enthält genau ein
 * EingabeDatei-Objekt: bei Serialisierung 2 als ZIP mit XPM_FILE, bei 1 als Objektstrom.
 */
public abstract class PruefAdapter implements Serializable
{
	/**
	 * Serialized form version; changing it makes previously serialized adapters unreadable.
	 */
	private static final long serialVersionUID = 207L;
	private static final Logger logger_ = LogManager.getLogger(PruefAdapter.class);

	/** Name des Eintrags im Datencontainer */
	public static final String cXPM_FILE = "XPM_FILE";

	/**
	 * Transient, so it is not serialized. Field initializers of a serializable class do not run on
	 * deserialization, which leaves this null in a deserialized adapter.
	 */
	protected transient ModulConfiguration modulConfig = new ModulConfiguration();

	private final ArrayList<EingabeDatei> aEingabedateien_ = new ArrayList<>();
	private final ArrayList<Ausgabe> aAusgabedateien_ = new ArrayList<>();
	private String sPackageName_;

	//--- Profil des Moduls: <Paket>.XPMProfile.getInstance()
	public Profile getProfile() throws XPMException
	{
		// Uses the package read from the container if there is one, otherwise the adapter's own
		// package. XPMProfile there needs a static getInstance().
		String sPaket = sPackageName_ != null ? sPackageName_ : getClass().getPackage().getName();
		try
		{
			// The context class loader finds profiles in libraries added at runtime;
			// initialize=true runs the class's static initializers.
			Class<?> profilKlasse = Class.forName(sPaket + ".XPMProfile", true, Thread.currentThread().getContextClassLoader());
			return (Profile) profilKlasse.getMethod("getInstance").invoke(null);
		}
		catch (InvocationTargetException e)
		{
			// An XPMException from getInstance is rethrown unchanged to keep its code; other
			// causes become code 71.
			if (e.getTargetException() instanceof XPMException)
				throw (XPMException) e.getTargetException();
			throw new XPMException("Das Profil des Paketes '" + sPaket + "' konnte nicht erzeugt werden: " + e.getTargetException(), 71);
		}
		catch (ReflectiveOperationException e)
		{
			throw new XPMException("Das Profil des Paketes '" + sPaket + "' konnte nicht geladen werden: " + e, 71);
		}
	} // getProfile

	//--- Registriert die Ein- und Ausgabedateien und speichert den Datencontainer
	public abstract void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException;

	//---
	protected void addEingabedatei(EingabeDatei eingabe)
	{
		aEingabedateien_.add(eingabe);
	}

	//---
	protected void addAusgabedatei(Ausgabe ausgabe)
	{
		aAusgabedateien_.add(ausgabe);
	}

	/**
	 * Schreibt den Datencontainer sOutputDir/sContainer (leer: Name aus modulInformation.properties)
	 * und die nicht im Container liegenden, serialisierten Eingabedateien in eigene Dateien.
	 */
	protected void saveVorgabedateien(String sOutputDir, String sContainer, String sPackageName) throws XPMException
	{
		if (sContainer == null || sContainer.isEmpty())
			sContainer = modulConfig.getModulDataContainerName() + EingabeDatei.cEXTENSION;

		for (EingabeDatei eingabe : aEingabedateien_)
		{
			// Only separate inputs with serialization enabled are written here; inputs kept in the
			// container are written by schreibeContainer below.
			if (!eingabe.getContainer() && eingabe.getSerialize() > EingabeDatei.cSERIALIZE_NO)
			{
				String sDatei = eingabe.getOutputPath();
				if (sDatei == null)
					sDatei = new File(sOutputDir, eingabe.getInstanz() + EingabeDatei.cEXTENSION).getPath();
				logger_.info("Schreibe " + eingabe.getInstanz() + " nach " + sDatei);
				schreibeObjekte(sDatei, eingabe.getSerialize() == EingabeDatei.cSERIALIZE_ZIP, eingabe);
			}
		}
		// Must be set before schreibeContainer, which writes the package name as the first object.
		sPackageName_ = sPackageName;
		String sDatei = new File(sOutputDir, sContainer).getPath();
		logger_.info("Schreibe den Datencontainer " + sDatei);
		schreibeContainer(sDatei);
	} // saveVorgabedateien

	/**
	 * Lädt den Datencontainer (kbv_tabelle): erst werden die Container-Inhalte zu den Instanzen des
	 * Moduls, dann die eigenen Dateien aus den Pfaden der Konfiguration eingelesen.
	 */
	public void loadVorgabedateien(ConfigFile configFile) throws Exception
	{
		// The read order must match schreibeContainer: package name, container inputs, separate
		// class names, outputs.
		try (XPMInputStream archiv = new XPMObjectInputStream(oeffneContainer(configFile.getXPMArchiv())))
		{
			sPackageName_ = (String) archiv.readObject();
			loadEingabedateien(archiv);
			loadAusgabedateien(archiv);
		}

		for (EingabeDatei eingabe : aEingabedateien_)
		{
			String sInstanz = eingabe.getInstanz();
			String sEinlesen = configFile.getEingabeEinlesen(sInstanz);
			// Separate files are read only after the container has set up the instances. They are
			// read only when a path exists and Einlesen is absent or exactly "ja", which is
			// case-sensitive.
			if (!eingabe.getContainer() && configFile.getEingabePfad(sInstanz) != null && (sEinlesen == null || sEinlesen.equals("ja")))
				eingabe.setInstance(configFile.getEingabePfad(sInstanz));
		}
	} // loadVorgabedateien

	//--- Liest die Eingabedateien des Containers (nach dem Paketnamen)
	@SuppressWarnings("unchecked")
	public void loadEingabedateien(XPMInputStream archiv) throws Exception
	{
		// Clearing first makes a repeated load replace the list instead of appending to it.
		aEingabedateien_.clear();
		aEingabedateien_.addAll((ArrayList<EingabeDatei>) archiv.readObject());
		// Die Inhalte des Containers werden zu den Instanzen des Moduls
		for (EingabeDatei eingabe : aEingabedateien_)
			eingabe.setInstance();

		// Die Instanzen der separat gespeicherten Eingabedateien liefern die Klassen selbst
		for (String sKlasse : (ArrayList<String>) archiv.readObject())
		{
			// Separate input classes must offer a static getInstance(). setContainer(false) makes
			// a later save write them to their own files again.
			EingabeDatei eingabe = (EingabeDatei) Class.forName(sKlasse, true, archiv.m_ClassLoader).getMethod("getInstance").invoke(null);
			eingabe.setContainer(false);
			aEingabedateien_.add(eingabe);
		}
	} // loadEingabedateien

	//--- Liest die Ausgaben des Containers (nach den Eingabedateien)
	@SuppressWarnings("unchecked")
	public void loadAusgabedateien(XPMInputStream archiv) throws Exception
	{
		aAusgabedateien_.clear();
		aAusgabedateien_.addAll((ArrayList<Ausgabe>) archiv.readObject());
		for (Ausgabe ausgabe : aAusgabedateien_)
			ausgabe.setInstance();
	} // loadAusgabedateien

	/**
	 * Tauscht die Daten einer Eingabedatei (Kürzel sKlasse, optional Instanz sInstanz) im
	 * Datencontainer oder in einer eigenen Datei gegen den Inhalt von sDatendatei aus.
	 */
	public void changeData(String sContainer, String sKlasse, String sInstanz, String sDatendatei) throws XPMException
	{
		// The format is decided by content: a ZIP header means a container or ZIP single file,
		// anything else a plain object stream.
		boolean bZip = isZipFile(sContainer);
		boolean bContainer;
		try (XPMInputStream archiv = new XPMObjectInputStream(bZip ? oeffneContainer(sContainer) : new BufferedInputStream(new FileInputStream(sContainer))))
		{
			Object objekt = archiv.readObject();
			// A container starts with the package name as a String, while a separate file starts
			// directly with its EingabeDatei.
			bContainer = objekt instanceof String;
			if (bContainer)
			{
				sPackageName_ = (String) objekt;
				loadEingabedateien(archiv);
				loadAusgabedateien(archiv);
			}
			else
			{
				aEingabedateien_.clear();
				aEingabedateien_.add((EingabeDatei) objekt);
			}
		}
		catch (XPMException e)
		{
			// Rethrown unchanged to keep its code; any other failure is wrapped with code 75.
			throw e;
		}
		catch (Exception e)
		{
			throw new XPMException("Fehler beim Lesen der Datei '" + sContainer + "': " + e, 75);
		}

		for (EingabeDatei eingabe : aEingabedateien_)
		{
			// Only the first match is changed. A null sInstanz matches any instance of the class.
			if (eingabe.getKlasse().equals(sKlasse) && (sInstanz == null || sInstanz.equals(eingabe.getInstanz())))
			{
				logger_.info("Aktualisiere " + eingabe.getInstanz() + " mit " + sDatendatei);
				eingabe.changeData(sDatendatei);
				// The data is written back in the format it was read in: a container is rewritten
				// whole, and a single file keeps ZIP or plain form according to bZip.
				if (bContainer)
					schreibeContainer(sContainer);
				else
					schreibeObjekte(sContainer, bZip, eingabe);
				return;
			}
		}
		throw new XPMException("Die Stammdatei '" + sKlasse + (sInstanz == null ? "" : "/" + sInstanz)
			+ "' ist in '" + sContainer + "' nicht enthalten!", 38);
	} // changeData

	//--- Paketname des Moduls aus dem Datencontainer
	public static String getPackageName(String sContainer) throws XPMException
	{
		// A plain ObjectInputStream is enough here, because only the leading String is read and no
		// module classes need resolving.
		try (ObjectInputStream archiv = new ObjectInputStream(oeffneContainer(sContainer)))
		{
			return (String) archiv.readObject();
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw new XPMException("Fehler beim Lesen des Datencontainers '" + sContainer + "': " + e, 51);
		}
	} // getPackageName

	//--- A-Satz-Variante des Moduls (Module mit A-Satz überschreiben dies)
	public boolean getIsAsatz()
	{
		return false;
	}

	//--- Prüft, ob die Datei ein ZIP-Archiv ist
	public static boolean isZipFile(String sDatei)
	{
		byte[] aKopf = leseKopf(sDatei, 4);
		// This is the ZIP local file header "PK\3\4". An unreadable or shorter file yields fewer
		// bytes and so gives false.
		return aKopf.length == 4 && aKopf[0] == 'P' && aKopf[1] == 'K' && aKopf[2] == 3 && aKopf[3] == 4;
	} // isZipFile

	//--- Prüft, ob die Datei eine XML-Datei ist (beginnt, ggf. nach BOM und Leerraum, mit '<')
	public static boolean isXMLFile(String sDatei)
	{
		for (byte b : leseKopf(sDatei, 256))
		{
			if (b == '<')
				return true;
			// Whitespace and the UTF-8 BOM bytes EF BB BF are skipped. Only the first 256 bytes
			// are checked, so longer leading whitespace gives false.
			if (!Character.isWhitespace(b) && (b & 0xFF) != 0xEF && (b & 0xFF) != 0xBB && (b & 0xFF) != 0xBF)
				return false;
		}
		return false;
	} // isXMLFile

	//---
	private static byte[] leseKopf(String sDatei, int nLaenge)
	{
		try (InputStream is = new FileInputStream(sDatei))
		{
			return is.readNBytes(nLaenge);
		}
		catch (IOException e)
		{
			// Any read error counts as an empty header, so the callers answer false instead of
			// throwing.
			return new byte[0];
		}
	} // leseKopf

	//---
	private static InputStream oeffneContainer(String sContainer) throws IOException
	{
		ZipFile zipFile = new ZipFile(sContainer);
		ZipEntry entry = zipFile.getEntry(cXPM_FILE);
		if (entry == null)
		{
			// Closed here because the caller never receives a stream on this path.
			zipFile.close();
			throw new IOException("Der Eintrag " + cXPM_FILE + " fehlt in '" + sContainer + "'");
		}
		// Der Strom schliesst beim Schliessen auch das Archiv
		return new BufferedInputStream(zipFile.getInputStream(entry))
		{
			@Override
			public void close() throws IOException
			{
				super.close();
				zipFile.close();
			}
		};
	} // oeffneContainer

	//--- Schreibt den Datencontainer aus den registrierten Ein- und Ausgabedateien
	private void schreibeContainer(String sDatei) throws XPMException
	{
		ArrayList<EingabeDatei> aContainer = new ArrayList<>();
		ArrayList<String> aSepariert = new ArrayList<>();
		for (EingabeDatei eingabe : aEingabedateien_)
		{
			// Container inputs are stored as objects. Separate inputs are stored only by class
			// name, once per class however many instances exist.
			if (eingabe.getContainer())
				aContainer.add(eingabe);
			else if (eingabe.getSerialize() > EingabeDatei.cSERIALIZE_NO && !aSepariert.contains(eingabe.getClass().getName()))
				aSepariert.add(eingabe.getClass().getName());
		}
		// The order of these objects defines the container format that loadVorgabedateien expects.
		schreibeObjekte(sDatei, true, sPackageName_, aContainer, aSepariert, aAusgabedateien_);
	} // schreibeContainer

	//--- Schreibt Objekte in einen Objektstrom, als ZIP im Eintrag XPM_FILE
	private static void schreibeObjekte(String sDatei, boolean bZip, Object... aObjekte) throws XPMException
	{
		File datei = new File(sDatei);
		// Missing parent folders are created. getAbsoluteFile makes a bare file name resolve
		// against the working directory.
		if (datei.getAbsoluteFile().getParentFile() != null)
			datei.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream os = new BufferedOutputStream(new FileOutputStream(datei)))
		{
			OutputStream out = os;
			if (bZip)
			{
				ZipOutputStream zip = new ZipOutputStream(os);
				// Level 9 is maximum compression.
				zip.setLevel(9);
				zip.putNextEntry(new ZipEntry(cXPM_FILE));
				out = zip;
			}
			ObjectOutputStream archiv = new ObjectOutputStream(out);
			for (Object objekt : aObjekte)
				archiv.writeObject(objekt);
			// Closing the object stream flushes it and, through the wrapped streams, finishes the
			// ZIP entry before the file is closed.
			archiv.close();
		}
		catch (IOException e)
		{
			throw new XPMException("Fehler beim Schreiben der Datei '" + sDatei + "': " + e, 75);
		}
	} // schreibeObjekte
} // class
