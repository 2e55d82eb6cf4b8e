package de.pridatix.xpm.core.util;

/**
 * Zweistellige Nummern der KV-Bezirksstellen (Ober- und Unter-KVen), mit denen z.B. eine
 * Betriebsstaettennummer beginnt. Die Liste entspricht der Tabelle der Abrechnungs-KVen in der
 * LDT-Pruefung (XdtdataHandler).
 */
public enum KV_Bezirksstellen
{
	/**
	 * The numbers are not contiguous and only listed ones count, so "04" and "05" are rejected.
	 */
	KV_01("01"), KV_02("02"), KV_03("03"), KV_06("06"), KV_07("07"), KV_08("08"), KV_09("09"), KV_10("10"),
	KV_11("11"), KV_12("12"), KV_13("13"), KV_14("14"), KV_15("15"), KV_16("16"), KV_17("17"), KV_18("18"),
	KV_19("19"), KV_20("20"), KV_21("21"), KV_24("24"), KV_25("25"), KV_27("27"), KV_28("28"), KV_31("31"),
	KV_37("37"), KV_38("38"), KV_39("39"), KV_40("40"), KV_41("41"), KV_42("42"), KV_43("43"), KV_44("44"),
	KV_45("45"), KV_46("46"), KV_47("47"), KV_48("48"), KV_49("49"), KV_50("50"), KV_51("51"), KV_52("52"),
	KV_53("53"), KV_54("54"), KV_55("55"), KV_56("56"), KV_57("57"), KV_58("58"), KV_59("59"), KV_60("60"),
	KV_61("61"), KV_62("62"), KV_63("63"), KV_64("64"), KV_65("65"), KV_66("66"), KV_67("67"), KV_68("68"),
	KV_69("69"), KV_70("70"), KV_71("71"), KV_72("72"), KV_73("73"), KV_78("78"), KV_79("79"), KV_80("80"),
	KV_81("81"), KV_83("83"), KV_85("85"), KV_86("86"), KV_87("87"), KV_88("88"), KV_93("93"), KV_94("94"),
	KV_95("95"), KV_96("96"), KV_98("98"), KV_99("99");

	private final String m_sNummer;

	KV_Bezirksstellen( String sNummer )
	{
		m_sNummer = sNummer;
	}

	/**
	 * @param sWert zweistellige Nummer, z.B. "01"
	 * @return true, wenn es eine KV-Bezirksstelle mit dieser Nummer gibt
	 */
	public static boolean checkIfValueInEnum( String sWert )
	{
		// Exact comparison over all constants: "1" or " 01" is not found, and null gives false.
		for( KV_Bezirksstellen kv : values() )
		{
			if( kv.m_sNummer.equals( sWert ) )
				return true;
		}
		return false;
	}
}
