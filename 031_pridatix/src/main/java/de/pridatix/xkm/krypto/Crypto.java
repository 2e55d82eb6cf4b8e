package de.pridatix.xkm.krypto;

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
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Crypto {

	/*
	 * Preferred asymmetric algorithm.
	 * <AlgId>RSA-2048</AlgId>
	 */
	public static final String XKM_ASYM_ALGO = "RSA";		// preferred algorithm
	public static final String XKM_ASYM_ALGO_EXTRA = "RSA/ECB/PKCS1PADDING";

	/*
	 * Preferred keysize for key length 2048.
	 */
	public static final int XKM_ASYM_KEYSIZE = 2048;

	/*
	 * Preferred symmetric algorithm (128 variant).
	 */
	public static final String XKM_SYM_ALGO = "AES";
	public static final String XKM_SYM_ALGO_EXTRA = "AES/CBC/PKCS5PADDING";

	/*
	 * Keysize of AES variant 128 .
	 */
	public static final int XKM_SYM_KEYSIZE = 128;

	// verschiedene Fehlerkonstanten
	public static final int CRYPTO_NOERROR =						0;

	public static final int CRYPTO_INIT_EXCEPTION =					1;	// Exception in Initialisierungsphase (BouncyCastle)
	public static final int CRYPTO_INIT_NOSUCHALGO =				2;	// Algorithmus für DIESEN Provider nicht angelegt
	public static final int CRYPTO_INIT_NOSUCHPROVIDER =			3;	// BounceyCastle noch nicht installiert

	public static final int CRYPTO_ENCRYPT_EXCEPTION =				4;	// Exception in Encryption-Phase
	public static final int CRYPTO_ENCRYPT_IOEXCEPTION =			5;	// KG-Verschlüsselung: IOError
	public static final int CRYPTO_ENCRYPT_GENERALEXCEPTION =		6;	// KG-Verschlüsselung; irgendein schwerwiegenderer Kryptofehler...
	public static final int CRYPTO_ENCRYPT_CLASSNOTFOUND =			7;	// KG-Verschlüsselung: Klasse nicht gefunden
	public static final int CRYPTO_ENCRYPT_NOSUCHALGO =				8;	// KG-Verschlüsselung: Problem mit dem Algorithmus (tritt vermutlich nicht auf)
	public static final int CRYPTO_ENCRYPT_NOSUCHPROVIDER =			9;	// KG-Verschlüsselung: Problem mit dem Provider (tritt vermutlich nicht auf)

	public static final int CRYPTO_DECRYPT_EXCEPTION =				10;	// Exception in Decryption-Phase
	public static final int CRYPTO_DECRYPT_IOEXCEPTION =			11;	// KG-Entschlüsselung: IOError
	public static final int CRYPTO_DECRYPT_GENERALEXCEPTION =		12;	// KG-Entschlüsselung; irgendein schwerwiegenderer Kryptofehler...
	public static final int CRYPTO_DECRYPT_CLASSNOTFOUND =			13;	// KG-Entschlüsselung: Klasse nicht gefunden
	public static final int CRYPTO_DECRYPT_NOSUCHALGO =				14;	// KG-Entschlüsselung: Problem mit dem Algorithmus (tritt vermutlich nicht auf)
	public static final int CRYPTO_DECRYPT_NOSUCHPROVIDER =			15;	// KG-Entschlüsselung: Problem mit dem Provider (tritt vermutlich nicht auf)
	public static final int CRYPTO_DECRYPT_INVALIDKEY =				16;	// KG-Entschlüsselung: entweder der öffentliche oder private Schlüssel wird nicht anerkannt
	public static final int CRYPTO_DECRYPT_SECURITYEXCEPTION =		17;	// KG-Entschlüsselung: SecurityException
	public static final int CRYPTO_DECRYPT_MEMORY =					18;	// KG-Entschlüsselung: OutOfMemoryError
	public static final int CRYPTO_DECRYPT_MESSAGEDIGEST =			19;	// KG-Entschlüsselung: der errechnete Message-Digest entspricht nicht dem mitgesendeten

	public static final int CRYPTO_GENKEY_FILENOTFOUND =			20;	// File not Found bei der Schlüsselgenerierung
	public static final int CRYPTO_GENKEY_IOEXCEPTION =				21;	// IOException bei der Schlüsselgenerierung

	// achtung: die Fehler 7 und 13 sind doch nicht gemeint

	private static boolean isInitialized = false;				// BouncyCastle noch nicht initialisiert

	// bei decrypt zuletzt verwendete private Schlüsseldatei
	String sLastusedPrivateKey = "";

	/**
	 * Liefert den bei der letzten Entschlüsselung verwendeten private
	 * Schlüssel zurück. Im Fall des decrypt mit einem Schlüssel-Bund
	 * ist es nämlich hinterher nicht erkennbar, welcher von den
	 * privaten Schlüsseln verwendet wurde.
	 * @return das Filename des privaten Schlüssels
	 */
	public String getLastusedPrivateKey(){
		return sLastusedPrivateKey;
	}

	/**
	 * Der JCA-Krypto-Provider wird initialisiert
	 * @return Fehlercode (0 = OK)
	 */
	public static int initBouncyCastle(){
		/*
		 * Do this only once.
		 */
		if (!isInitialized){
			try{
				Security.addProvider(new BouncyCastleProvider());
				// Only obtaining the cipher is tested; an exception means the provider or RSA is
				// unusable.
				Cipher.getInstance(XKM_ASYM_ALGO,"BC");		// Test, ob der benötigte Asym. Algo. abrufbar ist; Exceptions bedeuten, daß er nicht geht
				isInitialized = true;
			}catch(NoSuchProviderException exception){	// no BC provider installed
				//		Here that means that BouncyCastle is missing.
				return CRYPTO_INIT_NOSUCHPROVIDER;
			}catch (NoSuchAlgorithmException exception){	// RSA not provided by BC
				//		Here that means the RSA not supported...
				return CRYPTO_INIT_NOSUCHALGO;
			}catch (Exception ex){
				return CRYPTO_INIT_EXCEPTION;
			}
		}
		return CRYPTO_NOERROR;
	}

	/**
	 * Generates a random key for use with specified symmetric algorithm.
	 * @return der erzeugte symmetrische Schlüssel
	 */
	private SecretKey generateSymkey() throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator keygen = KeyGenerator.getInstance(XKM_SYM_ALGO,"BC");
		keygen.init(XKM_SYM_KEYSIZE,new SecureRandom());
		SecretKey symmetricKey = keygen.generateKey();
		return symmetricKey;
	}

	/**
	 * Reads the public/private key from the specified file name into
	 * an asymmetric key instance.
	 * @param sPublicKey
	 * @return Schlüsselklasse
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private Key readKey(String sPublicKey) throws FileNotFoundException, IOException, ClassNotFoundException{
		ObjectInputStream keyIn = new ObjectInputStream(new FileInputStream(sPublicKey));
		Key publicKey = (Key)keyIn.readObject();
		keyIn.close();
		return publicKey;
	}

	/**
	 * Der symmetrische Schlüssel wird mit dem Public-Key verpackt
	 * @param publicKey
	 * @param symkey
	 * @return verpackter Schlüssel
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws IllegalBlockSizeException
	 */
	private byte[] wrapKey(Key publicKey, SecretKey symkey) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException{
		Cipher cipher = Cipher.getInstance(XKM_ASYM_ALGO_EXTRA, "BC");
		cipher.init(Cipher.WRAP_MODE, publicKey);
		byte[] wrappedKey = cipher.wrap(symkey);
		return wrappedKey;
	}

	/**
	 * Der WRAPPED-Key wird mit dem Private-Key entpackt
	 * @param privateKey
	 * @param wrappedKey
	 * @return entpackter symmetrischer Schlüssel
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 */
	private Key unwrapKey(Key privateKey, byte[] wrappedKey) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException{
		Cipher cipher = Cipher.getInstance(XKM_ASYM_ALGO_EXTRA, "BC");
		cipher.init(Cipher.UNWRAP_MODE, privateKey);
		// The unwrapped key is built under the full transformation name rather than plain "AES".
		Key key = cipher.unwrap(wrappedKey, XKM_SYM_ALGO_EXTRA, Cipher.SECRET_KEY);
		return key;
	}

	/**
	 * This method is required to write the wrapped symmetrical Key
	 * into the encrypted document.
	 *
	 * @param out
	 * @param wrappedKey
	 * @throws IOException
	 */
	private void writeWrapkey(DataOutputStream out, byte[] wrappedKey) throws IOException{
		out.writeInt(wrappedKey.length);			// write the length of the wrappedKey
		out.write(wrappedKey);						// write the wrappedKey
	}

	/**
	 * Liefert den symmetrischen gewrappten Schlüssel!!!
	 * @param in
	 * @return gewrappter Schlüssel
	 * @throws IOException
	 */
	private byte[] readWrapkey(DataInputStream in) throws IOException{	// don't close the stream!!!
		int length = readLength(in);		// get the length of the wrappedKey
		byte[] wrappedKey = new byte[length];	// put the wrappedKey into the byte array (w/ correct size)
		in.readFully(wrappedKey,0,length);
		return wrappedKey;
	}

	/**
	 * Liest eine Längenangabe aus dem Stream und prüft, ob sie
	 * nicht negativ ist und die restlichen Bytes im Stream nicht übersteigt.
	 * @param in
	 * @return Länge
	 * @throws IOException
	 */
	private int readLength(DataInputStream in) throws IOException{
		int length = in.readInt();
		// available() bounds the length by what the stream reports as readable now; on a file
		// stream that is the remaining file size, so a corrupt length fails here instead of
		// allocating a huge array.
		if (length < 0 || length > in.available())
			throw new IOException("Ungültige Längenangabe: " + length);
		return length;
	}

	/**
	 * Liest den MessageDigest von der übergebenen Position aus dem Stream.
	 *
	 * @param in
	 * @return MessageDigest
	 * @throws IOException
	 */
	private byte[] readMessageDigest(DataInputStream in) throws IOException{
		int length = readLength(in);						// get the length of the Message Digest
		byte[] messageDigest = new byte[length];		// put the messageDigest into the byte array (with correct size)
		in.readFully(messageDigest,0,length);
		return messageDigest;
	}


	/**
	 * Writes the Message digest to the outputstream.
	 * This is needed prior to creating the real encrypted
	 * information.
	 *
	 * @param out
	 * @param messageDigest
	 * @throws IOException
	 */
	private void writeMessageDigest(DataOutputStream out, byte[] messageDigest) throws IOException{
		out.writeInt(messageDigest.length);			// write the length of the messageDigest
		out.write(messageDigest);
	}

	/**
	 * Generates and returns the MessageDigest for the document
	 * in an InputStream.
	 * @param is
	 * @return MessageDigest
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 * @throws NoSuchProviderException
	 */
	private byte[] generateDigest(InputStream is) throws NoSuchAlgorithmException, IOException, NoSuchProviderException{
		MessageDigest md = MessageDigest.getInstance("SHA-256","BC");
		int blockSize = 8192;
		byte[] inBytes = new byte[blockSize];
		byte[] digest;
		int inLength=0;
		do{
			// A short read (fewer than 8192 bytes) ends the loop, so a stream that can return
			// partial blocks before its end would be hashed only up to that point; on a file
			// stream a short read means end of file. -1 at end adds nothing.
			inLength = is.read(inBytes);
			if (inLength != blockSize) {
				if (inLength > 0)
					md.update(inBytes,0,inLength);
				break;
			}
			md.update(inBytes);
		}while(true);
		digest = md.digest();
		return digest;
	}

	private byte[] readIV(DataInputStream in) throws IOException{
		int ivlen = readLength(in);
		byte[] iv = new byte[ivlen];
		in.readFully(iv,0,ivlen);
		return iv;
	}

	private byte[] writeIV(DataOutputStream out) throws IOException{
		// 16 bytes matches the AES block size required by CBC.
		byte[] iv = new byte[16];
		(new java.security.SecureRandom()).nextBytes(iv);
		out.writeInt(iv.length);
		out.write(iv);
		return iv;
	}

	/**
	 * Liest den Verwaltungsblock aus dem Stream.
	 * @param in
	 * @return Byte-Array mit dem Verwaltungsblock
	 * @throws IOException
	 */
	private byte[] readVerwaltungsinfo(DataInputStream in) throws IOException{
		int len = readLength(in);
		byte[] b = new byte[len];
		in.readFully(b);
		return b;
	}

	/**
	 * Schreibt den Verwaltungsblock als separate Info in den Stream.
	 * @param out
	 * @return Byte-Array des geschriebenen Verwaltungsblocks
	 * @throws IOException
	 */
	private byte[] writeVerwaltungsinfo(DataOutputStream out) throws IOException{
		// Fixed 128-byte block; only the first three bytes carry "1.0", the rest stay zero.
		int len=128;
		byte[] b=new byte[len];
		out.writeInt(len);
		b[0] = '1';
		b[1] = '.';
		b[2] = '0';
		out.write(b);
		return b;
	}

	/**
	 * Verschlüsselt ein Input-File mit dem übergebenen
	 * Public key (Filename).
	 * @param sPublicKey
	 * @param sQuelle
	 * @param sZiel
	 * @return Fehlercode (0 == OK)
	 */
	public int encrypt(
			String sPublicKey, 			// Schlüsseldatei = public key
			String sQuelle,				// Input-File
			String sZiel				// Output-File
	){


		InputStream in = null;
		DataOutputStream out  = null;

		int nRetCode;

		nRetCode = initBouncyCastle();
		if (nRetCode!=CRYPTO_NOERROR)
			return nRetCode;

		try {
			/*
			 * Simply open the file.
			 * The FileInputStream gets wrapped by a DataInputStream
			 */
			FileInputStream fin = new FileInputStream(sQuelle);  // das input-file; kein Buffer
			in = new DataInputStream(fin);

			/*
			 * Open the output stream
			 */
			FileOutputStream fout = new FileOutputStream(sZiel); // das output-file; kein Buffer
			out = new DataOutputStream(fout);

			/*
			 * just a verwaltungsinfo... at least a '1'
			 */
			writeVerwaltungsinfo(out);

			// Position of the input file before hashing; the input stream has not been read yet,
			// so this is normally 0.
			long lPosition = fin.getChannel().position();

			/*
			 * in order to let the decryption side check if the decryption succeeded it
			 * needs the original message digest, which is stored before the real
			 * document
			 */
			byte[] messageDigest = generateDigest(in);					// digest is generated - last value
			writeMessageDigest(out, messageDigest);
			// The digest pass consumed the whole input, so the channel is rewound to the position
			// after the header write; without this the cipher would see an empty input and encrypt
			// only padding.
			fin.getChannel().position(lPosition);						// und zurücksetzen

			SecretKey symKey = generateSymkey();

			Key publicKey = readKey(sPublicKey);

			byte[] wrappedKey = wrapKey(publicKey,symKey);
			writeWrapkey(out, wrappedKey);

			Cipher cipher = Cipher.getInstance(XKM_SYM_ALGO_EXTRA, "BC");
			byte[] iiv = this.writeIV(out);								// zufälliges IV wird in die Datei geschrieben

			/*
			 * Initialize the Cipher.
			 */
			cipher.init(Cipher.ENCRYPT_MODE, symKey,new IvParameterSpec(iiv));

			/*
			 * Initialize the crypting. This actually starts reading from the
			 * inputstream and writes to the outputstream!
			 */
			if (!crypt(in, out, cipher, null))
				return CRYPTO_ENCRYPT_EXCEPTION;
		}catch (FileNotFoundException exception) {
			return CRYPTO_ENCRYPT_IOEXCEPTION;
		}catch (IOException exception) {
			return CRYPTO_ENCRYPT_IOEXCEPTION;
		}catch (NoSuchAlgorithmException exception){
			return CRYPTO_ENCRYPT_NOSUCHALGO;
		}catch (NoSuchProviderException exception){
			return CRYPTO_ENCRYPT_NOSUCHPROVIDER;
		}catch (GeneralSecurityException exception) {
			return CRYPTO_ENCRYPT_GENERALEXCEPTION;
		}catch (Exception ex) {
			return CRYPTO_ENCRYPT_EXCEPTION;
		}finally{
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}catch (IOException e){
				System.err.println("Warnung: Fehler beim Schliessen eines Input/Output-Streams für die Verschlüsselung");
			}
		}
		return CRYPTO_NOERROR;
	}

	/*
	 * der beim Entschlüsseln neu errechnete digest
	 * (muss dann verglichen werden mit dem im verschlüsselten File mitgesendeten)
	 */
	private byte[] messageDigest2=null;

	/**
	 * Entschlüsselt ein Input-File mit dem übergebenen private key.
	 * Ab der Anzahl mehr als einem Schlüssel-File muss ein einheitliches
	 * Namensschema vorliegen, daß es erforderlich macht, daß der sPrivateKey
	 * nicht direkt bereits den kompletten Querverweis auf den privaten Schlüssel
	 * enthält, sondern nur den Dateinamen-Anfang.
	 *
	 * @param sPrivateKey		OHNE Nummer private Schlüsseldatei = private key-ANFANG
	 * @param schluesselBund,	Namensenden der privaten Schlüsseldateien (null = nur sPrivateKey)
	 * @param sQuelle			Input-File
	 * @param sZiel				Output-File
	 * @return Fehlercode (0 == OK)
	 */
	public int decrypt(
			String sPrivateKey, 					// Schlüsseldatei = private key
			ArrayList<String> schluesselBund,		// der Schlüsselbund
			String sQuelle,							// Input-File
			String sZiel							// Output-File
	){

		DataInputStream in = null;
		OutputStream out  = null;
		boolean bOnce;
		int nTimes,i;
		boolean bOkay;

		int nRetCode = initBouncyCastle();
		if (nRetCode!=CRYPTO_NOERROR) return nRetCode;
		bOnce = schluesselBund==null;
		nTimes = bOnce?1:schluesselBund.size();

		// Placeholder that is only returned if the loop body never runs, e.g. an empty key ring
		// gives nTimes 0.
		nRetCode = 4711;
		// Each attempt reopens input and output, so a failed key leaves no partial state in the
		// streams; the output file is truncated again on every try.
		for (i=0;i<nTimes;i++){
			try {
				/*
				 * Simply open the file.
				 * The FileInputStream gets wrapped by a DataInputStream
				 */
				in = new DataInputStream(
						new FileInputStream(sQuelle)); // input-Stream

				/*
				 * Open the output stream
				 */
				out = new FileOutputStream(sZiel);

				/*
				 * just a verwaltungsinfo... at least a '1'
				 */
				readVerwaltungsinfo(in);

				/*
				 * in order to let the decryption side check if the decryption succeeded it
				 * needs the original message digest, which is stored before the real
				 * document
				 */
				byte[] messageDigest = readMessageDigest(in);		// read the already existing digest
				byte[] wrappedKey = readWrapkey(in);

				Key privateKey;
				// With a key ring the file name is the prefix plus the ring entry, e.g. "key" +
				// "_2" gives "key_2". The name stays set even when that key fails.
				sLastusedPrivateKey = sPrivateKey;
				if (!bOnce)
					// open all keys and try to
					// unwrap the key with any of them
					sLastusedPrivateKey+= schluesselBund.get(i);
				privateKey = readKey(sLastusedPrivateKey);
				Key key = unwrapKey(privateKey,wrappedKey);
				Cipher cipher = Cipher.getInstance(XKM_SYM_ALGO_EXTRA, "BC");
				byte ivv[] = this.readIV(in);							// IV kommt aus Datei, nicht vom Schlüsselbund
				/*
				 * Initialize the cipher for decryption.
				 */
				cipher.init(Cipher.DECRYPT_MODE, key,new IvParameterSpec(ivv));
				bOkay = crypt(in,out,cipher,MessageDigest.getInstance("SHA-256"));
				/*
				 * messageDigest ist der empfangene, der neu
				 * errechnete ist in messageDigest2 enthalten
				 */
				if(MessageDigest.isEqual(messageDigest,messageDigest2)){
					// capture errors in transfer
					if (bOnce){
						if (bOkay)
							nRetCode = CRYPTO_NOERROR;
						break;
					}
					// With a key ring a cipher failure on this key moves on to the next entry; a
					// digest mismatch instead ends the loop at once.
					if (!bOkay)
						continue;
					nRetCode = CRYPTO_NOERROR;
					break;
				}else{
					nRetCode = CRYPTO_DECRYPT_MESSAGEDIGEST;
					break;
				}
			// bei Fehlern wird der nächste Schlüssel versucht
			}catch (IOException exception) {
				nRetCode = CRYPTO_DECRYPT_IOEXCEPTION;
			}catch (InvalidKeyException exception){
				nRetCode = CRYPTO_DECRYPT_INVALIDKEY;
			}catch (SecurityException exception){
				nRetCode = CRYPTO_DECRYPT_SECURITYEXCEPTION;
			}catch (NoSuchAlgorithmException exception){
				nRetCode = CRYPTO_DECRYPT_NOSUCHALGO;
			}catch (NoSuchProviderException exception){
				nRetCode = CRYPTO_DECRYPT_NOSUCHPROVIDER;
			}catch (GeneralSecurityException exception) {
				nRetCode = CRYPTO_DECRYPT_GENERALEXCEPTION;
			}catch (OutOfMemoryError  exception) {
				nRetCode = CRYPTO_DECRYPT_MEMORY;
			}catch (Exception ex) {
				nRetCode = CRYPTO_DECRYPT_EXCEPTION;
			}finally{
				try {
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				}catch (IOException e){
					System.err.println("Warnung: Fehler beim Schliessen eines Input/Output-Streams für die Entschlüsselung");
				}
			}
		}
		return nRetCode;
	}

	/**
	 * Ver- bzw. entschlüsselt den Stream blockweise. Ist ein MessageDigest
	 * übergeben, wird der Digest der Ausgabe in messageDigest2 abgelegt.
	 *
	 * @param in
	 * @param out
	 * @param cipher
	 * @param md
	 * @return false bei einem Fehler
	 */
	private boolean crypt(InputStream in,
			OutputStream out,
			Cipher cipher,
			MessageDigest md)
	{
		int blockSize = cipher.getBlockSize();
		// Output buffer sized for one input block so update never overflows it.
		int outputSize = cipher.getOutputSize(blockSize);
		byte[] inBytes = new byte[blockSize];
		byte[] outBytes = new byte[outputSize];
		int inLength = 0;
		int outLength = 0;							// das IV wurde schon ganz am Anfang des Streams geschrieben

		try {											// Abbruch bei Exception
			do{
				inLength = in.read(inBytes);
				// A read shorter than one cipher block leaves the loop; the leftover bytes go to
				// doFinal, which adds or strips the padding.
				if (inLength != blockSize)
					break;			// back out of the loop...
				// process the data
				outLength = cipher.update(inBytes,	0,	blockSize,	outBytes);
				out.write(outBytes,0,outLength);
				if (md != null)
					md.update(outBytes,0,outLength);
			}while(true);

			if (inLength > 0) {			// remaining !!! do final!!!
				outBytes = cipher.doFinal(inBytes,	0,	inLength);
			}else
				outBytes = cipher.doFinal();
			out.write(outBytes);			// write the result
		}catch (Exception e){
			return false;
		}
		// The digest covers the plaintext written during decryption, so it can be compared with
		// the one stored ahead of the ciphertext.
		if (md != null) {
			md.update(outBytes);
			messageDigest2 = md.digest();		// Digest ausgeben
		}else
			messageDigest2 = null;			// Wenn verschlüsselt wird oder es kein Messagedigest ist
		return true;
	}

	/**
	 * Erzeugt Schlüssel-Paare für die asymmetrische Verschlüsselung.
	 * @param sVerzeichnis
	 * @param sPublicKeyName
	 * @param sPrivateKeyName
	 * @return Fehlercode (0 == OK)
	 */
	public int generateKeys(String sVerzeichnis,String sPublicKeyName, String sPrivateKeyName){		// Schlüssel in einem Verzeichnis sammeln
		return generateKeys(sVerzeichnis,sVerzeichnis,sPublicKeyName,sPrivateKeyName);
	}

	/**
	 * Erzeugt Schlüssel-Paare für die asymmetrische Verschlüsselung.
	 * Die private und Public-Files kommen in unterschiedliche Verzeichnisse!
	 * @param sPublicVerzeichnis
	 * @param sPrivateVerzeichnis
	 * @param sPublicKeyName
	 * @param sPrivateKeyName
	 * @return Fehlercode (0 == OK)
	 */
	public int generateKeys(String sPublicVerzeichnis,
			String sPrivateVerzeichnis,
			String sPublicKeyName,
			String sPrivateKeyName){
		// A separator is appended only if the directory has none, so the file name is simply
		// concatenated.
		if (!sPublicVerzeichnis.endsWith("\\") 	&&						// Eventuelle / ergänzen (Windows / dos)
				!sPublicVerzeichnis.endsWith("/"))
			sPublicVerzeichnis+="/";
		if (!sPrivateVerzeichnis.endsWith("\\") 	&&						// Eventuelle / ergänzen (Windows / dos)
				!sPrivateVerzeichnis.endsWith("/"))
			sPrivateVerzeichnis+="/";

		final int nRetCode = initBouncyCastle();
		if(nRetCode!=CRYPTO_NOERROR)
			return nRetCode;
		try{
			KeyPairGenerator pairgen = KeyPairGenerator.getInstance(XKM_ASYM_ALGO,	"BC");
			// Key size fixed at 2048, the same value as XKM_ASYM_KEYSIZE.
			pairgen.initialize(2048, new SecureRandom());		// muss IMMER 2048 sein

			KeyPair keyPair = pairgen.generateKeyPair();

			// die Schlüsselfiles werden in die übergebenen Verzeichnisse geschrieben

			ObjectOutputStream out = new ObjectOutputStream(	// public
					new FileOutputStream(sPublicVerzeichnis+sPublicKeyName));
			out.writeObject(keyPair.getPublic());
			out.close();

			out = new ObjectOutputStream(new FileOutputStream(	// private
					sPrivateVerzeichnis+sPrivateKeyName));
			out.writeObject(keyPair.getPrivate());
			out.close();
		}catch (NoSuchAlgorithmException exception) {
			// Key generation reports provider and algorithm problems with the encrypt code 8.
			return CRYPTO_ENCRYPT_NOSUCHALGO;
		}catch (NoSuchProviderException exception) {
			return CRYPTO_ENCRYPT_NOSUCHALGO;
		}catch (FileNotFoundException exception) {
			return CRYPTO_GENKEY_FILENOTFOUND;
		}catch (IOException exception) {
			return CRYPTO_GENKEY_IOEXCEPTION;
		}
		return CRYPTO_NOERROR;
	}


	/******************************************************************************/
	/**************************    M   A   I   N    *******************************/
	/******************************************************************************/

	/**
	 * Testlauf: verschlüsselt und entschlüsselt eine Datei und gibt die Laufzeit aus.
	 * @param args public key, private key, Quelle, Ziel, Ziel der Entschlüsselung
	 */
	public static void main(String[] args) {
		String 	sPublicKey				=args[0],
		sPrivateKey				=args[1],
		sQuelle					=args[2],
		sZiel					=args[3],
		sZiel2					=args[4];
		System.out.println("");
		initBouncyCastle();
		long _strtTime = System.currentTimeMillis();
		Crypto crypto = new Crypto();
		int i=0;
		// One encrypt/decrypt round; the elapsed time is printed as minutes:seconds.millis.
		for (;i < 1; i++){
			System.out.print(".");
			int nRetCode = crypto.encrypt(sPublicKey,sQuelle,sZiel);
			if (nRetCode!=CRYPTO_NOERROR)
				System.out.println("Encrypten: " + nRetCode);
			nRetCode = crypto.decrypt(sPrivateKey,null,sZiel,sZiel2);
			if (nRetCode!=CRYPTO_NOERROR)
				System.out.println("Decrypten: " + nRetCode);
		}
		long _stopTime = System.currentTimeMillis(); // stop time
		long _diffTime = (_stopTime - _strtTime);
		// The duration is formatted as a Date; mm:ss.SSS shows it correctly for runs under one
		// hour.
		SimpleDateFormat _formatter = new SimpleDateFormat ("mm:ss.SSS");
		System.out.println("\nDiffTime: " + _formatter.format(new Date(_diffTime)));
	}
}
