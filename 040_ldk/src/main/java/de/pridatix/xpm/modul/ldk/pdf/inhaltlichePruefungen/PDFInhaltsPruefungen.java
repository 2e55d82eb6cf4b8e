/*
 * Checks the contents of PDF form fields and reports each problem by adding a coded message to the
 * MeldungPool singleton. The checks do not stop at the first failure. Field objects come from the
 * inherited pdfFelder; the checks specific to Muster10 and Muster10A cast it to those types. The
 * BSNR checks go through checkBsnr, which picks one rule set from format, ASV, TSS and SAPV flags.
 * The LANR and ASV team number checks use a check digit with alternating weights of 4 and 9.
 * pruefeBsnr stores asvFall in a field, and pruefeLanr reads it later, so the two share state
 * across calls.
 */
package de.pridatix.xpm.modul.ldk.pdf.inhaltlichePruefungen;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.core.util.KV_Bezirksstellen;
import de.pridatix.xpm.modul.ldk.pdf.PDFAllgemeinPruefungen;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10A;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.util.Store;
import org.bouncycastle.util.StoreException;

public class PDFInhaltsPruefungen extends PDFAllgemeinPruefungen {
	protected static final Logger logger_ =  LogManager.getLogger(PDFInhaltsPruefungen.class);
	/**
	 * Set only by pruefeBsnr. Until that method runs it keeps its previous value, or false on a
	 * new instance.
	 */
	private boolean asvFall;

	private File pdfFile;
	
	/**
	 * Sets only the document and the message pool. pdfFelder must already be available from the
	 * superclass before any check runs, or the getters on it fail.
	 */
	public PDFInhaltsPruefungen(PDDocument pdfDocument) {
		super.pdfDocument = pdfDocument;
		m_MeldungPool = MeldungPool.getInstance();
	}
	
	/**
	 * The Weitere_Kennzeichen value picks the case: "1" means ASV, "7" means TSS, and any other
	 * value or a missing field sets neither. A BSNR starting with "74" marks SAPV independently of
	 * that value. If the BSNR field is missing, nothing is reported, but asvFall has still been
	 * reset or set.
	 */
	public void pruefeBsnr() throws XPMException {
		PDField pdFieldBsnr = pdfFelder.getBetriebsstaettennummer_0000().getPdField();
		PDField pdFieldWeitereKennz = pdfFelder.getWeitere_Kennzeichen_0000().getPdField();
		
		// tssFall and sapvFall are locals; asvFall is the field that pruefeLanr reads.
		asvFall = false;
		boolean tssFall = false;
		boolean sapvFall = false;
		
		if (pdFieldWeitereKennz != null) {
			final String kennz = pdFieldWeitereKennz.getValueAsString();
			if("1".equals(kennz)) {
				asvFall = true;
			} else if("7".equals(kennz)) {
				tssFall = true;
			}
		} 
		
		if( pdFieldBsnr != null) {
			final String bsnr = pdFieldBsnr.getValueAsString();
			final String pdfFeldName = pdfFelder.getBetriebsstaettennummer_0000().getName();
			
			if (bsnr.startsWith("74")) {
				sapvFall = true;
			}
			checkBsnr(bsnr, pdfFeldName, sapvFall, tssFall, asvFall);
		}
	}

	/**
	 * Expects at least two characters; checkBsnr only passes nine-digit strings. Example
	 * "001234567": the first eight digits weighted 4,9,4,9,4,9,4,9 give 0+0+4+18+12+36+20+54=144.
	 * 144 % 10 = 4, and 10-4 = 6. The last digit is 7, so KV-002 is reported.
	 */
	public final void pruefeAsvTeamNummer(final String asvTeamValue, final String sFeld) throws XPMException {
		
		final char[] asvTeamNrCharArray = asvTeamValue.toCharArray();
		
		// A prefix other than "00" is reported at once, and the check digit is then skipped.
		if(!(asvTeamNrCharArray[0] == '0' && asvTeamNrCharArray[1] == '0')) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-002",asvTeamValue, sFeld);
			return;
		}
		
		int summe = 0;
		
		for(int i = 0; i < (asvTeamNrCharArray.length - 1); i++) {
			int asvTeamNrZiffer = Character.getNumericValue(asvTeamNrCharArray[i]);
			int ergebnisZiffer = 0;	
			if(( i % 2) == 0) {
				ergebnisZiffer = 4 * asvTeamNrZiffer;
			} else {
				ergebnisZiffer = 9 * asvTeamNrZiffer;
			}
			summe+=ergebnisZiffer;
		}
		
		// Reads the last character as a digit by subtracting '0'.
		final int pruefziffer = asvTeamNrCharArray[asvTeamNrCharArray.length-1] - '0';
		int ermitteltePruefziffer = 10 - (summe % 10);
		
		// A sum ending in 0 would give 10, which no single digit can equal, so it is mapped to 0.
		if(ermitteltePruefziffer == 10) {
			ermitteltePruefziffer = 0;
		}
		
		if(ermitteltePruefziffer != pruefziffer) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-002",asvTeamValue, sFeld);
		}
	} 

	/**
	 * The whole value must be exactly nine digits. An empty field therefore also triggers KV-013.
	 */
	public void pruefeKostentraegerKennung() throws XPMException {
		final PDField kostKenn = pdfFelder.getKostentraegerkennung_4111().getPdField();
		if(kostKenn != null) {
			final String kostKennStr = kostKenn.getValueAsString();
			if(!kostKennStr.matches("\\d{9}")) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-KV-013", kostKennStr);
			}
		}
	}

	/**
	 * Each field is checked only if it exists. String.matches must match the whole value. A
	 * trailing "|" in a pattern adds an empty alternative, which accepts "".
	 */
	public void pruefeStatusfeldWB() throws XPMException {
		final PDField versArt = pdfFelder.getVersichertenart_3108().getPdField();
		final PDField besPG = pdfFelder.getBesonderePersonengruppe_4131().getPdField();
		final PDField dmpKenn = pdfFelder.getDmp_Kennzeichnung_4132().getPdField(); 
		final PDField weitereKenn = pdfFelder.getWeitere_Kennzeichen_0000().getPdField();
		final PDField druckposition29 = pdfFelder.getDruckposition29_0000().getPdField();

		String versArtString = null;
		String besPGString = null;
		String dmpKennString = null;
		String weitereKennString = null;
		String druckposition29String = null;
		
		if (versArt != null) {
			versArtString = versArt.getValueAsString();
		}
		if (besPG != null) {
			besPGString = besPG.getValueAsString();
		}
		if (dmpKenn != null) {
			dmpKennString = dmpKenn.getValueAsString();
		}
		if (weitereKenn != null) {
			weitereKennString = weitereKenn.getValueAsString();
		}
		if (druckposition29 != null) {
			druckposition29String = druckposition29.getValueAsString();
		}

		// This pattern has no empty alternative, so an empty Versichertenart is reported.
		if(versArtString!=null && !versArtString.matches("1|3|5")) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-006", 
					pdfFelder.getVersichertenart_3108().getName(), versArtString, "1|3|5");
		}
		if( besPGString!=null && !besPGString.matches("00|04|06|07|08|09|")) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-006", 
					pdfFelder.getBesonderePersonengruppe_4131().getName(), besPGString, "00|04|06|07|08|09 oder leer");
		}
		if( dmpKennString!=null && !dmpKennString.matches("00|01|02|03|04|05|06|07|08|09|")) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-006", 
					pdfFelder.getDmp_Kennzeichnung_4132().getName(), dmpKennString,"00|01|02|03|04|05|06|07|08|09 oder leer");
		}
		// Empty values are excluded before matching, so the trailing empty alternative is never
		// what lets a value pass.
		if( weitereKennString!=null && !weitereKennString.isEmpty() &&  !weitereKennString.matches("0|1|7|")) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-006", 
					pdfFelder.getWeitere_Kennzeichen_0000().getName(), weitereKennString, "0|1|7 oder leer");
		}
		if(druckposition29String!=null && !druckposition29String.isEmpty()  && !druckposition29String.matches("0|")) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-006", 
					pdfFelder.getDruckposition29_0000().getName(), druckposition29String, "0 oder leer");
		}
	}
	
	/**
	 * Throws ClassCastException unless pdfFelder is a FormularfelderMuster10. Unlike pruefeBsnr,
	 * the case comes only from the BSNR prefix: "74" means SAPV, "35" means TSS and "00" means
	 * ASV. At most one flag can be true. An empty value is skipped without a message.
	 */
	public void pruefeBsnrErstveranlasser() throws XPMException {
		PDField pdFieldBsnr = ((FormularfelderMuster10) pdfFelder).getErstveranlasser_BSNR_0000().getPdField();
		
		if(pdFieldBsnr != null) {
			final String bsnr = pdFieldBsnr.getValueAsString();
			if(!bsnr.isEmpty()) {
				final String pdfFeldName = ((FormularfelderMuster10) pdfFelder).getErstveranlasser_BSNR_0000().getName();
				boolean sapvFall = false;
				boolean tssFall = false;
				boolean asvFall = false;
				
				if (bsnr.startsWith("74")) {
					sapvFall = true;
				}
				if (bsnr.startsWith("35")) {
					tssFall = true;
				}
				if(bsnr.startsWith("00")) {
					asvFall = true;
				}
				checkBsnr(bsnr, pdfFeldName, sapvFall, tssFall, asvFall);
			}
		}
	}
	
	/**
	 * Checks the format first and reports KV-001 unless the value has exactly nine digits. After
	 * that, ASV takes precedence over TSS, and TSS over SAPV. Only one branch runs, so a SAPV or
	 * TSS value that passes its own rule is not checked against the first two digits. If TSS and
	 * SAPV are both set (kennz "7" with BSNR "74..."), the TSS branch reports KV-004, because the
	 * value cannot also start with "35".
	 */
	private void checkBsnr(final String bsnr, final String pdfFeldName, 
			final boolean sapvFall, final boolean tssFall, final boolean asvFall) throws XPMException {
			
			if(bsnr.length() >= 9 && bsnr.matches("\\d{9}")) {
				if(asvFall) {
					pruefeAsvTeamNummer(bsnr, pdfFeldName);
				} else if(tssFall && (!bsnr.startsWith("35") ||
							!KV_Bezirksstellen.checkIfValueInEnum(bsnr.substring(2, 4)))) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-KV-004",bsnr, pdfFeldName);
				} else if (sapvFall && ( 
						!("63".equals(bsnr.subSequence(7, 9)) ) || 
						!KV_Bezirksstellen.checkIfValueInEnum(bsnr.substring(2, 4)))) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-KV-014",bsnr, pdfFeldName);
				} else if(!tssFall && !sapvFall && 
						!KV_Bezirksstellen.checkIfValueInEnum(bsnr.substring(0, 2))) {
					m_MeldungPool.addMeldung("KBV-PDFLDT-KV-003", bsnr, pdfFeldName);
				}
			} else {
				m_MeldungPool.addMeldung("KBV-PDFLDT-KV-001",bsnr, pdfFeldName);
			} 	
	}

	/**
	 * Values shorter than seven characters return false without a message. Only the first seven
	 * characters count. Example "123456601": 1*4+2*9+3*4+4*9+5*4+6*9 = 144, and 144 % 10 = 4,
	 * giving a check digit of 10-4 = 6. Character 6 is '6', so the method returns true.
	 */
	public boolean pruefeLanrPrüfziffer(final String sNr, final String sFeld) throws XPMException {
		if (sNr.length() < 7) {
			return false;
		}

		/** Prüfung **/
		long summe = 0;
		int i;
		for (i = 0; i < 6; i++) {
			if ((i % 2) == 0)
				summe += 4 * intValue(sNr.charAt(i));
			else
				summe += 9 * intValue(sNr.charAt(i));
		}
		// A remainder of 0 stays 0. Any other remainder r becomes 10-r.
		summe = summe % 10;
		if (summe != 0)
			summe = 10 - summe;

		if (intValue(sNr.charAt(6)) != summe) {
			m_MeldungPool.addMeldung("KBV-PDFLDT-KV-007", sNr, sFeld);
			return false;
		}
		return true;
	}

	/**
	 * Digits and hex letters in either case give their value, such as 'B' giving 11. Any other
	 * character gives 0 and so adds nothing to a weighted sum.
	 */
	public final int intValue(char c) {
		switch (c) {
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			return c - '0';
		case 'a':
		case 'b':
		case 'c':
		case 'd':
		case 'e':
		case 'f':
			return c - 'a' + 10;
		case 'A':
		case 'B':
		case 'C':
		case 'D':
		case 'E':
		case 'F':
			return c - 'A' + 10;
		}
		return 0;
	}
	
	/**
	 * Depends on asvFall from the last pruefeBsnr run. A non-ASV LANR gets the check digit test.
	 * An ASV LANR must instead be six 5s followed by three digits, or KV-008 is reported. A value
	 * that is not exactly nine digits gets KV-007. An empty value is skipped.
	 */
	public void pruefeLanr() throws XPMException {
		PDField pdFieldLanr = pdfFelder.getLebenslangeArztnummer_0000().getPdField();
		
		if(pdFieldLanr != null) {
			if(!pdFieldLanr.getValueAsString().isEmpty()) {
				final String lanr = pdFieldLanr.getValueAsString();
				final String pdfFeldName = pdfFelder.getLebenslangeArztnummer_0000().getName();
				if(lanr.length() >= 9 && lanr.matches("\\d{9}")) {
					if(!asvFall) {
						pruefeLanrPrüfziffer(lanr, pdfFeldName);
					} else {
						if (!lanr.matches("5{6}\\d{3}")) {
							m_MeldungPool.addMeldung("KBV-PDFLDT-KV-008", lanr, pdfFeldName);
						}				
					}	
				} else {
					m_MeldungPool.addMeldung("KBV-PDFLDT-KV-007", lanr, pdfFeldName);
				}
			}
		}
	}
	
	/**
	 * Requires FormularfelderMuster10. Here the ASV case comes from the LANR itself. For example,
	 * "555555123" matches the pattern and skips the check digit test entirely, while any other
	 * nine-digit value goes through pruefeLanrPrüfziffer.
	 */
	public void pruefeErstveranlasserLanr() throws XPMException {
		PDField pdFieldLanr = ((FormularfelderMuster10) pdfFelder).getErstveranlasser_LANR_0000().getPdField();
		
		if(pdFieldLanr != null) {
			String lanr = pdFieldLanr.getValueAsString();
			if(!lanr.isEmpty()) {
				final String pdfFeldName = ((FormularfelderMuster10) pdfFelder).getErstveranlasser_LANR_0000().getName();
				boolean asvFall = false;
				
				if (lanr.matches("5{6}\\d{3}")) {
					asvFall = true;
				}
				if(lanr.length() >= 9 && lanr.matches("\\d{9}")) {
					if(!asvFall) { 
						pruefeLanrPrüfziffer(lanr, pdfFeldName);
					} 
				} else {
					m_MeldungPool.addMeldung("KBV-PDFLDT-KV-007", lanr, pdfFeldName);
				}	
			}
		}
	}
	
	/**
	 * The value must be one letter followed by nine digits. An empty field is therefore reported
	 * with KV-009.
	 */
	public void pruefeVersichertenNr() throws XPMException {
		
		PDField pdFieldVersnr = pdfFelder.getVersicherten_ID_3119().getPdField();
		if(pdFieldVersnr != null) {
			final String versNr = pdFieldVersnr.getValueAsString();
			final String pdfFeldName = pdfFelder.getVersicherten_ID_3119().getName();
			if(!(versNr.length() >= 10 && versNr.matches("[A-Za-z]\\d{9}"))){
				m_MeldungPool.addMeldung("KBV-PDFLDT-KV-009", versNr, pdfFeldName);
			}
		}		
	}
	
	/**
	 * Runs the checks common to all forms. pruefeBsnr sets asvFall, which pruefeLanr reads, so it
	 * must run first.
	 */
	public void pruefeÜbergreifendes() throws XPMException {
		pruefeBsnr();
		pruefeKostentraegerKennung();
		pruefeStatusfeldWB();
		pruefeLanr();
		pruefeVersichertenNr();
	}
	

    @SuppressFBWarnings(value="CRLF_INJECTION_LOGS", justification="Kann hier nicht passieren da Fehlermeldung vom XPM selbst kommt.")
	private void verifySignature(PDSignature signature) throws FileNotFoundException, IOException, CMSException, CertificateException, StoreException, OperatorCreationException {
		final COSDictionary sigDict = signature.getCOSObject();
		final COSString contents = (COSString) sigDict.getDictionaryObject(COSName.CONTENTS);
		final FileInputStream fis = new FileInputStream(pdfFile);
		byte[] buf = null;
		try {
			buf = signature.getSignedContent(fis);
		} finally { 
			fis.close();
		}
		final SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		
		logger_.debug("Signature found");
		logger_.debug("Name:     " + signature.getName());
		logger_.debug("Modified: " + SDF.format(signature.getSignDate().getTime()));
		
		String subFilter = signature.getSubFilter();
		if(subFilter != null) {
			switch (subFilter) {
			case "adbe.pkcs7.detached":
				verifyPKCS7(buf, contents, signature);
				break;
			case "adbe.pkcs7.sha1":
				break;
			case "adbe.x509.rsa_sha1":
				break;
			default:
				System.err.println("Unknown certificate type: " + subFilter);
				break;
			}
		}
	}

    @SuppressFBWarnings(value="CRLF_INJECTION_LOGS", justification="Kann hier nicht passieren da Fehlermeldung vom XPM selbst kommt.")
	private void verifyPKCS7(byte[] byteArray, COSString contents, PDSignature sig) throws CMSException, CertificateException, StoreException, OperatorCreationException {
		CMSProcessable signedContent = new CMSProcessableByteArray(byteArray);
		CMSSignedData signedData = new CMSSignedData(signedContent, contents.getBytes());
		Store certificatesStore = signedData.getCertificates();
		@SuppressWarnings("unchecked")
		Collection<SignerInformation> signers = signedData.getSignerInfos().getSigners();
		SignerInformation signerInformation = signers.iterator().next();
		@SuppressWarnings("rawtypes")
		Collection matches = certificatesStore.getMatches(signerInformation.getSID());
		X509CertificateHolder certificateHolder = (X509CertificateHolder) matches.iterator().next();
		// Get certificate from signedData:
		X509Certificate certFromSignedData = new JcaX509CertificateConverter().getCertificate(certificateHolder);
		logger_.debug("certFromSignedData: " + certFromSignedData);
		certFromSignedData.checkValidity(sig.getSignDate().getTime());
			
		if (signerInformation.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificateHolder)))  {
			System.out.println("Signature verified");
		} else {
			System.out.println("Signature verification failed");
		}
	}
	
	/**
	 * Requires FormularfelderMuster10A, and the Auftrag61 field must be a PDCheckBox, or the cast
	 * fails. If the box is checked while the field for other orders is empty, KV-011 is added with
	 * no arguments. If either field is missing, the check is skipped.
	 */
	public void pruefeSonstigeAuftraege() throws XPMException {
		PDField pdFieldAuftr61 = ((FormularfelderMuster10A) pdfFelder).getAuftrag61_4205().getPdField();
		PDField pdFieldSonstigeAuftr = ((FormularfelderMuster10A) pdfFelder).getAuftrag61_sonstige_Auftraege_4205().getPdField();
		
		if(pdFieldAuftr61 != null && pdFieldSonstigeAuftr != null) {
			PDCheckBox box = (PDCheckBox) pdFieldAuftr61;
			final String valSonstigeAuftr = pdFieldSonstigeAuftr.getValueAsString();
			
			if(box.isChecked() && valSonstigeAuftr.isEmpty()) {
				m_MeldungPool.addMeldung("KBV-PDFLDT-KV-011");
			}
		}
	}
	
	public void setPdfFile(File pdfFile) {
		this.pdfFile = pdfFile;
	}
}
