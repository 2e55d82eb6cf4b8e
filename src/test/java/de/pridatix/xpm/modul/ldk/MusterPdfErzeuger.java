/*
 * Builds PDF/A-2a test forms "Muster 10" and "Muster 10A" with PDFBox and writes them to disk.
 * erzeuge takes every field name of the chosen model, lays each one out as a text field, checkbox
 * or signature field, and tags each widget in the structure tree. It then adds an sRGB output
 * intent and XMP metadata from xmp and extensionSchema, and saves the file. For "10", signiere
 * reopens the saved file and appends a CMS signature built by cms with a throwaway self-signed
 * certificate. main calls erzeuge once for each output file.
 */
package de.pridatix.xpm.modul.ldk;

import de.pridatix.xpm.core.pruefung.pdf.XpmPdfFeld;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderGemeinsam;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10;
import de.pridatix.xpm.modul.ldk.pdf.model.FormularfelderMuster10A;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.common.PDNumberTreeNode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDMarkInfo;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDObjectReference;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureElement;
import org.apache.pdfbox.pdmodel.documentinterchange.logicalstructure.PDStructureTreeRoot;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceEntry;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Testhilfe: erzeugt digitale Muster 10 und 10A (PDF/A-2a mit AcroForm) mit den Formularfeldern
 * des Prüfmoduls und den Werten des Test-Auftrags Z0100004.ldt; das Muster 10 wird signiert.
 */
public final class MusterPdfErzeuger {

	/** Ankreuzfelder der Muster (alle übrigen Felder sind Textfelder). */
	private static final Set<String> ANKREUZFELDER = new HashSet<>(Arrays.asList("4221_Kurativ", "4221_Praeventiv",
			"4221_belegaerztliche_Behandlung", "4202_Unfall", "8501_eilt", "4221_eSS", "8118_Telefonnummer",
			"8118_Faxnummer", "4204_Eingeschraenkter_Leistungsanspruch",
			"4231_Kontrolluntersuchung_bekannte_Infektion"));

	/** Werte passend zum Auftrag Z0100004.ldt. */
	private static final Map<String, String> WERTE = new HashMap<>();

	static {
		// Keys are field names. A text field takes the mapped value, or an empty string if its
		// name is absent. A checkbox is ticked whenever its name is a key; the value itself is
		// never read.
		WERTE.put("4134_Kostentraegername", "Test-BKK");
		WERTE.put("3116_WOP", "72");
		WERTE.put("3101_Name", "Mustermann");
		WERTE.put("0000_Titel_Vorname_Namenszusatz_Vorsatzwort", "Max");
		WERTE.put("3103_Geburtsdatum", "01.01.80 19800101");
		WERTE.put("0000_Straße_Hausnummer", "Musterweg 1");
		WERTE.put("0000_Wohnsitzlaendercode_PLZ_Ort", "D 12345 Musterstadt");
		WERTE.put("4111_Kostentraegerkennung", "101575519");
		WERTE.put("3119_Versicherten_ID", "A123456789");
		WERTE.put("3108_Versichertenart", "1");
		WERTE.put("4131_BesonderePersonengruppe", "00");
		WERTE.put("4132_DMP_Kennzeichnung", "00");
		WERTE.put("0000_Betriebsstaettennummer", "721234500");
		WERTE.put("0000_LebenslangeArztnummer", "123456601");
		WERTE.put("0000_Pruefnummer", "Y/99/2401/36/123");
		WERTE.put("8311_Labor_Auftragsnummer", "L-0815");
		WERTE.put("3110_Geschlecht", "M");
		WERTE.put("4205_Auftrag", "Glukose");
		WERTE.put("4207_Diagnose_Verdachtsdiagnose", "Verdacht auf Diabetes");
		// "X" is never read: the checkbox is ticked only because the key is present.
		WERTE.put("4221_Kurativ", "X");
		// Matches the pattern 4205_Auftrag plus digits, so this name becomes a ticked checkbox,
		// while plain "4205_Auftrag" stays a text field holding "Glukose".
		WERTE.put("4205_Auftrag12", "X");
	}

	private MusterPdfErzeuger() {
	}

	/**
	 * Schreibt Muster10.pdf, Muster10_unvollstaendig.pdf (ohne das Feld 3101_Name) und Muster10A.pdf
	 * in das angegebene Verzeichnis.
	 */
	public static void main(String[] args) throws IOException {
		// Without an argument the files go to the working directory.
		File dir = new File(args.length > 0 ? args[0] : ".");
		dir.mkdirs();
		erzeuge(new File(dir, "Muster10.pdf"), "10", null);
		// This copy lacks the 3101_Name field but is still signed, because signing depends only on
		// the form being "10".
		erzeuge(new File(dir, "Muster10_unvollstaendig.pdf"), "10", "3101_Name");
		erzeuge(new File(dir, "Muster10A.pdf"), "10A", null);
	}

	/**
	 * Erzeugt ein Muster ("10" oder "10A") mit allen Feldern des Modells außer sOhneFeld.
	 */
	public static File erzeuge(File ziel, String sFormular, String sOhneFeld) throws IOException {
		// Any form string other than "10" selects the 10A model; the string is still passed
		// unchanged into the XMP title and form number.
		FormularfelderGemeinsam modell = "10".equals(sFormular) ? new FormularfelderMuster10()
				: new FormularfelderMuster10A();
		// Names of fields that get a 12 pt default font size below instead of 10 pt.
		Set<String> schriftgroesse12 = new HashSet<>();
		for (XpmPdfFeld feld : modell.getFelderFor12ptSchriftgroessenCheck()) {
			schriftgroesse12.add(feld.getName());
		}
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			// Opening and closing a content stream at once gives the page an empty content stream.
			new PDPageContentStream(doc, page).close();
			// Tab order "S" makes viewers tab through fields in structure-tree order.
			page.getCOSObject().setName(COSName.getPDFName("Tabs"), "S");

			PDType0Font font;
			try (InputStream in = MusterPdfErzeuger.class
					.getResourceAsStream("/net/sf/jasperreports/fonts/dejavu/DejaVuSans.ttf")) {
				// Passing false embeds the whole font rather than a subset; PDF/A requires
				// embedded fonts.
				font = PDType0Font.load(doc, in, false);
			}
			PDAcroForm form = new PDAcroForm(doc);
			doc.getDocumentCatalog().setAcroForm(form);
			PDResources dr = new PDResources();
			// This resource name is what the default-appearance strings below refer to, so the
			// font must stay in the form's default resources.
			String sFont = dr.add(font).getName();
			form.setDefaultResources(dr);

			PDStructureTreeRoot strukturBaum = new PDStructureTreeRoot();
			doc.getDocumentCatalog().setStructureTreeRoot(strukturBaum);
			PDStructureElement dokument = new PDStructureElement("Document", strukturBaum);
			strukturBaum.appendKid(dokument);
			// Maps each widget's StructParent key to its Form structure element; it is turned into
			// the parent tree after the loop.
			Map<Integer, COSDictionary> parentTree = new HashMap<>();
			List<PDAnnotationWidget> widgets = new ArrayList<>();

			int i = 0;
			// Sorting the names fixes both the on-page order and the StructParent keys, so the
			// layout is the same on every run.
			for (String sName : new TreeSet<>(modell.getAlleFelder().keySet())) {
				// A skipped field does not advance i, so every later field moves up one grid slot.
				if (sName.equals(sOhneFeld)) {
					continue;
				}
				// Three columns of 180×12 boxes, 190 pt apart horizontally and 14 pt apart
				// vertically. For example, i=4 gives column 1 and row 1, so x=210 and y=786.
				PDRectangle rect = new PDRectangle(20 + (i % 3) * 190, 800 - (i / 3) * 14, 180, 12);
				PDField feld;
				if ("0000_QES".equals(sName)) {
					feld = new PDSignatureField(form);
					feld.setPartialName(sName);
				} else if (ANKREUZFELDER.contains(sName) || sName.matches("4205_Auftrag\\d+")) {
					feld = erzeugeAnkreuzfeld(doc, form, sName, rect, WERTE.containsKey(sName));
				} else {
					PDTextField text = new PDTextField(form);
					text.setPartialName(sName);
					text.setDoNotScroll(true);
					// Sizes are checked in order: 0000_Pruefnummer gets 5, 0000_Nummer gets 8,
					// names on the model's 12 pt list get 12, and everything else gets 10. The
					// result is, for example, "/<font name> 10 Tf 0 g".
					String sGroesse = "0000_Pruefnummer".equals(sName) ? "5"
							: "0000_Nummer".equals(sName) ? "8" : schriftgroesse12.contains(sName) ? "12" : "10";
					text.setDefaultAppearance("/" + sFont + " " + sGroesse + " Tf 0 g");
					feld = text;
				}
				feld.setAlternateFieldName(sName);
				// A newly created field carries a single widget, which is both the annotation
				// placed on the page and the object the structure tree points to.
				PDAnnotationWidget widget = feld.getWidgets().get(0);
				widget.setRectangle(rect);
				widget.setPage(page);
				widget.setPrinted(true);
				// A signature field gets an empty normal appearance the size of its box, so it has
				// an appearance before it is signed.
				if (feld instanceof PDSignatureField) {
					PDAppearanceDictionary ap = new PDAppearanceDictionary();
					PDAppearanceStream leer = new PDAppearanceStream(doc);
					leer.setBBox(new PDRectangle(rect.getWidth(), rect.getHeight()));
					ap.setNormalAppearance(leer);
					widget.setAppearance(ap);
				}
				page.getAnnotations().add(widget);
				form.getFields().add(feld);
				// The value is set only after the widget has its rectangle and page and the field
				// has its default appearance, because PDFBox builds the text appearance from them.
				if (feld instanceof PDTextField) {
					((PDTextField) feld).setValue(WERTE.getOrDefault(sName, ""));
				}
				// Every field except the signature field becomes read-only; the signature field
				// must stay writable for signiere.
				if (!(feld instanceof PDSignatureField)) {
					feld.setReadOnly(true);
				}
				PDStructureElement formElement = new PDStructureElement("Form", dokument);
				PDObjectReference ref = new PDObjectReference();
				ref.setReferencedObject(widget);
				ref.setPage(page);
				formElement.appendKid(ref);
				formElement.setPage(page);
				formElement.setAlternateDescription(sName);
				dokument.appendKid(formElement);
				// StructParent i links the widget back to its Form element through the parent tree
				// built below.
				widget.setStructParent(i);
				parentTree.put(i, formElement.getCOSObject());
				widgets.add(widget);
				i++;
			}
			PDNumberTreeNode numberTree = new PDNumberTreeNode(COSDictionary.class);
			COSArray nums = new COSArray();
			// Number-tree keys must be in ascending order; looping from 0 to i-1 guarantees that,
			// and the map lookup pairs each key with its element.
			for (int n = 0; n < i; n++) {
				nums.add(org.apache.pdfbox.cos.COSInteger.get(n));
				nums.add(parentTree.get(n));
			}
			numberTree.getCOSObject().setItem(COSName.NUMS, nums);
			strukturBaum.setParentTree(numberTree);
			// The next free key equals the number of widgets placed.
			strukturBaum.setParentTreeNextKey(i);
			// A PDF/A "a" conformance level needs the document to be marked as tagged and to
			// declare a language.
			PDMarkInfo markInfo = new PDMarkInfo();
			markInfo.setMarked(true);
			doc.getDocumentCatalog().setMarkInfo(markInfo);
			doc.getDocumentCatalog().setLanguage("de-DE");

			// The output intent embeds the JDK's built-in sRGB ICC profile, which PDF/A requires
			// as the document's colour reference.
			PDOutputIntent intent = new PDOutputIntent(doc,
					new ByteArrayInputStream(ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData()));
			intent.setInfo("sRGB IEC61966-2.1");
			intent.setOutputCondition("sRGB IEC61966-2.1");
			intent.setOutputConditionIdentifier("sRGB IEC61966-2.1");
			intent.setRegistryName("http://www.color.org");
			doc.getDocumentCatalog().addOutputIntent(intent);

			PDMetadata metadata = new PDMetadata(doc);
			// The metadata declares PDF/A part 2, conformance A, plus the custom "control"
			// properties.
			metadata.importXMPMetadata(xmp(sFormular).getBytes(StandardCharsets.UTF_8));
			doc.getDocumentCatalog().setMetadata(metadata);
			doc.save(ziel);
		}
		// Signing runs after the document is saved and closed, because it reopens the file and
		// appends an incremental revision.
		if ("10".equals(sFormular)) {
			signiere(ziel);
		}
		return ziel;
	}

	/**
	 * Signiert das Feld 0000_QES (CAdES detached, selbst ausgestelltes Testzertifikat).
	 */
	private static void signiere(File datei) throws IOException {
		// Loading from a byte array rather than from the file keeps the original bytes in memory,
		// so the same file can be truncated and rewritten below.
		try (PDDocument doc = PDDocument.load(java.nio.file.Files.readAllBytes(datei.toPath()))) {
			PDSignature signatur = new PDSignature();
			signatur.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
			signatur.setSubFilter(PDSignature.SUBFILTER_ETSI_CADES_DETACHED);
			signatur.setName("Testarzt");
			signatur.setSignDate(Calendar.getInstance());
			((PDSignatureField) doc.getDocumentCatalog().getAcroForm().getField("0000_QES")).setValue(signatur);
			// PDFBox passes the byte ranges to be signed to cms and places the returned CMS bytes
			// in the signature's Contents.
			doc.addSignature(signatur, MusterPdfErzeuger::cms);
			try (FileOutputStream out = new FileOutputStream(datei)) {
				// An incremental save writes the original bytes unchanged and appends the
				// signature revision, so the signed byte ranges still match.
				doc.saveIncremental(out);
			}
		}
	}

	private static byte[] cms(InputStream inhalt) throws IOException {
		try {
			// Each call creates a new 2048-bit RSA key pair; no key is reused or stored.
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			KeyPair schluessel = generator.generateKeyPair();
			X500Name name = new X500Name("CN=Testarzt");
			Date jetzt = new Date();
			ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(schluessel.getPrivate());
			// The certificate is self-issued (issuer equals subject CN=Testarzt), has serial 1,
			// and is valid from now for 86,400,000 ms, which is 24 hours.
			X509CertificateHolder zertifikat = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, jetzt,
					new Date(jetzt.getTime() + 86400000L), name, schluessel.getPublic()).build(signer);
			CMSSignedDataGenerator cms = new CMSSignedDataGenerator();
			cms.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder()
					.build()).build(signer, zertifikat));
			cms.addCertificate(zertifikat);
			// Passing false leaves the content out of the CMS structure, giving the detached form
			// the CAdES detached subfilter expects.
			return cms.generate(new CMSProcessableByteArray(inhalt.readAllBytes()), false).getEncoded();
		} catch (GeneralSecurityException | OperatorCreationException | CMSException e) {
			// Security exceptions are wrapped in IOException, the only checked exception this
			// method declares.
			throw new IOException(e);
		}
	}

	private static PDCheckBox erzeugeAnkreuzfeld(PDDocument doc, PDAcroForm form, String sName, PDRectangle rect,
			boolean bAngekreuzt) throws IOException {
		PDCheckBox box = new PDCheckBox(form);
		box.setPartialName(sName);
		PDAnnotationWidget widget = box.getWidgets().get(0);
		PDAppearanceDictionary ap = new PDAppearanceDictionary();
		COSDictionary normal = new COSDictionary();
		// The checkbox has two normal appearance states: "Yes" draws a cross and "Off" draws an
		// empty box.
		normal.setItem(COSName.getPDFName("Yes"), kaestchen(doc, rect, true));
		normal.setItem(COSName.Off, kaestchen(doc, rect, false));
		ap.setNormalAppearance(new PDAppearanceEntry(normal));
		widget.setAppearance(ap);
		// The appearance state and the field value V are set to the same name, so the box shown
		// matches the stored value.
		widget.setAppearanceState(bAngekreuzt ? "Yes" : "Off");
		box.getCOSObject().setName(COSName.V, bAngekreuzt ? "Yes" : "Off");
		return box;
	}

	private static PDAppearanceStream kaestchen(PDDocument doc, PDRectangle rect, boolean bKreuz) throws IOException {
		PDAppearanceStream stream = new PDAppearanceStream(doc);
		// The box is a square whose side is the field height (12 pt), so it occupies only the left
		// part of the 180 pt widget.
		stream.setBBox(new PDRectangle(rect.getHeight(), rect.getHeight()));
		stream.setResources(new PDResources());
		try (PDPageContentStream cs = new PDPageContentStream(doc, stream)) {
			// Insetting by half a point keeps the default 1 pt stroke inside the bounding box.
			cs.addRect(0.5f, 0.5f, rect.getHeight() - 1, rect.getHeight() - 1);
			if (bKreuz) {
				cs.moveTo(0, 0);
				cs.lineTo(rect.getHeight(), rect.getHeight());
				cs.moveTo(0, rect.getHeight());
				cs.lineTo(rect.getHeight(), 0);
			}
			cs.stroke();
		}
		return stream;
	}

	/**
	 * Besides the PDF/A identification, writes the control properties for this form. The character
	 * counts match the WERTE data: 3 for "Max", 1 for house number "1", 1 for country code "D", 5
	 * for postcode "12345", and 0 for the empty title and name suffix.
	 */
	private static String xmp(String sFormular) {
		return "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
				+ "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">\n"
				+ "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n"
				+ "<rdf:Description rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\">\n"
				+ "<pdfaid:part>2</pdfaid:part>\n<pdfaid:conformance>A</pdfaid:conformance>\n</rdf:Description>\n"
				+ "<rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
				+ "<dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">Muster " + sFormular
				+ "</rdf:li></rdf:Alt></dc:title>\n</rdf:Description>\n"
				+ "<rdf:Description rdf:about=\"\" xmlns:control=\"http://example.org/ldk/control/\">\n"
				+ "<control:Formularnummer>" + sFormular + "</control:Formularnummer>\n"
				+ "<control:Technische_Version>8</control:Technische_Version>\n"
				+ "<control:Anzahl_Zeichen_Titel>0</control:Anzahl_Zeichen_Titel>\n"
				+ "<control:Anzahl_Zeichen_Vorname>3</control:Anzahl_Zeichen_Vorname>\n"
				+ "<control:Anzahl_Zeichen_Namenszusatz>0</control:Anzahl_Zeichen_Namenszusatz>\n"
				+ "<control:Anzahl_Zeichen_Hausnummer>1</control:Anzahl_Zeichen_Hausnummer>\n"
				+ "<control:Anzahl_Zeichen_Wohnsitzlaendercode>1</control:Anzahl_Zeichen_Wohnsitzlaendercode>\n"
				+ "<control:Anzahl_Zeichen_Postleitzahl>5</control:Anzahl_Zeichen_Postleitzahl>\n"
				+ "<control:Auftragsnummer_Einsender>A-4711</control:Auftragsnummer_Einsender>\n"
				+ "</rdf:Description>\n" + extensionSchema() + "</rdf:RDF>\n</x:xmpmeta>\n<?xpacket end=\"w\"?>";
	}

	/** PDF/A-Erweiterungsschema für die Eigenschaften mit dem Präfix "control". */
	private static String extensionSchema() {
		// PDF/A allows custom XMP properties only if an extension schema declares them, so this
		// block declares the "control" prefix and its namespace.
		StringBuilder sb = new StringBuilder("<rdf:Description rdf:about=\"\""
				+ " xmlns:pdfaExtension=\"http://www.aiim.org/pdfa/ns/extension/\""
				+ " xmlns:pdfaSchema=\"http://www.aiim.org/pdfa/ns/schema#\""
				+ " xmlns:pdfaProperty=\"http://www.aiim.org/pdfa/ns/property#\">\n"
				+ "<pdfaExtension:schemas><rdf:Bag><rdf:li rdf:parseType=\"Resource\">\n"
				+ "<pdfaSchema:schema>Steuerdaten</pdfaSchema:schema>\n"
				+ "<pdfaSchema:namespaceURI>http://example.org/ldk/control/</pdfaSchema:namespaceURI>\n"
				+ "<pdfaSchema:prefix>control</pdfaSchema:prefix>\n<pdfaSchema:property><rdf:Seq>\n");
		// These names must match exactly the control elements written in xmp; any property missing
		// here is left undeclared.
		for (String sProperty : new String[] { "Formularnummer", "Technische_Version", "Anzahl_Zeichen_Titel",
				"Anzahl_Zeichen_Vorname", "Anzahl_Zeichen_Namenszusatz", "Anzahl_Zeichen_Hausnummer",
				"Anzahl_Zeichen_Wohnsitzlaendercode", "Anzahl_Zeichen_Postleitzahl", "Auftragsnummer_Einsender" }) {
			sb.append("<rdf:li rdf:parseType=\"Resource\"><pdfaProperty:name>").append(sProperty)
					.append("</pdfaProperty:name><pdfaProperty:valueType>Text</pdfaProperty:valueType>")
					.append("<pdfaProperty:category>external</pdfaProperty:category>")
					.append("<pdfaProperty:description>").append(sProperty)
					.append("</pdfaProperty:description></rdf:li>\n");
		}
		return sb.append("</rdf:Seq></pdfaSchema:property></rdf:li></rdf:Bag></pdfaExtension:schemas>\n")
				.append("</rdf:Description>\n").toString();
	}
}
