package de.pridatix.xkm;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**************************************************************************/
/**
 * Hybride Ver-/Entschluesselung von Dateien (RSA + AES) ueber BouncyCastle
 */
public class Crypto
{
	
	/**********************************************************************/
	/**
	 * Standardschluesselalgorithmus
	 */
	public static final String XKM_ASYM_ALGO = "RSA";
	public static final String XKM_ASYM_ALGO_EXTRA = XKM_ASYM_ALGO + "/ECB/PKCS1PADDING";
	public static final int XKM_ASYM_KEYSIZE = 2048;

	/**********************************************************************/
	/**
	 * Standard Verschluesselungsalgorithmus
	 */
	public static final String XKM_SYM_ALGO = "AES";
	public static final String XKM_SYM_ALGO_EXTRA = "AES/CBC/PKCS5PADDING";
	public static final int XKM_SYM_KEYSIZE = 128;

	/**
	 * Returncodes
	 */
	public static final int CRYPTO_NOERROR = 0;
	public static final int CRYPTO_INIT_EXCEPTION =1;
	public static final int CRYPTO_INIT_NOSUCHALGO =2;
	public static final int CRYPTO_INIT_NOSUCHPROVIDER =3;
	
	public static final int CRYPTO_ENCRYPT_EXCEPTION =4;
	public static final int CRYPTO_ENCRYPT_IOEXCEPTION =5;
	public static final int CRYPTO_ENCRYPT_GENERALEXCEPTION =6;
	public static final int CRYPTO_ENCRYPT_CLASSNOTFOUND =7;
	public static final int CRYPTO_ENCRYPT_NOSUCHALGO =8;
	public static final int CRYPTO_ENCRYPT_NOSUCHPROVIDER =9;

	public static final int CRYPTO_DECRYPT_EXCEPTION =10;
	public static final int CRYPTO_DECRYPT_IOEXCEPTION =11;
	public static final int CRYPTO_DECRYPT_GENERALEXCEPTION =12;
	public static final int CRYPTO_DECRYPT_CLASSNOTFOUND =13;
	public static final int CRYPTO_DECRYPT_NOSUCHALGO =14;
	public static final int CRYPTO_DECRYPT_NOSUCHPROVIDER =15;
	public static final int CRYPTO_DECRYPT_INVALIDKEY =16;
	public static final int CRYPTO_DECRYPT_SECURITYEXCEPTION =17;
	public static final int CRYPTO_DECRYPT_MEMORY =18;
	public static final int CRYPTO_DECRYPT_MESSAGEDIGEST =19;

	public static final int CRYPTO_GENKEY_FILENOTFOUND =20;
	public static final int CRYPTO_GENKEY_IOEXCEPTION =21;

	/**
	 * Fehlertext des letzten Aufrufs (oder null)
	 */
	public String sErrorMessage = null;
	
	private static boolean isInitialized = false;

	/**
	 * The flag is static, so the provider is registered once per JVM; the test getInstance call
	 * makes sure BC can supply RSA before the flag is set.
	 */
	public static int initBouncyCastle()
	{
		if (!isInitialized)
		{
			try
			{
				Security.addProvider(new BouncyCastleProvider());
				Cipher.getInstance("RSA", "BC");
				isInitialized = true;
			}
			catch (NoSuchProviderException e)
			{
				return CRYPTO_INIT_NOSUCHPROVIDER;
			}
			catch (NoSuchAlgorithmException e)
			{
				return CRYPTO_INIT_NOSUCHALGO;
			}
			catch (Exception e)
			{
				return CRYPTO_INIT_EXCEPTION;
			}
		}
		
		return CRYPTO_NOERROR;
	}
	
	/**************************************************************************/
	/**
	 * Generiert einen symmetrischen Schluessel fuer die AES-Verschluesselung
	 *
	 * @return	SecretKey - Schluessel, wenn erfolgreich
	 * 
	 * @throws	NoSuchAlgorithmException
	 * @throws	NoSuchProviderException 
	 */
	private SecretKey generateSymkey() throws NoSuchAlgorithmException, NoSuchProviderException
	{
	    KeyGenerator keygen = KeyGenerator.getInstance(XKM_SYM_ALGO, "BC");
	    
	    // XKM_SYM_KEYSIZE bits fuer den Schluessel
		keygen.init(XKM_SYM_KEYSIZE, new SecureRandom());
		
		// Schluessel generieren
		return keygen.generateKey();
	}

	/**************************************************************************/
	/**
	 * Liest einen serialisierten Key (Private/Public) aus einer Datei
	 * 
	 * @param      sPublicKey Filepath, aus dem der Schluessel gelesen wird
	 * @return     Key ausgelesener Schluessel
	 * @exception  FileNotFoundException, IOException, ClassNotFoundException
	 *  
	 * @see        Key
	 */
	private Key readKey(String sPublicKey) throws FileNotFoundException, IOException, ClassNotFoundException
	{
	    ObjectInputStream keyIn = new ObjectInputStream(new FileInputStream(sPublicKey));
	
	    Key pukey = (Key) keyIn.readObject();
	
		/*close key stream*/
	    keyIn.close();
	
	    return pukey;
	
	}

	/*********************************************************************/
	/**
	 * Erzeugt einen wrapped Key
	 * */
	private byte[] wrapKey(Key publicKey, SecretKey secretKey) 
	throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException
	{
		/*create cipher*/
		Cipher cipher = Cipher.getInstance(XKM_ASYM_ALGO_EXTRA, "BC");
		//init cipher with public key       
		cipher.init(Cipher.WRAP_MODE, publicKey);
		//wrap the symmetric key
		return cipher.wrap(secretKey);
	}

	/*********************************************************************/
	/**
	 * Entschluesselt einen Symmetrischen Schluessel (ByteArray)
	 * */
	private Key unwrapKey(Key privateKey, byte[] wrappedKey) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException
	{
		//Create cipher and initialise for decryption with the private key
		Cipher cipher = Cipher.getInstance(XKM_ASYM_ALGO_EXTRA, "BC");                 
		cipher.init(Cipher.UNWRAP_MODE, privateKey);
		// The algorithm string passed here includes mode and padding; the provider builds the
		// secret key from it.
		return cipher.unwrap(wrappedKey, XKM_SYM_ALGO_EXTRA, Cipher.SECRET_KEY);
	}

	/**************************************************************************/
	/**
	 * Schreibt den WrapKey in die bereits geoeffnete (Ziel-) Datei
	 * 
	 * @param	out	Der Output in die Zieldatei
	 * @param	wrappedKey Schluessel
	 * 
	 * @throws	IOException 
	 */
	private void writeWrapkey(DataOutputStream out, byte[] wrappedKey) throws IOException
	{
		// Wrapkey-Laenge
		out.writeInt(wrappedKey.length);
	
		// Wrapkey
		out.write(wrappedKey); 
	}

	/**************************************************************************/
	/**
	 * Liest den WrapKey aus der bereits geoeffneten (Quell-) Datei
	 * 
	 * @param	in	Der geoeffnete Inputstream aus dem gelesen wird
	 * 
	 * @return	byte[] WrapKey
	 * 
	 * @throws	IOException
	 */
	private byte[] readWrapkey(DataInputStream in) throws IOException
	{
		// Wrapkey-Laenge
		int length = in.readInt();
		
		// Wrapkey
		byte[] wrappedKey = readBytes(in, length);
		
		return wrappedKey;
	}

	/**************************************************************************/
	/**
	 * Liest length Bytes aus dem Inputstream, sofern die Laengenangabe zu den
	 * noch vorhandenen Daten passt
	 * 
	 * @param in
	 * @param length
	 * @return gelesene Daten
	 * @throws IOException
	 */
	private byte[] readBytes(DataInputStream in, int length) throws IOException
	{
		// Rejects negative lengths and lengths larger than available(), so a corrupt length field
		// cannot trigger a huge allocation.
		if (length < 0 || length > in.available())
			throw new IOException("Ungueltige Laengenangabe: " + length);

		byte[] data = new byte[length];
		in.readFully(data);

		return data;
	}

	/**************************************************************************/
	/**
	 * Liest das MessageDigest (Laenge + Daten) aus dem Inputstream
	 * 
	 * @param in
	 * @return MessageDigest
	 * @throws IOException
	 */
	private byte[] readMessageDigest(DataInputStream in) throws IOException
	{

		// MessageDigest-Laenge
		int length = in.readInt();
		
		// MessageDigest
		byte[] messageDigest = readBytes(in, length);
		
		return messageDigest;
	}

	/**************************************************************************/
	/**
	 * Schreibt das MessageDigest (Laenge + Daten) in den Outputstream
	 * 
	 * @param out
	 * @param messageDigest
	 * @throws IOException
	 */
	private void writeMessageDigest(DataOutputStream out, byte[] messageDigest) throws IOException
	{
		// MessageDigest-Laenge
		out.writeInt(messageDigest.length);
	
		// MessageDigest
		out.write(messageDigest); 
	}

	/**************************************************************************/
	/**
	 * Berechnet den SHA-256-Hash ueber den Rest des Inputstreams
	 * 
	 * @param is
	 * @return MessageDigest
	 * @throws NoSuchAlgorithmException
	 * @throws IOException 
	 */
	private byte[] generateDigest(InputStream is) throws NoSuchAlgorithmException, IOException, NoSuchProviderException
	{
		// Encrypt stores this hash of the plain source; Decrypt compares it against a hash of the
		// decrypted output.
		MessageDigest md = MessageDigest.getInstance("SHA-256", "BC");
		int blockSize = 8192;

		byte[] inBytes = new byte[blockSize];
		int inLength = 0;
		
		while (true)
		{
			inLength = is.read(inBytes);
			
			// Any read shorter than a full block ends the loop, so the hash covers the whole file
			// only if each read fills its buffer until the end.
			if (inLength != blockSize)
			{
				if (inLength > 0)
				{
					md.update(inBytes, 0, inLength);
				}
				break;
			}

			md.update(inBytes);
		}

		return md.digest();
	}

	
	/**************************************************************************/
	/**
	 * Liest den Initialisierungsvektor (Laenge + Daten) aus dem Inputstream
	 * 
	 * @param in
	 * @return IV
	 * @throws IOException
	 */
	private byte[] readIV(DataInputStream in) throws IOException
	{
		int ivlen = in.readInt();

		// IV
		byte[] iv = readBytes(in, ivlen);
		
		return iv;
	}

	/**************************************************************************/
	/**
	 * Erzeugt einen zufaelligen Initialisierungsvektor und schreibt ihn (Laenge + Daten)
	 * in den Outputstream
	 * 
	 * @param out
	 * @return IV
	 * @throws IOException
	 */
	private byte[] writeIV(DataOutputStream out) throws IOException
	{
		// A new random 16-byte IV matches the AES block size and is made for every file.
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);

		out.writeInt(iv.length);
		out.write(iv);
		
		return iv;
	}

	/**************************************************************************/
	/**
	 * Liest die Verwaltungsinformation (Laenge + Daten) aus dem Inputstream
	 * 
	 * @param in
	 * @return Verwaltungsinformation
	 * @throws IOException
	 */
	private byte[] readVerwaltungsinfo(DataInputStream in) throws IOException
	{
		int len = in.readInt();
		byte[] verwaltungsinfo = readBytes(in, len);
		
		return verwaltungsinfo;
	}

	/**************************************************************************/
	/**
	 * Schreibt die Verwaltungsinformation (Version "1.0") in den Outputstream
	 * 
	 * @param out
	 * @return Verwaltungsinformation
	 * @throws IOException
	 */
	private byte[] writeVerwaltungsinfo(DataOutputStream out) throws IOException
	{
		// The header is always 128 bytes; only the first three hold "1.0" and the rest stay zero.
		int len = 128;		// Max 128 Zeichen
		byte[] verwaltungsinfo = new byte[len];

		out.writeInt(verwaltungsinfo.length);
		verwaltungsinfo[0] = '1';
		verwaltungsinfo[1] = '.';
		verwaltungsinfo[2] = '0';
		out.write(verwaltungsinfo);
		
		return verwaltungsinfo;
	}

	
	/**************************************************************************/
	/**
	 * Verschluesselt eine Datei (Quelle), schreibt Schluessel und verschluesselte
	 * Daten in eine gemeinsame Datei (Ziel) mit dem oeffentlichen RSA Schluessel
	 *
	 * @param	sPublicKey
	 * @param	sQuelle
	 * @param	sZiel
	 * 
	 * @return	Returncode
	 */
	public int Encrypt(String sPublicKey, String sQuelle, String sZiel)
	{
		int nRetCode;

		sErrorMessage = null;
		DataInputStream in = null;
		DataOutputStream out = null;
		
		nRetCode = initBouncyCastle();
		if (nRetCode != 0)
			return nRetCode;

		try
		{
			// Input- und Outputstreams oeffnen
			FileInputStream fin = new FileInputStream(sQuelle);
			
			in = new DataInputStream(fin);
			
			FileOutputStream fout = new FileOutputStream(sZiel);
			
			out = new DataOutputStream(fout);
			
			// The file layout is: header, digest, wrapped key, IV, then ciphertext, each field
			// except the ciphertext written as an int length followed by its bytes. Decrypt reads
			// the fields in this same order.
			writeVerwaltungsinfo(out);

			// MessageDigest analysieren und schreiben
			long lPosition = fin.getChannel().position();
			byte[] messageDigest = generateDigest(in);
			writeMessageDigest(out, messageDigest);
			fin.getChannel().position(lPosition);
			
			// AES-Schluessel erzeugen
			SecretKey symKey = generateSymkey();
	
			// Public-Schluessel lesen
			Key publicKey = readKey(sPublicKey);
			
			// Wrapped AES-Schluessel erzeugen
			byte[] wrappedKey = wrapKey(publicKey, symKey);
			
			// Schreibe Wrappedkey in die Ziel-Datei
			writeWrapkey(out, wrappedKey);
			
			// Erstellt ein neues Cipher (Verschluesselungsobjekt)
			Cipher cipher = Cipher.getInstance(XKM_SYM_ALGO_EXTRA, "BC");
			
			// Erzeugt den IV und schreibt ihn in Datenstream out
			byte[] iv = writeIV(out);

			IvParameterSpec initParams = new IvParameterSpec(iv);
		
			cipher.init(Cipher.ENCRYPT_MODE, symKey, initParams);

			// Die Datei verschluesseln
			crypt(in, out, cipher, null);
		}
		catch (IOException exception)
		{
			nRetCode =  CRYPTO_ENCRYPT_IOEXCEPTION;
		}
		catch (NoSuchAlgorithmException e)
		{
			nRetCode = CRYPTO_ENCRYPT_NOSUCHALGO;
		}
		catch (NoSuchProviderException e)
		{
			nRetCode = CRYPTO_ENCRYPT_NOSUCHPROVIDER;
		}
		catch (GeneralSecurityException exception)
		{
			nRetCode =  CRYPTO_ENCRYPT_GENERALEXCEPTION;
		}
		catch (Exception ex)
		{
			nRetCode = CRYPTO_ENCRYPT_EXCEPTION;
		}
		finally
		{
			try
			{
				if (in != null) 
				{
					in.close();
				}
				
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				System.err.println("Warnung: Fehler beim Schliessen eines Input/Output-Streams f\u00fcr die Verschl\u00fcsselung");
			}
		}

		return nRetCode;
	}

	/**************************************************************************/
	/**
	 * Entschluesselt eine Datei. Der RSA-Key muss zu dem Key passen, mit dem verschluesselt wurde
	 * 
	 * @param sPrivateKey
	 * @param sQuelle
	 * @param sZiel
	 * 
	 * @return	Returncode
	 *  
	 */
	public int Decrypt(String sPrivateKey, String sQuelle, String sZiel)
	{
		int nRetCode;
		sErrorMessage = null;
		DataInputStream in = null;
		OutputStream out = null;
		
		nRetCode = initBouncyCastle();
		if (nRetCode != 0)
			return nRetCode;

		try
		{
			in = new DataInputStream(new FileInputStream(sQuelle));

			out = new FileOutputStream(sZiel);
			
			readVerwaltungsinfo(in);
			
			byte[] messageDigest = readMessageDigest(in);
			
			// Lese wrapped-Key
			byte[] wrappedKey = readWrapkey(in);
	
			// Key auslesen
			Key privateKey = readKey(sPrivateKey);
	
			// unwrap the symmetric key
			Key key = unwrapKey(privateKey, wrappedKey);

			// Cipher initialisieren
			Cipher cipher = Cipher.getInstance(XKM_SYM_ALGO_EXTRA, "BC");
			
			byte[] iv = readIV(in);

			IvParameterSpec initParams = new IvParameterSpec(iv);

			// Cipher ist nun bereit
			cipher.init(Cipher.DECRYPT_MODE, key, initParams);
			
			// The digest is taken over the decrypted output, which is the plain data, so it can be
			// compared with the stored hash of the source.
			byte[] computedDigest = crypt(in, out, cipher, MessageDigest.getInstance("SHA-256"));

			// Uses a constant-time comparison. A mismatch still leaves the decrypted file in place
			// and only sets the return code.
			if (MessageDigest.isEqual(messageDigest, computedDigest))
			{
				nRetCode = CRYPTO_NOERROR;
			}
			else
			{
				nRetCode = CRYPTO_DECRYPT_MESSAGEDIGEST;
			}

		}
		catch (IOException exception)
		{
			nRetCode =  CRYPTO_DECRYPT_IOEXCEPTION;
		}
		catch (InvalidKeyException exception)
		{
			nRetCode = CRYPTO_DECRYPT_INVALIDKEY;
			sErrorMessage = "Unpassende Schl\u00fcssel";
		}
		catch (SecurityException exception)
		{
			nRetCode = CRYPTO_DECRYPT_SECURITYEXCEPTION;
			sErrorMessage = "Unpassende Schl\u00fcssel"; 
		} 
		catch (NoSuchAlgorithmException e)
		{
			nRetCode = CRYPTO_DECRYPT_NOSUCHALGO;
		}
		catch (NoSuchProviderException e)
		{
			nRetCode = CRYPTO_DECRYPT_NOSUCHPROVIDER;
		}
		catch (GeneralSecurityException exception)
		{
			nRetCode =  CRYPTO_DECRYPT_GENERALEXCEPTION;
		}
		catch (OutOfMemoryError e)
		{
			nRetCode =  CRYPTO_DECRYPT_MEMORY;
		}
		catch (Exception ex)
		{
			nRetCode = CRYPTO_DECRYPT_EXCEPTION;
		}
		finally
		{
			try
			{
				if (in != null) 
				{
					in.close();
				}
				
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				System.err.println("Warnung: Fehler beim Schliessen eines Input/Output-Streams f\u00fcr die Entschl\u00fcsselung");
			}
		}
		
		return nRetCode;
	}

	/**************************************************************************/
	/**
	 * Verschluesselt bzw. entschluesselt input blockweise und schreibt das Ergebnis in out.
	 *
	 * @param in
	 * @param out
	 * @param cipher
	 * @param md
	 * 
	 * @return Message Digest ueber die Ausgabe (null, wenn nicht gefordert (md = null))
	 * 
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	private byte[] crypt(InputStream in, OutputStream out, Cipher cipher, MessageDigest md) throws IOException, GeneralSecurityException
	{
		sErrorMessage = null;
		// Works in single cipher blocks; a short read is taken as the end of the input.
		int blockSize = cipher.getBlockSize();
		int outputSize = cipher.getOutputSize(blockSize);
		
		byte[] inBytes = new byte[blockSize];
		byte[] outBytes = new byte[outputSize];
		
		int inLength = 0;
		int outLength = 0;

		/*
		 *doFinal() is necessary to return any remaining data in the buffer,
		 *after all calls to update*( operations.
		 */
		while (true)
		{
			// Lade einen Block (blockSize Bytes) von der Quelle
        	inLength = in.read(inBytes);
			
        	// The last partial block is not passed to update; it goes to doFinal below, which adds
        	// or removes the padding.
        	if (inLength != blockSize)
        	{
        		break;
        	}

        	// ver-/entschluesseln
			outLength = cipher.update(inBytes, 0, blockSize, outBytes);

			// weiteren Block schreiben
			out.write(outBytes, 0, outLength);

			if (md != null)
			{
				md.update(outBytes, 0, outLength);
			}
		}

		// An empty final read or end of stream still needs doFinal, so the padding block is
		// written or checked.
		if (inLength > 0)
		{
			// Nun muessen die restlichen (nicht voll) Daten verarbeitet werden
			outBytes = cipher.doFinal(inBytes, 0, inLength);
		}
		else
		{
			outBytes = cipher.doFinal();
		}

		out.write(outBytes);
		
		if (md != null)
		{
			md.update(outBytes);
			return md.digest();
		}
		
		return null;
	}

	/**************************************************************************/
	/**
	 * Erzeugt ein Schluesselpaar und schreibt es in zwei Dateien
	 * 
	 * @param sVerzeichnis		Zielverzeichnis
	 * @param sPublicKeyName	Name der Datei mit den OEffentlichen Schluessel
	 * @param sPrivateKeyName	Name der Datei mit den Privaten Schluessel
	 * 
	 * @return					Returnvalue
	 */
	public int generateKeys(String sVerzeichnis, String sPublicKeyName, String sPrivateKeyName)
	{
		return generateKeys(sVerzeichnis, sVerzeichnis, sPublicKeyName, sPrivateKeyName);
	}
	
	/**************************************************************************/
	/**
	 * Erzeugt ein Schluesselpaar und schreibt es in zwei Dateien
	 * 
	 * @param sPublicVerzeichnis Zielverzeichnis indem der Oeffentliche Schluessel liegt
	 * @param sPrivateVerzeichnis Zielverzeichniss indem der Private Schluessel liegt
	 * @param sPublicKeyName	Name der Datei mit dem OEffentlichen Schluessel
	 * @param sPrivateKeyName	Name der Datei mit dem Privaten Schluessel
	 * 
	 * @return Returnvalue (CRYPTO_ errornumber)
	 */
	public int generateKeys(String sPublicVerzeichnis, String sPrivateVerzeichnis, String sPublicKeyName, String sPrivateKeyName)
	{
		sErrorMessage = null;
		
		// Adds a separator when it is missing so that the file name can simply be appended.
		if (!sPublicVerzeichnis.endsWith("\\") && !sPublicVerzeichnis.endsWith("/"))
			sPublicVerzeichnis += "/";
	
		if (!sPrivateVerzeichnis.endsWith("\\") && !sPrivateVerzeichnis.endsWith("/"))
			sPrivateVerzeichnis += "/";
	
		int rc = initBouncyCastle();
		if (rc != 0)
			return rc;

		try
		{
			// Public and private keys are stored as Java serialized objects; readKey reads them
			// back with readObject.
			KeyPairGenerator pairgen = KeyPairGenerator.getInstance(XKM_ASYM_ALGO, "BC");
			pairgen.initialize(XKM_ASYM_KEYSIZE, new SecureRandom());
			KeyPair keyPair = pairgen.generateKeyPair();
	
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(sPublicVerzeichnis+sPublicKeyName));
			
			out.writeObject(keyPair.getPublic());
			out.close();
	
			out = new ObjectOutputStream(new FileOutputStream(sPrivateVerzeichnis+sPrivateKeyName));
	
			out.writeObject(keyPair.getPrivate());
			out.close();
			
			return CRYPTO_NOERROR;
		}
		catch (NoSuchAlgorithmException e)
		{
			// A missing provider is also reported as NOSUCHALGO.
			return CRYPTO_ENCRYPT_NOSUCHALGO;
		}
		catch (NoSuchProviderException e)
		{
			return CRYPTO_ENCRYPT_NOSUCHALGO;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return CRYPTO_GENKEY_FILENOTFOUND;
		}
		catch (IOException e)
		{
			return CRYPTO_GENKEY_IOEXCEPTION;
		}
	}
	
	public static void main(String[] args) 
	{
		String sPublicKey = args[0];
		String sPrivateKey = args[1];
		String sQuelle = args[2];
		String sZiel = args[3];
		String sZiel2 = args[4];
		int rc1;
		int rc2;
	    
		System.out.println("");
		initBouncyCastle();
		long startTime = System.currentTimeMillis();
		Crypto crypto = new Crypto();
		
		// The loop runs one time; it surrounds the timed encrypt and decrypt round trip.
		for (int i = 0; i < 1; i++)
		{
			System.out.print(".");
			rc1 = crypto.Encrypt(sPublicKey, sQuelle, sZiel);
			if (rc1 != 0)
			{
				System.out.println("Encrypten: " + rc1);
			}

			rc2 = crypto.Decrypt(sPrivateKey, sZiel, sZiel2);
			if (rc2 != 0)
			{
				System.out.println("Decrypten: " + rc2);
			}
		}
		
		long stopTime = System.currentTimeMillis();
		long diffTime = stopTime - startTime;
		// The elapsed milliseconds are formatted as a Date in the default time zone. This gives
		// the right minutes and seconds only when the zone offset is a whole number of hours.
		SimpleDateFormat formatter = new SimpleDateFormat("mm:ss.SSS");
		
		System.out.println("\nDiffTime: " + formatter.format(new Date(diffTime)));
	}
	
}
