/*
 * Builds SatzICD records from the start tags of an ICD master-data file and hands billable ones to
 * StammDaten. EhdHandler gets the data's header and deals with the header part; records are built
 * only while bHeader_ is false. A "diagnose" element starts a new record, and its child elements
 * set fields from their V attributes, the age limits also from U. The code must be set before
 * "abrechenbar", which decides whether the record is stored.
 */
package de.pridatix.xpm.core.stamm.ICD;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

/**
 * SAX-EventHandler für die Parsierung von ICD-Stammdaten mit {@link EhdHandler}.
 */
public final class ICDStammHandler extends EhdHandler {

	private static final int SATZ_ICD_HASH= "diagnose".hashCode();
	private static final int ICD_CODE_HASH= "icd_code".hashCode();
	private static final int ABRECHENBAR_HASH= "abrechenbar".hashCode();

	private static final int GESCHLECHT_HASH= "geschlechtsbezug".hashCode();
	private static final int GESCHLECHT_FEHLERART_HASH= "geschlechtsbezug_fehlerart".hashCode();

	private static final int UNTERE_ALTERSGRENZE_HASH= "untere_altersgrenze".hashCode();
	private static final int OBERE_ALTERSGRENZE_HASH= "obere_altersgrenze".hashCode();
	private static final int KENNZEICHEN_HASH= "notationskennzeichen".hashCode();
	private static final int ALTER_FEHLERART_HASH= "altersbezug_fehlerart".hashCode();

	private static final int SELTEN_HASH= "krankheit_in_mitteleuropa_sehr_selten".hashCode();
	private static final int MIT_INHALT_HASH= "schl\u00fcsselnummer_mit_inhalt_belegt".hashCode();


	private StammDaten stammDaten_;
	/**
	 * The record under construction; every child branch below writes to it.
	 */
	private SatzICD satzICD_;

	public ICDStammHandler(StammDaten stamm) {
		
		// The base handler gets the StammDaten header object, so header values land directly in
		// the data.
		super(stamm.getHeader());

		stammDaten_= stamm;
	}


	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {

		// The branches below read the inherited nHash_ and bHeader_ after this call.
		super.startElement(uri, name, qName, atts);

		if (!bHeader_) {

			if (nHash_ == SATZ_ICD_HASH) {
				// A new object per "diagnose", so stored records are never overwritten by the next
				// one.
				satzICD_= new SatzICD();
			}
			else if (nHash_ == ICD_CODE_HASH) {

				satzICD_.setCode(atts.getValue("V"));
			}
			else if (nHash_ == ABRECHENBAR_HASH) {

				// Only V equal to "j" stores the record; other values leave it unstored, and a
				// missing V throws a NullPointerException. add keys by code, so "icd_code" must
				// come first. Because the stored object is the same one, fields from later
				// elements still reach it.
				if (atts.getValue("V").equals("j"))
					stammDaten_.add(satzICD_);
			}
			else if (nHash_ == GESCHLECHT_HASH) {

				satzICD_.setGeschlecht(atts.getValue("V"));
			}
			else if (nHash_ == GESCHLECHT_FEHLERART_HASH) {

				satzICD_.setGeschlechtFehlerArt(atts.getValue("V"));
			}
			else if (nHash_ == UNTERE_ALTERSGRENZE_HASH) {

				// U names the unit of the limit in V; SatzICD turns both into one Float.
				satzICD_.setUntereAltersGrenze(atts.getValue("V"), atts.getValue("U"));
			}
			else if (nHash_ == OBERE_ALTERSGRENZE_HASH) {

				satzICD_.setObereAltersGrenze(atts.getValue("V"), atts.getValue("U"));
			}
			else if (nHash_ == KENNZEICHEN_HASH) {

				satzICD_.setKennzeichen(atts.getValue("V"));
			}
			else if (nHash_ == ALTER_FEHLERART_HASH) {

				satzICD_.setAlterFehlerArt(atts.getValue("V"));
			}
			else if (nHash_ == SELTEN_HASH) {

				satzICD_.setSelten(atts.getValue("V"));
			}
			else if (nHash_ == MIT_INHALT_HASH) {

				satzICD_.setMitInhalt(atts.getValue("V"));
			}
		}
	}
}
