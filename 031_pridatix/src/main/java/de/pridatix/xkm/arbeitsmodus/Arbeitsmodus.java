/*
 * Holds one work mode as a record with public fields. Arbeitsmodi builds each one through
 * addArbeitsmodus and reads the fields directly, while the constructor rejects incomplete
 * definitions.
 */
package de.pridatix.xkm.arbeitsmodus;

import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.krypto.KryptTyp;

import java.util.ArrayList;

public class Arbeitsmodus {
	public String			m_sName;
	public int				m_nIndex;
	public int				m_nPartnerIndex;
	public String			m_sSuffix;
	public ArrayList<String> m_schluesselBund;  	
	public String			m_sSchluesselname;
	public KryptTyp 		m_nAllgemeinerModus;
	public boolean 			m_bSystempfad;
	public boolean 			m_bInternFlag;
	
	public int getIndex() {
		return m_nIndex;
	}
	
	/**
	 * A missing name, or a key given neither as a file nor as a list, raises XKMException code 3.
	 * A null type, or any type other than encryption or decryption, raises
	 * UnsupportedOperationException. Fields are assigned only after all checks pass.
	 */
	public Arbeitsmodus( String sName, KryptTyp nAllgemeinerModus, int nIndex, int nPartnerIndex, 
		String sKeyfile, ArrayList<String> schluesselBund, String sSuffix, boolean bSystempfad, boolean bInternFlag) throws XKMException {
		if( sName == null )
			throw new XKMException( 3, "Fehler in 'schluesselintern.xml'. Name eines Arbeitsmodus fehlt" );
		if( sKeyfile == null && schluesselBund == null )
			throw new XKMException( 3, "Fehler in 'schluesselintern.xml'. Arbeitsmodus: " + sName + ". Definition des Schluessels fehlt" );
		if( nAllgemeinerModus == null )
			throw new UnsupportedOperationException( "Wert von Parameter 'nAllgemeinerModus' ist 'null'" );
		if( nAllgemeinerModus != KryptTyp.Verschluesselung && nAllgemeinerModus != KryptTyp.Entschluesselung )
			throw new UnsupportedOperationException( "Unzul\u00e4ssiger Wert f\u00fcr Parameter AllgemeinerModus: '" + nAllgemeinerModus.toString() + "'" );
		
		m_sName = sName;
		m_nAllgemeinerModus=nAllgemeinerModus;		
		m_nIndex=nIndex;
		m_nPartnerIndex=nPartnerIndex;
		m_sSchluesselname=sKeyfile;
		m_schluesselBund=schluesselBund;
		m_sSuffix = sSuffix;
		m_bSystempfad =  bSystempfad;
		m_bInternFlag = bInternFlag;
	}
}
