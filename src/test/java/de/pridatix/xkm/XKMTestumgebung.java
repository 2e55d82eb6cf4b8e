package de.pridatix.xkm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

/**
 * Arbeitsverzeichnis des Kryptomoduls fuer Tests: die Laufzeitdateien aus
 * 031_pridatix/src/main/xkm, Schluessel von utils.ErzeugeSchluesselPaar und Programmlaeufe
 * in eigenen JVMs (die Startklassen enden mit System.exit).
 */
public class XKMTestumgebung
{
	public static final Path XKM = Paths.get("031_pridatix/src/main/xkm");
	/**
	 * These are the folders that config.xml refers to. They are created in every working folder.
	 */
	private static final String[] ORDNER = { "Quelle", "Verschluesselt", "Entschluesselt", "Ausschuss", "Schluessel", "Listen", "System/keys" };
	private static Path jasper = null;

	/** Ergebnis eines Programmlaufs */
	public static class Lauf
	{
		public final int nRetCode;
		public final String sAusgabe;

		Lauf(int nRetCode, String sAusgabe)
		{
			this.nRetCode = nRetCode;
			this.sAusgabe = sAusgabe;
		}
	}

	public static Path testdatei(String sName)
	{
		return Paths.get("src/test/resources/xkm", sName);
	}

	/**
	 * Startet eine Klasse mit main in einer eigenen JVM im Verzeichnis dir; sEingabe geht an System.in.
	 */
	public static Lauf starte(Path dir, String sEingabe, List<String> jvmArgs, String sKlasse, String... args) throws Exception
	{
		List<String> cmd = new ArrayList<>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		cmd.addAll(jvmArgs);
		cmd.add("-cp");
		// Under Surefire, java.class.path may hold only the booter jar. The Surefire property
		// carries the real test class path; outside Surefire, java.class.path is used.
		cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		cmd.add(sKlasse);
		cmd.addAll(Arrays.asList(args));
		// Output goes to a file, not a pipe, so the child never blocks on a full pipe buffer.
		Path ausgabe = Files.createTempFile("xkmlauf", ".txt");
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(ausgabe.toFile()).start();
		// Closing stdin even without input lets a child that reads System.in see end of input
		// instead of waiting.
		try (OutputStream os = p.getOutputStream())
		{
			if (sEingabe != null)
				os.write(sEingabe.getBytes(StandardCharsets.ISO_8859_1));
		}
		// Each run is limited to 120 s.
		if (!p.waitFor(120, TimeUnit.SECONDS))
			p.destroyForcibly();
		String sAusgabe = Files.readString(ausgabe, StandardCharsets.ISO_8859_1);
		Files.delete(ausgabe);
		return new Lauf(p.exitValue(), sAusgabe);
	}

	public static Lauf starte(Path dir, String sKlasse, String... args) throws Exception
	{
		return starte(dir, null, List.of(), sKlasse, args);
	}

	/** Schluesselpaar mit utils.ErzeugeSchluesselPaar: [oeffentlich, privat] */
	public static Path[] schluesselPaar(Path dir) throws Exception
	{
		Files.createDirectories(dir);
		Lauf lauf = starte(dir, "de.pridatix.xkm.utils.ErzeugeSchluesselPaar", dir.toString());
		assertEquals(0, lauf.nRetCode, lauf.sAusgabe);
		try (Stream<Path> s = Files.list(dir))
		{
			Path[] paar = new Path[2];
			// The file ending in "_public.key" goes to index 0, and any other file to index 1. The
			// folder must hold exactly the two generated files.
			s.forEach(f -> paar[f.getFileName().toString().endsWith("_public.key") ? 0 : 1] = f);
			return paar;
		}
	}

	/** XKMProtokoll.jasper, einmal je Testlauf von utils.MakeJasperFile uebersetzt */
	public static synchronized Path jasper() throws Exception
	{
		// Compiled at most once per JVM; synchronized so parallel callers do not compile twice.
		if (jasper == null)
		{
			Path dir = Files.createTempDirectory("xkmjasper");
			Files.createDirectories(dir.resolve("System"));
			Files.copy(XKM.resolve("System/XKMProtokoll.xml"), dir.resolve("System/XKMProtokoll.xml"));
			starte(dir, "de.pridatix.xkm.utils.MakeJasperFile");
			jasper = dir.resolve("System/XKMProtokoll.jasper");
		}
		return jasper;
	}

	/**
	 * Legt in dir die Ordnerstruktur mit Konfig/ und System/ an. Die relativen Pfade der
	 * config.xml werden auf dir bezogen, damit auch Laeufe in dieser JVM dort arbeiten.
	 */
	public static Path arbeitsverzeichnis(Path dir) throws Exception
	{
		for (String s : ORDNER)
			Files.createDirectories(dir.resolve(s));
		Files.createDirectories(dir.resolve("Konfig"));
		Files.copy(XKM.resolve("Konfig/schluessel.xml"), dir.resolve("Konfig/schluessel.xml"));
		Files.copy(XKM.resolve("System/schluesselintern.xml"), dir.resolve("System/schluesselintern.xml"));
		Files.copy(jasper(), dir.resolve("System/XKMProtokoll.jasper"));
		String sKonfig = Files.readString(XKM.resolve("Konfig/config.xml"), StandardCharsets.ISO_8859_1);
		// Only tag values that begin with letters and a slash are made absolute. For example, with
		// dir "/tmp/t", ">Listen/<" becomes ">/tmp/t/Listen/<". Backslashes are turned into
		// slashes first.
		sKonfig = sKonfig.replaceAll(">([A-Za-z]+/[^<]*)<", ">" + dir.toString().replace("\\", "/") + "/$1<");
		Files.writeString(dir.resolve("Konfig/config.xml"), sKonfig, StandardCharsets.ISO_8859_1);
		return dir;
	}

	/** Legt ein Schluesselpaar unter den Namen ab, die System/schluesselintern.xml nennt */
	public static void schluesselAblegen(Path[] paar, Path dir, String sOeffentlich, String sPrivat) throws IOException
	{
		// REPLACE_EXISTING lets a test swap in another pair over one already placed.
		Files.copy(paar[0], dir.resolve("System/keys/" + sOeffentlich), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(paar[1], dir.resolve("System/keys/" + sPrivat), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Sucht in einem Fenster die erste Komponente der Klasse mit dem Text (null: beliebig) */
	public static <T extends Component> T finde(Container container, Class<T> klasse, String sText)
	{
		for (Component c : container.getComponents())
		{
			// With a text given, only buttons can match. The search is depth-first and returns the
			// first hit in component order.
			if (klasse.isInstance(c) && (sText == null
					|| (c instanceof AbstractButton && sText.equals(((AbstractButton)c).getText()))))
				return klasse.cast(c);
			if (c instanceof Container)
			{
				T t = finde((Container)c, klasse, sText);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Wartet bis zu 60 s auf ein sichtbares Fenster der Klasse */
	public static <T extends Window> T warteAufFenster(Class<T> klasse) throws InterruptedException
	{
		// 600 tries × 100 ms gives the 60 s limit.
		for (int i = 0; i < 600; i++)
		{
			for (Window w : Window.getWindows())
				if (klasse.isInstance(w) && w.isShowing())
					return klasse.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("Fenster " + klasse.getSimpleName() + " nicht geoeffnet");
	}

	public static String konfig(Path dir)
	{
		return dir.resolve("Konfig/config.xml").toString();
	}
}
