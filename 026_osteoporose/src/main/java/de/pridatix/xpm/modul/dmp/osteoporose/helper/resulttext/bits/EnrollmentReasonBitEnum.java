/*
 * Gives each enrollment reason a display label and a single-bit flag value, and finds the entry
 * for one exact bit value, with UNKNOWN when nothing matches.
 */
package de.pridatix.xpm.modul.dmp.osteoporose.helper.resulttext.bits;

public enum EnrollmentReasonBitEnum 
{
	KHK("KHK", 1),
	DIABETES_MELLITUS_TYP_ONE("Diabetes mellitus Typ 1", 2),
	DIABETES_MELLITUS_TYP_TWO("Diabetes mellitus Typ 2", 4),
	ASTHMA_BRONCHIALE("Asthma Bronchiale", 8),
	COPD("COPD", 16),
	/**
	 * The value 32 is skipped, so no entry has that bit.
	 */
	CHRONISCHE_HERZINSUFFIZIENZ("chronische Herzinsuffizienz", 64),
	CHRONISCHER_RUECCKENSCHMERZ("chronischer R\u00c3\u00bcckenschmerz", 128),
	DEPRESSION("Depression", 256),
	OSTEOPOROSE("Osteoporose", 512),
	RHEUMATOIDE_ARTHRITIS("rheumatoide Arthritis", 1024),
	ADIPOSITAS_ERWACHSENE("Adipositas - Erwachsene", 2048),
	ADIPOSITAS_KINDER("Adipositas - Kinder und Jugendliche", 4096),
	/**
	 * Fallback entry with an empty label and -1, which is not a single bit; fromBit(-1) also
	 * returns it.
	 */
	UNKNOWN("", -1);
	
	private int bit;
	private String label;
	
	EnrollmentReasonBitEnum(String label, int bit)
	{
		this.bit = bit;
		this.label = label;
	}

	public int getBit() 
	{
		return bit;
	}

	public String getLabel() 
	{
		return label;
	}
	
	/**
	 * Bit Wert ohne toBin bzw. binary
	 * @param bit Bit Wert
	 * @return enrollment enum value or unknown
	 */
	public static EnrollmentReasonBitEnum fromBit(int bit)
	{
		// Scans the entries in declaration order and needs exact equality, so a combined mask such
		// as 3 (KHK plus Typ 1) gives UNKNOWN.
		for(EnrollmentReasonBitEnum enrollment : values())
				if(enrollment.getBit() == bit)
					return enrollment;
		
		return UNKNOWN;
	}
}
