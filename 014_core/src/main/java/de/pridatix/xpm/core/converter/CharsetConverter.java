/*
 * Converts xDT text files, or each matching file of a directory, from the character set they are
 * in to the one chosen with -s. parseOpt fills the option fields, then each file goes through a
 * fixed order of steps. setCharset finds the source set and whether the name is a standard one,
 * and getNewFile uses that flag to pick the output path. convert or convertISO8859_15 then
 * rewrites the bytes, and berichtige, unless -t was given, recomputes the line lengths and the
 * 9106 field. sQuellZeichensatz_ and bStandardName_ are reset for each file by setCharset, so that
 * call must come before the others.
 */
package de.pridatix.xpm.core.converter;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.ADTFeldData;
import de.pridatix.xpm.core.format.Charset;
import de.pridatix.xpm.core.io.AusgabeLog;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CharsetConverter {
	private final static String PROGRAMM = "CHARSET_CONVERT_2";
	private final static int BUFFER_LENGTH = 16*1024;
	private final static Logger logger_ = LogManager.getLogger(CharsetConverter.class);
	private final static DecimalFormat formatInt3_ = new DecimalFormat("000");
	private File fileSource_;
	private File fileDest_;
	private String sQuellZeichensatz_;
	private String sZielZeichensatz_;
	private boolean bLoeschen_;
	/**
	 * Cleared by -t; while set, each output file has its 9106 field and its line length prefixes
	 * rewritten by berichtige.
	 */
	private boolean bXDT_ = true;
	private boolean bNamenBeibehalten_;
	/**
	 * Set per file by setCharset. It is true when the set came from the file name, and getNewFile
	 * then names the output by replacing the first character.
	 */
	private boolean bStandardName_ = true;
		
	public static void main(String[] args)
	{
		long nStart = 0;
		long nStop = 0;
		int res = 0;
		
		try
		{		
			nStart = Calendar.getInstance().getTimeInMillis();
			AusgabeLog.initLogger(PROGRAMM+".log");
			Locale.setDefault( new Locale( "de", "DE" ));
			logger_.info("Konvertierung gestartet");
			
			CharsetConverter converter = new CharsetConverter();
			converter.parseOpt(PROGRAMM, args);
			converter.doIt();

			nStop = Calendar.getInstance().getTimeInMillis();
			logger_.info("Dauer in Sekunden: " + ((nStop-nStart)/1000));
		}
		catch(XPMException ex)
		{
			logger_.error("Fataler Fehler: "+ex.getMessage());
			// An XPMException exits with its own code and no stack trace; other exceptions exit
			// with status 2.
			res = ex.getErrorCode();
		}
		catch (Exception ex)
		{
			logger_.error("Abbruch-Fehler: "+ex.getMessage());
			ex.printStackTrace();
			res = 2;
		}
		logger_.info("Konvertierung beendet, Status: " + res);
		System.exit(res);			
	}
	
	void usage(String prog)
	{
		logger_.info("Zeichensatz Konverter");
		logger_.info("Konvertiert eine ADT-Datei bzw. ein komplettes Verzeichnis in ein Zielzeichensatz.\n");
		logger_.info("Aufruf:   " + prog + " [Optionen]");
		logger_.info("Optionen:  -q <Quelle>       Quell-Datei bzw. Verzeichnis");
		logger_.info("           -z <Ziel>         Ziel-Datei bzw. Verzeichnis");
		logger_.info("           -s <Zeichensatz>  Zielzeichensatz: 7-bit, IBM, ISO-8859-1, ISO-8859-15");
		logger_.info("           -b                Dateinamen beibehalten.");
		logger_.info("                             Nur wenn kein Standardname mit A, S, X oder Z.");
		logger_.info("           -h                Ausgabe dieses Hilfetextes");
		logger_.info("           -l                Originaldatei lÃ¶schen");
		logger_.info("           -t                Beliebige Textdatei, kein xDT-Format");
	}

	

	void parseOpt(String prog, String[] args)
	{
		int opt;
		// setOpterr(false) keeps Getopt quiet, so unknown options reach the default branch.
		Getopt g = new Getopt(prog, args, "bthlq:s:z:");
		g.setOpterr(false);

		while((opt = g.getopt()) != -1)
		{
			switch(opt)
			{
				case 'q':
					fileSource_ = new File(g.getOptarg());
					break;
				case 'z':
					fileDest_ = new File(g.getOptarg());
					break;
				case 'l':
					// Originaldatei nach der Konvertierung loeschen
					bLoeschen_ = true;
					break;
				case 'b':
					// Keeping names implies -l, so the original is deleted after conversion.
					bNamenBeibehalten_ = true;
					bLoeschen_ = true;
					break;
				case 't':
					bXDT_ = false;
					break;
				case 's':
					sZielZeichensatz_ = g.getOptarg();
					break;
				case 'h':
					usage(prog);
					System.exit(0);
					break;
				default:
					logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char)g.getOptopt() + "'");
					usage(prog);
					System.exit(9);
			}
		}		
		if(g.getOptind() > args.length)
		{
			logger_.error("Fehlerhafte Kommandozeile: Die Quell-Datei, Ziel-Datei bzw. der Zeichensatz fehlt.");
			usage(prog);
			System.exit(9);
		}	
		// The target set is matched case-insensitively and stored in canonical spelling, since
		// later steps compare it with equals against these exact strings. A missing -s leaves it
		// null, which fails every check and exits with status 9.
		if("ISO-8859-15".equalsIgnoreCase(sZielZeichensatz_))
			sZielZeichensatz_ = "ISO-8859-15";
		else if("ISO-8859-1".equalsIgnoreCase(sZielZeichensatz_))
			sZielZeichensatz_ = "ISO-8859-1";
		else if("IBM".equalsIgnoreCase(sZielZeichensatz_))
			sZielZeichensatz_ = "IBM";
		else if("7-bit".equalsIgnoreCase(sZielZeichensatz_))
			sZielZeichensatz_ = "7-bit";
		else
		{
			logger_.error("Fehlerhafte Kommandozeile: Ungueltiger Ziel-Zeichensatz: " + sZielZeichensatz_);
			logger_.info("Folgende Ziel-Zeichensaetze werden unterstuetzt: ");
			logger_.info("ISO-8859-15");
			logger_.info("ISO-8859-1");
			logger_.info("IBM");
			logger_.info("7-bit");
			usage(prog);
			System.exit(9);
		}
		if(fileSource_ == null)
		{
			logger_.error("Fehlerhafte Kommandozeile: Quell-Datei bzw .Quell-Verzeichnis fehlt!");
			usage(prog);
			System.exit(9);
		}	
		// A directory source needs an existing target directory, since otherwise every converted
		// file would go to one path.
		if(fileDest_ != null && fileSource_.isDirectory() && !fileDest_.isDirectory())
		{
			logger_.error("Fehlerhafte Kommandozeile: Wenn die Quelldatei ein Verzeichnis ist, dann muss auch die Zeildatei ein Verzeichnis sein!");
			usage(prog);
			System.exit(9);			
		}
	}
	
	public void doIt() throws XPMException
	{		
		// A path that exists but is neither a file nor a directory falls through every branch and
		// converts nothing.
		if(fileSource_.isDirectory())
		{
			// Only names whose last characters are "con" or "vik", in any case, are converted;
			// there is no check for a dot before them.
			for(File file : fileSource_.listFiles())
			{
				String fileName = file.getName().toLowerCase();
				if(fileName.endsWith("con") || fileName.endsWith("vik"))
					doIt(file);
			}
		}
		else if(fileSource_.isFile())
		{
			doIt(fileSource_);
		}
		else if(!fileSource_.exists())
		{
			throw new XPMException("Konnte die Datei '"+fileSource_.getAbsolutePath()+"' nicht finden!");
		}
	}
	
	public void doIt(File fileSource) throws XPMException
	{		
		logger_.info("Konvertiere Datei '"+fileSource.getName()+"' ...");
		
		// A file whose set can't be determined, doesn't match its name, or is already in the
		// target set is logged and skipped, so in directory mode the other files are still
		// converted.
		try
		{
			setCharset(fileSource);
		}
		catch (XPMException ex)
		{
			logger_.error(ex.getMessage());
			return;
		}
		File fileDest = getNewFile(fileSource);
		// ISO-8859-15 sources use the dedicated encoder, whose output length can differ from the
		// input; all other sources go through convert, which keeps the length.
		if(sQuellZeichensatz_.equals("ISO-8859-15"))
			convertISO8859_15(fileSource, fileDest);
		else			
			convert(fileSource, fileDest);
		if(bXDT_)
			berichtige(fileDest);
		// The original is deleted only after the converted file is written, and a failed delete is
		// only logged.
		if(bLoeschen_ && !fileSource.delete())
		{
			logger_.error("Die Datei '"+fileSource.getName()+"' konnte nicht gelÃ¶scht werden.");
		}
		
	}
	
	public void setCharset(File file) throws XPMException
	{
		bStandardName_ = true;
		// getCharset works on the name alone. A null result means a non-standard name, so the set
		// is read from the file's content instead.
		sQuellZeichensatz_ = Charset.getCharset(file.getName());
		if(sQuellZeichensatz_ == null)
		{
			try
			{
				sQuellZeichensatz_ = Charset.getXDTCharset(file.getAbsolutePath());
			}
			catch (IOException ex)
			{			
				throw new XPMException("Fehler beim Ermitteln des Zeichensatzes: "+ex.getMessage());
			}
			bStandardName_ = false;
		}
		else
		{
			try
			{
				// For a standard name, the set in the name must equal the one read from the file,
				// and a mismatch aborts this file.
				String sZeichensatzFeld = Charset.getXDTCharset(file.getAbsolutePath());
				if(!sQuellZeichensatz_.equals(sZeichensatzFeld))
					throw new XPMException(
						"Der Zeichensatz '"+sQuellZeichensatz_+
						"' im Dateinamen passt nicht zum Zeichensatz '"+
						sZeichensatzFeld+"' im Feld 9106.\nDie Konvertierung wird abgebrochen!");
			}
			catch (IOException ex)
			{			
				throw new XPMException("Fehler beim Ermitteln des Zeichensatzes: "+ex.getMessage());
			}
		}
		if(sQuellZeichensatz_ == null)
			throw new XPMException("Die Datei '"+file.getName()+"' liegt in unbekannten Zeichensatz vor.");
		// Equal source and target sets abort this file instead of copying it.
		if(sZielZeichensatz_.equals(sQuellZeichensatz_))
			throw new XPMException("Die Datei '"+file.getName()+"' liegt bereits in dem Zeichensatz '"+sZielZeichensatz_+"' vor.");
	}
	
	public void convert(File fileSource, File fileDest) throws XPMException
	{
		CharsetEncoder encoder = null;
		CharsetDecoder decoder = null;
		int nStep = 0;
			
		// There are three paths. A target of ISO-8859-1 or -15 needs one decoder, and an
		// ISO-8859-1 source with a 7-bit or IBM target needs one encoder. Between 7-bit and IBM
		// the bytes go through ISO-8859-1, first via the decoder and then via the encoder.
		if(sZielZeichensatz_.equals("ISO-8859-1") || sZielZeichensatz_.equals("ISO-8859-15"))
		{
			decoder = new CharsetDecoder(sQuellZeichensatz_, sZielZeichensatz_);
			nStep = 1;
		}
		else if(sQuellZeichensatz_.equals("ISO-8859-1"))
		{
			encoder = new CharsetEncoder(sQuellZeichensatz_, sZielZeichensatz_);
			nStep = 2;
		}
		else
		{
			// von 7-bit oder IBM nach 7-bit/IBM
			decoder = new CharsetDecoder(sQuellZeichensatz_, "ISO-8859-1");
			encoder = new CharsetEncoder("ISO-8859-1", sZielZeichensatz_);
			nStep = 3;
		}
		byte[] readBuffer = new byte[BUFFER_LENGTH];
		byte[] writeBuffer = new byte[BUFFER_LENGTH];
		int nLen;
		
		try
		{
			FileInputStream input = new FileInputStream(fileSource);
			FileOutputStream output = new FileOutputStream(fileDest);
			
			// Each chunk is written with the length that was read, so these conversions map every
			// byte to exactly one byte.
			while((nLen = input.read(readBuffer, 0, readBuffer.length)) > 0)
			{
				switch(nStep)
				{
					case 1:
						decoder.decode(readBuffer, 0, nLen, writeBuffer);
						break;
					case 2:
						encoder.encode(readBuffer, 0, nLen, writeBuffer);
						break;
					case 3:
						// Step 3 decodes into writeBuffer and encodes back into readBuffer, which
						// the next read overwrites anyway. It then copies the result to
						// writeBuffer for the shared write below.
						decoder.decode(readBuffer, 0, nLen, writeBuffer);
						encoder.encode(writeBuffer, 0, nLen, readBuffer);
						System.arraycopy(readBuffer, 0, writeBuffer, 0, nLen);
				}
				output.write(writeBuffer, 0, nLen);
			}
			output.flush();
			output.close();
			input.close();
		}
		catch (IOException ex)
		{
			throw new XPMException("Fehler beim Konvertieren der Datei: "+ex.getMessage());
		}
	}
	
	public void convertISO8859_15(File fileSource, File fileDest) throws XPMException
	{
		ISO8859_15Encoder encoder = new ISO8859_15Encoder("ISO-8859-15", sZielZeichensatz_);
		byte[] readBuffer = new byte[BUFFER_LENGTH];
		// The write buffer is twice the read size and encode returns the number of bytes it
		// produced, leaving room for a chunk to grow to twice its length.
		byte[] writeBuffer = new byte[BUFFER_LENGTH*2];
		int nLen;
		
		try
		{
			FileInputStream reader = new FileInputStream(fileSource);
			FileOutputStream writer = new FileOutputStream(fileDest);						
			
			while((nLen = reader.read(readBuffer, 0, readBuffer.length)) > 0)
			{
				int nNewLen = encoder.encode(readBuffer, 0, nLen, writeBuffer);
				writer.write(writeBuffer, 0, nNewLen);
			}
			writer.flush();
			writer.close();
			reader.close();
		}
		catch (IOException ex)
		{
			throw new XPMException("Fehler beim Konvertieren der Datei: "+ex.getMessage());
		}
	}
	
	public void berichtige(File fileSource) throws XPMException
	{
		ADTFeldData adtLine = new ADTFeldData();
		File fileDest = new File(fileSource.getParent(), fileSource.getName() + ".tmp");
		String sLine;
		boolean bAenderung = true;
		
		try
		{
			// Reading and writing as ISO-8859-1 maps each byte to one char and back, so the bytes
			// of any supported set pass through unchanged.
			BufferedReader reader = new BufferedReader(new FileReader(fileSource, StandardCharsets.ISO_8859_1));
			BufferedWriter writer = new BufferedWriter(new FileWriter(fileDest, StandardCharsets.ISO_8859_1));
			
			while((sLine = reader.readLine()) != null)
			{
				adtLine.init(sLine);
				// Only the first 9106 field is changed, and its content becomes the code of the
				// target set.
				if(bAenderung && adtLine.getKennung().equals("9106"))
				{
					bAenderung = false;
					adtLine.setInhalt(Charset.getCode(sZielZeichensatz_));
				}
				// The prefix is the length of the whole input line, including its old three-digit
				// prefix, plus two for the CR LF written below, so an 11-character line gets
				// "013".
				writer.write(formatInt3_.format(sLine.length() + 2));
				writer.write(adtLine.getKennung());
				writer.write(adtLine.getInhalt());
				writer.write("\r\n");
			}			
			writer.flush();
			writer.close();
			reader.close();
			// The original is replaced by deleting it and renaming the .tmp file over it, and a
			// failure of either step is only logged.
			if(!fileSource.delete())
			{
				logger_.error("Die Datei '"+fileSource.getName()+"' konnte nicht gelÃ¶scht werden.");
			}
			if(!fileDest.renameTo(fileSource))
			{
				logger_.error("Die Datei '"+fileDest.getName()+"' konnte nicht in '"+fileSource.getName()+"' umbenannt werden.");
			}
		}
		catch (IOException ex)
		{
			throw new XPMException("Fehler beim Berichtigen der ZeilenlÃ¤ngen der Datei: "+ex.getMessage());
		}				
	}
	
	public File getNewFile(File fileSource)
	{
		File newDir = null;
		
		// Without -z the output goes to the source directory or, for a single file, next to it. A
		// -z that is not a directory is used as the output path itself.
		if(fileDest_ == null)
		{
			if(fileSource_.isDirectory())
				newDir = fileSource_;
			else
				newDir = fileSource.getParentFile();
		}
		else
		{
			if(!fileDest_.isDirectory())
				return fileDest_;
			else
				newDir = fileDest_;
		}
		
		// A standard name gets its first character replaced by the target set's file code.
		// Otherwise, with -b and a -z directory other than the source's own, the name is kept. In
		// all other cases the set name is appended, so "abc.con" becomes "abc.conIBM".
		if(bStandardName_)
			return new File(newDir, Charset.getFileCode(sZielZeichensatz_)+fileSource.getName().substring(1));
		else
		{
			if(fileDest_ != null && fileDest_.isDirectory() && bNamenBeibehalten_
				&& !fileDest_.toPath().toAbsolutePath().normalize().equals(fileSource.toPath().toAbsolutePath().normalize().getParent()))
				return new File(fileDest_, fileSource.getName());
			else
				return new File(newDir, fileSource.getName()+sZielZeichensatz_);
		}
			
	}	
}
