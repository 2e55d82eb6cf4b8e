/*
 * SAX handler that builds SatzKTS records from a cost-payer directory XML. It acts only while the
 * base class's bHeader_ is false. It compares the base class's nHash_ with precomputed
 * element-name hashes and, where a name occurs at several places, compares the hash of sXPath_
 * with the path hashes. Each "kostentraeger" element starts a new record, and the following
 * elements fill it from their "V" attribute. bIkIndex decides whether a record is registered in
 * StammDaten under its KT number or under each main IK.
 */
package de.pridatix.xpm.core.stamm.KTS;

import de.pridatix.xpm.core.stamm.EhdHandler;

import org.xml.sax.Attributes;

/**
 * SAX-Handler für Kostentraegerverzeichnis.
 *
 */
public final class KTSHandler extends EhdHandler
{
	private static final int SATZ_KTS_HASH = "kostentraeger".hashCode();

	private static final int GUELTIGKEIT_HASH = "gueltigkeit".hashCode();
	private static final int VERTRAGS_KV_HASH = "vertrags_kv".hashCode();
	private static final int WOP_HASH = "wop".hashCode();
	private static final int KT_GRUPPE_HASH = "kostentraegergruppe".hashCode();

	private static final int KT_AB_HASH = "kt_abrechnungsbereich".hashCode();
	private static final int BDRUCK_NAME_HASH = "bedruckungsname".hashCode();
	private static final int GO_HASH = "gebuehrenordnung".hashCode();
	private static final int UNZ_KV_GBEREICH_HASH = "unz_kv_geltungsbereich".hashCode();

	private static final int AUFNEHMENDER_KT_HASH = "aufnehmender_kostentraeger".hashCode();

	/**
	 * "gueltigkeit" appears both under kostentraeger and under an IK, so the full path decides
	 * which object receives it.
	 */
	private static final int KT_GUELTIGKEIT_XPATH_HASH = "/ehd/body/kostentraeger_liste/kostentraeger/gueltigkeit"
			.hashCode();
	private static final int IK_GUELTIGKEIT_XPATH_HASH = "/ehd/body/kostentraeger_liste/kostentraeger/ik_liste/ik/gueltigkeit"
			.hashCode();

	private static final int IK_HASH = "ik".hashCode();

	private static final int IK_XPATH_HASH = "/ehd/body/kostentraeger_liste/kostentraeger/ik_liste/ik".hashCode();
	private static final int DAV_IK_XPATH_HASH = "/ehd/body/kostentraeger_liste/kostentraeger/dav_liste/dav/ik"
			.hashCode();

	private static final int EBS_IK_XPATH_HASH = "/ehd/body/kostentraeger_liste/kostentraeger/ebs/ik".hashCode();

	private final StammDaten stammDaten_;
	private String ktAB_;
	private SatzKTS satzKTS_;
	private IK ik_;
	private final boolean bIkIndex_;

	/**
	 * Reused for both "gueltigkeit" and "ik" elements to hold the path hash of the current
	 * element.
	 */
	private int nXPathHash_; // für IK's und KT-Gültigkeit

	public KTSHandler( StammDaten stamm, boolean bIkIndex )
	{
		super( stamm.getHeader() );
		stammDaten_ = stamm;
		bIkIndex_ = bIkIndex;
	}

	@Override
	public void startElement( String uri, String name, String qName, Attributes atts )
	{
		super.startElement( uri, name, qName, atts );
		if ( ! bHeader_ )
		{
			if ( nHash_ == SATZ_KTS_HASH )
			{
				satzKTS_ = new SatzKTS();
				satzKTS_.setKTNr( atts.getValue( "V" ) );

				// With the KT-number index, the record is stored as soon as it starts. add reads
				// the KT number, so setKTNr must come first.
				if ( ! bIkIndex_ )
				{
					stammDaten_.add( satzKTS_ );
				}
			}
			else if ( nHash_ == GUELTIGKEIT_HASH ) // KT- oder IK-Gültigkeit
			{
				// Validity elements at any other path are ignored.
				nXPathHash_ = sXPath_.toString().hashCode();
				if ( nXPathHash_ == KT_GUELTIGKEIT_XPATH_HASH )
				{
					satzKTS_.setGueltigkeit( atts.getValue( "V" ) );
				}
				else if ( nXPathHash_ == IK_GUELTIGKEIT_XPATH_HASH )
				{
					// Applies to the most recent main IK, which the preceding ik element created.
					ik_.setGueltigkeit( atts.getValue( "V" ) );
				}
			}
			else if ( nHash_ == VERTRAGS_KV_HASH )
			{
				satzKTS_.setVertragsKV( atts.getValue( "V" ) );
			}
			else if ( nHash_ == WOP_HASH ) // Wohnortsprinzip
			{
				satzKTS_.setWop( atts.getValue( "V" ) );
			}
			else if ( nHash_ == KT_GRUPPE_HASH )
			{
				satzKTS_.setKTGruppe( atts.getValue( "V" ) );
			}
			else if ( nHash_ == KT_AB_HASH )
			{
				// Remembered until the next bedruckungsname. For example, kt_abrechnungsbereich
				// "00" followed by bedruckungsname "X" stores "X" under "00".
				ktAB_ = atts.getValue( "V" );
			}
			else if ( nHash_ == BDRUCK_NAME_HASH ) // Bedruckungsname
			{
				satzKTS_.setKTAB( ktAB_, atts.getValue( "V" ) );
			}
			else if ( nHash_ == GO_HASH )
			{
				satzKTS_.setGO( atts.getValue( "V" ) );
			}
			else if ( nHash_ == UNZ_KV_GBEREICH_HASH )
			{
				satzKTS_.setUnzKVGBereich( atts.getValue( "V" ) );
			}
			else if ( nHash_ == AUFNEHMENDER_KT_HASH )
			{
				// nur temporär zugewiesen!!
				satzKTS_.setVknrAufnehmenderKT( atts.getValue( "V" ) );
			}
			else if ( nHash_ == IK_HASH )
			{
				nXPathHash_ = sXPath_.toString().hashCode();

				// Only ik elements directly under ik_liste create IK objects. DAV and EBS IKs are
				// kept as plain strings.
				if ( nXPathHash_ == IK_XPATH_HASH ) // Hauptik
				{
					ik_ = new IK( atts.getValue( "V" ),
								  atts.getValue( "R" ) );
					satzKTS_.addIK( ik_ );

					if ( bIkIndex_ )
					{
						// With the IK index, one record is stored under each of its main IKs, and
						// its KT number is added to the VKNr set.
						stammDaten_.add( satzKTS_, ik_.getIK() );
						stammDaten_.addVKNr( satzKTS_.getKTNr() );
					}
					else
					{
						// With the KT-number index, only the IK set is extended.
						stammDaten_.addIK( ik_.getIK() );
					}
				}
				else if ( nXPathHash_ == DAV_IK_XPATH_HASH ) // DAV-IK
				{
					satzKTS_.addDAVIK( atts.getValue( "V" ) );
				}
				else if ( nXPathHash_ == EBS_IK_XPATH_HASH ) // EBS-IK
				{
					satzKTS_.setEBSIK( atts.getValue( "V" ) );
				}
			}
		}
	}
}
