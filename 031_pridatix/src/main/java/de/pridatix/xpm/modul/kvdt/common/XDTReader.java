/*
 * Configures the reader for KVDT data: both constructors pass either a file name or any
 * InputStream, plus a schema file, to XDTFileReader, and take the character set from the DatenPool
 * value XPM_CHARSET. The init override fills the inherited fields sVersion_ and hierarchie_ and
 * only then calls the superclass init with its own arguments unchanged. hierarchie_ maps a record
 * or group name to an inner map from field or child keys to a one-element int array holding 0, 11,
 * 12 or 13, or a negative of these. Group names such as xdtdata, con0, adt0, kad0 and sad0 also
 * appear as keys inside other groups' maps. That links the tables into a chain from xdtdata
 * through con0 down to records 0101–0104, 0109 and the groups sad1–sad3.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.reader.XDTFileReader;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The Reader for XDT-Files.
 */
public final class XDTReader extends XDTFileReader
{
	/**
	 * Instanz
  */
	protected static XDTReader instance = null;
	
	/**
	 * Konstruktor für eine XDT Datei
	 * 
	 * @param sFileName XDT-Dateiname
	 * @param sSchemaFile Schema-Datei 
 * @throws XPMException 
	 */
    public XDTReader(String sFileName, String sSchemaFile) throws XPMException 
    {
    	// The charset is looked up in the DatenPool singleton when this constructor runs, so each
    	// reader gets the value current at its construction. The fourth argument, false, goes
    	// unchanged to the file-name constructor of XDTFileReader, which decides its effect.
    	super(sFileName, sSchemaFile, DatenPool.getInstance().getString("XPM_CHARSET"), false);
    }
    
    /**
     * Konstruktor für beliebige InputStreams, z.B. aus ZIP-Datei.
     * 
     * @param inputStream InputStream
     * @param sSchemaFile Schema-Datei
     * @throws XPMException
     */
    public XDTReader(InputStream inputStream, String sSchemaFile) throws XPMException 
    {
    	// Uses the same charset lookup as the file constructor, but reads from a stream the caller
    	// supplies, such as a ZIP entry. This overload passes only three arguments to the
    	// superclass.
    	super(inputStream, sSchemaFile, DatenPool.getInstance().getString("XPM_CHARSET"));
    }

    /**
     * Initialisierung
     * 
     * @param sSchemaFileName Schema-Datei
     */
    @Override
    @SuppressWarnings("unused")
	public void init(String sSchemaFileName, boolean bDTD) 
    {
    	/* KVDT XPM Version */
		  sVersion_ = "KVDT05.01/1.00";    	
    	
    	/* Hierarchie */
    	hierarchie_ = new HashMap<String, HashMap<String, int[]>>();
        // vh is reused for every table. Each block assigns a fresh HashMap, registers it in
        // hierarchie_ under its record or group key, and then fills it. The registered instance
        // and vh are the same object, so the later put calls land in hierarchie_. Reassigning vh
        // before a block is finished would leave that block's table partly filled. hierarchie_
        // itself is replaced by a new map on each call to init, so a second call discards the
        // earlier table rather than merging into it.
        HashMap<String, int[]> vh;

		  // Field table for record 0101. Keys are four-digit field identifiers, and every value is
		  // a new single-element array, so no two keys share an array. Most fields carry 0; the
		  // rest carry 11, 12 or 13, positive or negative.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("0101", vh);
			vh.put("3000",new int[]{0});
			vh.put("3003",new int[]{0});
			vh.put("3006",new int[]{0});
			// 3010 holds -11 and is followed by 3011 to 3013 with 11. The same arrangement, one
			// negative key ahead of positive keys of equal magnitude, recurs with 3673–3677 and
			// 6001–6008.
			vh.put("3010",new int[]{-11});
			vh.put("3011",new int[]{11});
			vh.put("3012",new int[]{11});
			vh.put("3013",new int[]{11});
			vh.put("3100",new int[]{0});
			vh.put("3101",new int[]{0});
			vh.put("3102",new int[]{0});
			vh.put("3103",new int[]{0});
			vh.put("3104",new int[]{0});
			vh.put("3105",new int[]{0});
			vh.put("3107",new int[]{0});
			vh.put("3108",new int[]{0});
			vh.put("3109",new int[]{0});
			vh.put("3110",new int[]{0});
			vh.put("3112",new int[]{0});
			vh.put("3113",new int[]{0});
			vh.put("3114",new int[]{0});
			vh.put("3115",new int[]{0});
			vh.put("3116",new int[]{0});
			vh.put("3119",new int[]{0});
			vh.put("3120",new int[]{0});
			vh.put("3121",new int[]{0});
			vh.put("3122",new int[]{0});
			vh.put("3123",new int[]{0});
			vh.put("3124",new int[]{0});
			vh.put("3673",new int[]{-11});
			vh.put("3674",new int[]{11});
			vh.put("3675",new int[]{11});
			vh.put("3676",new int[]{11});
			vh.put("3677",new int[]{11});
			vh.put("4101",new int[]{0});
			vh.put("4102",new int[]{0});
			// 4103 holds -11, 4104 holds 0 between it and 4105 with 11. Entries of equal magnitude
			// therefore need not be adjacent in the listing, and HashMap keeps no insertion order
			// in any case.
			vh.put("4103",new int[]{-11});
			vh.put("4104",new int[]{0});
			vh.put("4105",new int[]{11});
			vh.put("4106",new int[]{0});
			vh.put("4108",new int[]{0});
			vh.put("4109",new int[]{0});
			vh.put("4110",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4112",new int[]{0});
			vh.put("4114",new int[]{11});
			vh.put("4115",new int[]{11});
			vh.put("4121",new int[]{0});
			vh.put("4122",new int[]{0});
			vh.put("4123",new int[]{0});
			vh.put("4124",new int[]{0});
			vh.put("4125",new int[]{0});
			vh.put("4126",new int[]{0});
			vh.put("4131",new int[]{0});
			vh.put("4132",new int[]{0});
			vh.put("4133",new int[]{0});
			vh.put("4134",new int[]{0});
			vh.put("4202",new int[]{0});
			vh.put("4204",new int[]{0});
			vh.put("4206",new int[]{0});
			vh.put("4234",new int[]{-11});
			// 4235 is the first -12 in this table. It follows the -11 of 4234, and keys with 12
			// such as 4247, 4252 and 4255 come after it.
			vh.put("4235",new int[]{-12});
			vh.put("4236",new int[]{0});
			vh.put("4239",new int[]{0});
			vh.put("4247",new int[]{12});
			// 4250, 4253 and 4256 each hold -13, and each is directly followed by a key holding
			// 13: 4251, 4254 and 4257.
			vh.put("4250",new int[]{-13});
			vh.put("4251",new int[]{13});
			vh.put("4252",new int[]{12});
			vh.put("4253",new int[]{-13});
			vh.put("4254",new int[]{13});
			vh.put("4255",new int[]{12});
			vh.put("4256",new int[]{-13});
			vh.put("4257",new int[]{13});
			vh.put("4299",new int[]{12});
			// After 5000 (-11) and 5001 (-12), every value up to 5102 is 12, 13 or -13. The -13
			// keys are 5012, 5020, 5035, 5042, 5050 and 5077.
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5002",new int[]{12});
			vh.put("5003",new int[]{12});
			vh.put("5005",new int[]{12});
			vh.put("5006",new int[]{12});
			vh.put("5008",new int[]{12});
			vh.put("5009",new int[]{12});
			vh.put("5010",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5013",new int[]{12});
			vh.put("5015",new int[]{12});
			vh.put("5016",new int[]{12});
			vh.put("5017",new int[]{12});
			vh.put("5018",new int[]{12});
			vh.put("5019",new int[]{12});
			vh.put("5020",new int[]{-13});
			vh.put("5021",new int[]{13});
			vh.put("5023",new int[]{12});
			vh.put("5024",new int[]{12});
			vh.put("5025",new int[]{12});
			vh.put("5026",new int[]{12});
			vh.put("5034",new int[]{12});
			vh.put("5035",new int[]{-13});
			vh.put("5036",new int[]{12});
			vh.put("5037",new int[]{12});
			vh.put("5038",new int[]{12});
			vh.put("5040",new int[]{12});
			vh.put("5041",new int[]{13});
			vh.put("5042",new int[]{-13});
			vh.put("5043",new int[]{13});
			vh.put("5050",new int[]{-13});
			vh.put("5051",new int[]{13});
			vh.put("5052",new int[]{13});
			vh.put("5074",new int[]{13});
			vh.put("5075",new int[]{13});
			vh.put("5076",new int[]{13});
			vh.put("5077",new int[]{-13});
			vh.put("5078",new int[]{13});
			vh.put("5079",new int[]{12});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});
			vh.put("5100",new int[]{12});
			vh.put("5101",new int[]{12});
			vh.put("5102",new int[]{12});
			// 6001 (-11) with 6003, 6004, 6006 and 6008 (11) closes the table. Records 0102, 0103,
			// 0104 and 0109 end with these same five entries and values.
			vh.put("6001",new int[]{-11});
			vh.put("6003",new int[]{11});
			vh.put("6004",new int[]{11});
			vh.put("6006",new int[]{11});
			vh.put("6008",new int[]{11});

		  // Record 0102 holds every key of 0101 except 4236, with the same values. It adds 4205,
		  // 4207–4209, 4214, 4217–4221, 4225, 4226, 4229, 4241, 4242, 4248 and 4249. Each record
		  // table is written out separately, so a change to a field shared by several records must
		  // be repeated in every table that lists it.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("0102", vh);
			vh.put("3000",new int[]{0});
			vh.put("3003",new int[]{0});
			vh.put("3006",new int[]{0});
			vh.put("3010",new int[]{-11});
			vh.put("3011",new int[]{11});
			vh.put("3012",new int[]{11});
			vh.put("3013",new int[]{11});
			vh.put("3100",new int[]{0});
			vh.put("3101",new int[]{0});
			vh.put("3102",new int[]{0});
			vh.put("3103",new int[]{0});
			vh.put("3104",new int[]{0});
			vh.put("3105",new int[]{0});
			vh.put("3107",new int[]{0});
			vh.put("3108",new int[]{0});
			vh.put("3109",new int[]{0});
			vh.put("3110",new int[]{0});
			vh.put("3112",new int[]{0});
			vh.put("3113",new int[]{0});
			vh.put("3114",new int[]{0});
			vh.put("3115",new int[]{0});
			vh.put("3116",new int[]{0});
			vh.put("3119",new int[]{0});
			vh.put("3120",new int[]{0});
			vh.put("3121",new int[]{0});
			vh.put("3122",new int[]{0});
			vh.put("3123",new int[]{0});
			vh.put("3124",new int[]{0});
			vh.put("3673",new int[]{-11});
			vh.put("3674",new int[]{11});
			vh.put("3675",new int[]{11});
			vh.put("3676",new int[]{11});
			vh.put("3677",new int[]{11});
			vh.put("4101",new int[]{0});
			vh.put("4102",new int[]{0});
			vh.put("4103",new int[]{-11});
			vh.put("4104",new int[]{0});
			vh.put("4105",new int[]{11});
			vh.put("4106",new int[]{0});
			vh.put("4108",new int[]{0});
			vh.put("4109",new int[]{0});
			vh.put("4110",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4112",new int[]{0});
			vh.put("4114",new int[]{11});
			vh.put("4115",new int[]{11});
			vh.put("4121",new int[]{0});
			vh.put("4122",new int[]{0});
			vh.put("4123",new int[]{0});
			vh.put("4124",new int[]{0});
			vh.put("4125",new int[]{0});
			vh.put("4126",new int[]{0});
			vh.put("4131",new int[]{0});
			vh.put("4132",new int[]{0});
			vh.put("4133",new int[]{0});
			vh.put("4134",new int[]{0});
			vh.put("4202",new int[]{0});
			vh.put("4204",new int[]{0});
			vh.put("4205",new int[]{0});
			vh.put("4206",new int[]{0});
			vh.put("4207",new int[]{0});
			vh.put("4208",new int[]{0});
			vh.put("4209",new int[]{0});
			vh.put("4214",new int[]{0});
			// 4217 and 4218 both hold -11, as do 4225 and 4226, and no 11 key directly follows
			// either pair. The keys with 11 in this range, 4241, 4242, 4248 and 4249, come further
			// down.
			vh.put("4217",new int[]{-11});
			vh.put("4218",new int[]{-11});
			vh.put("4219",new int[]{0});
			vh.put("4220",new int[]{0});
			vh.put("4221",new int[]{0});
			vh.put("4225",new int[]{-11});
			vh.put("4226",new int[]{-11});
			vh.put("4229",new int[]{0});
			vh.put("4234",new int[]{-11});
			vh.put("4235",new int[]{-12});
			vh.put("4239",new int[]{0});
			vh.put("4241",new int[]{11});
			vh.put("4242",new int[]{11});
			vh.put("4247",new int[]{12});
			vh.put("4248",new int[]{11});
			vh.put("4249",new int[]{11});
			vh.put("4250",new int[]{-13});
			vh.put("4251",new int[]{13});
			vh.put("4252",new int[]{12});
			vh.put("4253",new int[]{-13});
			vh.put("4254",new int[]{13});
			vh.put("4255",new int[]{12});
			vh.put("4256",new int[]{-13});
			vh.put("4257",new int[]{13});
			vh.put("4299",new int[]{12});
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5002",new int[]{12});
			vh.put("5003",new int[]{12});
			vh.put("5005",new int[]{12});
			vh.put("5006",new int[]{12});
			vh.put("5008",new int[]{12});
			vh.put("5009",new int[]{12});
			vh.put("5010",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5013",new int[]{12});
			vh.put("5015",new int[]{12});
			vh.put("5016",new int[]{12});
			vh.put("5017",new int[]{12});
			vh.put("5018",new int[]{12});
			vh.put("5019",new int[]{12});
			vh.put("5020",new int[]{-13});
			vh.put("5021",new int[]{13});
			vh.put("5023",new int[]{12});
			vh.put("5024",new int[]{12});
			vh.put("5025",new int[]{12});
			vh.put("5026",new int[]{12});
			vh.put("5034",new int[]{12});
			vh.put("5035",new int[]{-13});
			vh.put("5036",new int[]{12});
			vh.put("5037",new int[]{12});
			vh.put("5038",new int[]{12});
			vh.put("5040",new int[]{12});
			vh.put("5041",new int[]{13});
			vh.put("5042",new int[]{-13});
			vh.put("5043",new int[]{13});
			vh.put("5050",new int[]{-13});
			vh.put("5051",new int[]{13});
			vh.put("5052",new int[]{13});
			vh.put("5074",new int[]{13});
			vh.put("5075",new int[]{13});
			vh.put("5076",new int[]{13});
			vh.put("5077",new int[]{-13});
			vh.put("5078",new int[]{13});
			vh.put("5079",new int[]{12});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});
			vh.put("5100",new int[]{12});
			vh.put("5101",new int[]{12});
			vh.put("5102",new int[]{12});
			vh.put("6001",new int[]{-11});
			vh.put("6003",new int[]{11});
			vh.put("6004",new int[]{11});
			vh.put("6006",new int[]{11});
			vh.put("6008",new int[]{11});

		  // Record 0103 is smaller than 0102. It has no 4125, no 4209, and none of 4234 to 4299
		  // except 4239 and 4242. It adds 4233 and has neither 5017 nor 5100–5102.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("0103", vh);
			vh.put("3000",new int[]{0});
			vh.put("3003",new int[]{0});
			vh.put("3006",new int[]{0});
			vh.put("3010",new int[]{-11});
			vh.put("3011",new int[]{11});
			vh.put("3012",new int[]{11});
			vh.put("3013",new int[]{11});
			vh.put("3100",new int[]{0});
			vh.put("3101",new int[]{0});
			vh.put("3102",new int[]{0});
			vh.put("3103",new int[]{0});
			vh.put("3104",new int[]{0});
			vh.put("3105",new int[]{0});
			vh.put("3107",new int[]{0});
			vh.put("3108",new int[]{0});
			vh.put("3109",new int[]{0});
			vh.put("3110",new int[]{0});
			vh.put("3112",new int[]{0});
			vh.put("3113",new int[]{0});
			vh.put("3114",new int[]{0});
			vh.put("3115",new int[]{0});
			vh.put("3116",new int[]{0});
			vh.put("3119",new int[]{0});
			vh.put("3120",new int[]{0});
			vh.put("3121",new int[]{0});
			vh.put("3122",new int[]{0});
			vh.put("3123",new int[]{0});
			vh.put("3124",new int[]{0});
			vh.put("3673",new int[]{-11});
			vh.put("3674",new int[]{11});
			vh.put("3675",new int[]{11});
			vh.put("3676",new int[]{11});
			vh.put("3677",new int[]{11});
			vh.put("4101",new int[]{0});
			vh.put("4102",new int[]{0});
			vh.put("4103",new int[]{-11});
			vh.put("4104",new int[]{0});
			vh.put("4105",new int[]{11});
			vh.put("4106",new int[]{0});
			vh.put("4108",new int[]{0});
			vh.put("4109",new int[]{0});
			vh.put("4110",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4112",new int[]{0});
			vh.put("4114",new int[]{11});
			vh.put("4115",new int[]{11});
			vh.put("4121",new int[]{0});
			vh.put("4122",new int[]{0});
			vh.put("4123",new int[]{0});
			vh.put("4124",new int[]{0});
			vh.put("4126",new int[]{0});
			vh.put("4131",new int[]{0});
			vh.put("4132",new int[]{0});
			vh.put("4133",new int[]{0});
			vh.put("4134",new int[]{0});
			vh.put("4202",new int[]{0});
			vh.put("4204",new int[]{0});
			vh.put("4205",new int[]{0});
			vh.put("4206",new int[]{0});
			vh.put("4207",new int[]{0});
			vh.put("4208",new int[]{0});
			// 4218 with -11 and 4242 with 11 occur together in 0102, hdrg1 and sad2 as well, with
			// the same values each time.
			vh.put("4218",new int[]{-11});
			vh.put("4233",new int[]{0});
			vh.put("4239",new int[]{0});
			vh.put("4242",new int[]{11});
			// No -12 comes before 5000 in this table, so 5001 is the only key holding -12 here,
			// unlike 0101, where 4235 also holds it.
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5002",new int[]{12});
			vh.put("5003",new int[]{12});
			vh.put("5005",new int[]{12});
			vh.put("5006",new int[]{12});
			vh.put("5008",new int[]{12});
			vh.put("5009",new int[]{12});
			vh.put("5010",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5013",new int[]{12});
			vh.put("5015",new int[]{12});
			vh.put("5016",new int[]{12});
			vh.put("5018",new int[]{12});
			vh.put("5019",new int[]{12});
			vh.put("5020",new int[]{-13});
			vh.put("5021",new int[]{13});
			vh.put("5023",new int[]{12});
			vh.put("5024",new int[]{12});
			vh.put("5025",new int[]{12});
			vh.put("5026",new int[]{12});
			vh.put("5034",new int[]{12});
			vh.put("5035",new int[]{-13});
			vh.put("5036",new int[]{12});
			vh.put("5037",new int[]{12});
			vh.put("5038",new int[]{12});
			vh.put("5040",new int[]{12});
			vh.put("5041",new int[]{13});
			vh.put("5042",new int[]{-13});
			vh.put("5043",new int[]{13});
			vh.put("5050",new int[]{-13});
			vh.put("5051",new int[]{13});
			vh.put("5052",new int[]{13});
			vh.put("5074",new int[]{13});
			vh.put("5075",new int[]{13});
			vh.put("5076",new int[]{13});
			vh.put("5077",new int[]{-13});
			vh.put("5078",new int[]{13});
			vh.put("5079",new int[]{12});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});
			vh.put("6001",new int[]{-11});
			vh.put("6003",new int[]{11});
			vh.put("6004",new int[]{11});
			vh.put("6006",new int[]{11});
			vh.put("6008",new int[]{11});

		  // Record 0104 matches 0101 except that it has no 4102, keeps only 4202 and 4239 from the
		  // 42xx keys of 0101, and adds 4243 with 0.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("0104", vh);
			vh.put("3000",new int[]{0});
			vh.put("3003",new int[]{0});
			vh.put("3006",new int[]{0});
			vh.put("3010",new int[]{-11});
			vh.put("3011",new int[]{11});
			vh.put("3012",new int[]{11});
			vh.put("3013",new int[]{11});
			vh.put("3100",new int[]{0});
			vh.put("3101",new int[]{0});
			vh.put("3102",new int[]{0});
			vh.put("3103",new int[]{0});
			vh.put("3104",new int[]{0});
			vh.put("3105",new int[]{0});
			vh.put("3107",new int[]{0});
			vh.put("3108",new int[]{0});
			vh.put("3109",new int[]{0});
			vh.put("3110",new int[]{0});
			vh.put("3112",new int[]{0});
			vh.put("3113",new int[]{0});
			vh.put("3114",new int[]{0});
			vh.put("3115",new int[]{0});
			vh.put("3116",new int[]{0});
			vh.put("3119",new int[]{0});
			vh.put("3120",new int[]{0});
			vh.put("3121",new int[]{0});
			vh.put("3122",new int[]{0});
			vh.put("3123",new int[]{0});
			vh.put("3124",new int[]{0});
			vh.put("3673",new int[]{-11});
			vh.put("3674",new int[]{11});
			vh.put("3675",new int[]{11});
			vh.put("3676",new int[]{11});
			vh.put("3677",new int[]{11});
			vh.put("4101",new int[]{0});
			vh.put("4103",new int[]{-11});
			vh.put("4104",new int[]{0});
			vh.put("4105",new int[]{11});
			vh.put("4106",new int[]{0});
			vh.put("4108",new int[]{0});
			vh.put("4109",new int[]{0});
			vh.put("4110",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4112",new int[]{0});
			vh.put("4114",new int[]{11});
			vh.put("4115",new int[]{11});
			vh.put("4121",new int[]{0});
			vh.put("4122",new int[]{0});
			vh.put("4123",new int[]{0});
			vh.put("4124",new int[]{0});
			vh.put("4125",new int[]{0});
			vh.put("4126",new int[]{0});
			vh.put("4131",new int[]{0});
			vh.put("4132",new int[]{0});
			vh.put("4133",new int[]{0});
			vh.put("4134",new int[]{0});
			vh.put("4202",new int[]{0});
			vh.put("4239",new int[]{0});
			vh.put("4243",new int[]{0});
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5002",new int[]{12});
			vh.put("5003",new int[]{12});
			vh.put("5005",new int[]{12});
			vh.put("5006",new int[]{12});
			vh.put("5008",new int[]{12});
			vh.put("5009",new int[]{12});
			vh.put("5010",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5013",new int[]{12});
			vh.put("5015",new int[]{12});
			vh.put("5016",new int[]{12});
			vh.put("5017",new int[]{12});
			vh.put("5018",new int[]{12});
			vh.put("5019",new int[]{12});
			vh.put("5020",new int[]{-13});
			vh.put("5021",new int[]{13});
			vh.put("5023",new int[]{12});
			vh.put("5024",new int[]{12});
			vh.put("5025",new int[]{12});
			vh.put("5026",new int[]{12});
			vh.put("5034",new int[]{12});
			vh.put("5035",new int[]{-13});
			vh.put("5036",new int[]{12});
			vh.put("5037",new int[]{12});
			vh.put("5038",new int[]{12});
			vh.put("5040",new int[]{12});
			vh.put("5041",new int[]{13});
			vh.put("5042",new int[]{-13});
			vh.put("5043",new int[]{13});
			vh.put("5050",new int[]{-13});
			vh.put("5051",new int[]{13});
			vh.put("5052",new int[]{13});
			vh.put("5074",new int[]{13});
			vh.put("5075",new int[]{13});
			vh.put("5076",new int[]{13});
			vh.put("5077",new int[]{-13});
			vh.put("5078",new int[]{13});
			vh.put("5079",new int[]{12});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});
			vh.put("5100",new int[]{12});
			vh.put("5101",new int[]{12});
			vh.put("5102",new int[]{12});
			vh.put("6001",new int[]{-11});
			vh.put("6003",new int[]{11});
			vh.put("6004",new int[]{11});
			vh.put("6006",new int[]{11});
			vh.put("6008",new int[]{11});

		  // Record 0109 is the only table with keys 4261 to 4278. Of the 0101 keys it has no 3105,
		  // 3116, 3673–3677, 4101, 4103, 4105, 4106, 4114, 4115 or 4121–4126.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("0109", vh);
			vh.put("3000",new int[]{0});
			vh.put("3003",new int[]{0});
			vh.put("3006",new int[]{0});
			vh.put("3010",new int[]{-11});
			vh.put("3011",new int[]{11});
			vh.put("3012",new int[]{11});
			vh.put("3013",new int[]{11});
			vh.put("3100",new int[]{0});
			vh.put("3101",new int[]{0});
			vh.put("3102",new int[]{0});
			vh.put("3103",new int[]{0});
			vh.put("3104",new int[]{0});
			vh.put("3107",new int[]{0});
			vh.put("3108",new int[]{0});
			vh.put("3109",new int[]{0});
			vh.put("3110",new int[]{0});
			vh.put("3112",new int[]{0});
			vh.put("3113",new int[]{0});
			vh.put("3114",new int[]{0});
			vh.put("3115",new int[]{0});
			vh.put("3119",new int[]{0});
			vh.put("3120",new int[]{0});
			vh.put("3121",new int[]{0});
			vh.put("3122",new int[]{0});
			vh.put("3123",new int[]{0});
			vh.put("3124",new int[]{0});
			vh.put("4102",new int[]{0});
			vh.put("4104",new int[]{0});
			vh.put("4108",new int[]{0});
			vh.put("4109",new int[]{0});
			vh.put("4110",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4112",new int[]{0});
			vh.put("4131",new int[]{0});
			vh.put("4132",new int[]{0});
			vh.put("4133",new int[]{0});
			vh.put("4134",new int[]{0});
			vh.put("4261",new int[]{0});
			vh.put("4262",new int[]{0});
			vh.put("4263",new int[]{0});
			vh.put("4264",new int[]{0});
			vh.put("4265",new int[]{0});
			vh.put("4266",new int[]{0});
			// 4267 holds -11, and the next key, 4268, holds 11. All other keys in the 4261–4278
			// block hold 0.
			vh.put("4267",new int[]{-11});
			vh.put("4268",new int[]{11});
			vh.put("4269",new int[]{0});
			vh.put("4270",new int[]{0});
			vh.put("4271",new int[]{0});
			vh.put("4272",new int[]{0});
			vh.put("4275",new int[]{0});
			vh.put("4276",new int[]{0});
			vh.put("4277",new int[]{0});
			vh.put("4278",new int[]{0});
			// Only 5000, 5001, 5098 and 5099 of the 5xxx keys are listed, with the same values as
			// in 0101: -11, -12, 12 and 12.
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});
			vh.put("6001",new int[]{-11});
			vh.put("6003",new int[]{11});
			vh.put("6004",new int[]{11});
			vh.put("6006",new int[]{11});
			vh.put("6008",new int[]{11});

		  // Group adt0 has 01xx and 9xxx field keys, all with 0 except 9260 (-11) and 9261 (11).
		  // Its keys 0101 to 0104 are also outer keys of hierarchie_, the record tables built
		  // above.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("adt0", vh);
			vh.put("0102",new int[]{0});
			vh.put("0103",new int[]{0});
			vh.put("0105",new int[]{0});
			vh.put("0111",new int[]{0});
			vh.put("0121",new int[]{0});
			vh.put("0122",new int[]{0});
			vh.put("0123",new int[]{0});
			vh.put("0124",new int[]{0});
			vh.put("0125",new int[]{0});
			vh.put("0126",new int[]{0});
			vh.put("0127",new int[]{0});
			vh.put("0128",new int[]{0});
			vh.put("0129",new int[]{0});
			vh.put("0130",new int[]{0});
			vh.put("0131",new int[]{0});
			vh.put("0132",new int[]{0});
			vh.put("9102",new int[]{0});
			vh.put("9115",new int[]{0});
			vh.put("9204",new int[]{0});
			vh.put("9212",new int[]{0});
			vh.put("9250",new int[]{0});
			vh.put("9251",new int[]{0});
			vh.put("9260",new int[]{-11});
			vh.put("9261",new int[]{11});
			
			// 0102 and 0103 were already put at the start of this map. HashMap.put replaces each
			// with a new, equal array, so adt0 holds one entry per key: the 24 keys above plus
			// 0101 and 0104, 26 in all.
			vh.put("0101", new int[]{0});
			vh.put("0102", new int[]{0});
			vh.put("0103", new int[]{0});
			vh.put("0104", new int[]{0});			

		  // Group besa uses keys 0201 to 0228 with values of magnitude 11 or 12 only. -11 is at
		  // 0201 and 0213, -12 at 0212 and 0223–0225. 0211 holds 12 one line before 0212 holds
		  // -12, so within a magnitude a positive key can also come first.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("besa", vh);
			vh.put("0201",new int[]{-11});
			vh.put("0203",new int[]{11});
			vh.put("0205",new int[]{11});
			vh.put("0208",new int[]{11});
			vh.put("0209",new int[]{11});
			vh.put("0211",new int[]{12});
			vh.put("0212",new int[]{-12});
			vh.put("0213",new int[]{-11});
			vh.put("0214",new int[]{11});
			vh.put("0215",new int[]{11});
			vh.put("0216",new int[]{11});
			vh.put("0218",new int[]{11});
			vh.put("0219",new int[]{12});
			vh.put("0220",new int[]{12});
			vh.put("0221",new int[]{12});
			vh.put("0222",new int[]{12});
			vh.put("0223",new int[]{-12});
			vh.put("0224",new int[]{-12});
			vh.put("0225",new int[]{-12});
			vh.put("0226",new int[]{12});
			vh.put("0227",new int[]{12});
			vh.put("0228",new int[]{12});

		  // Group con0 lists three 91xx fields and the group names adt0, besa, hdrg0, hdrg1,
		  // hdrg9, kad0, rvsa and sad0, all with 0. Except for hdrg9, these names are strings also
		  // used as outer keys of hierarchie_ in this method. Renaming a group therefore means
		  // changing it both here and where its table is put.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("con0", vh);
			vh.put("9103",new int[]{0});
			vh.put("9106",new int[]{0});
			vh.put("9132",new int[]{0});
			vh.put("adt0",new int[]{0});
			vh.put("besa",new int[]{0});
			vh.put("hdrg0",new int[]{0});
			vh.put("hdrg1",new int[]{0});
			vh.put("hdrg9",new int[]{0});
			vh.put("kad0",new int[]{0});
			vh.put("rvsa",new int[]{0});
			vh.put("sad0",new int[]{0});

		  // Group hdrg0 has six keys, all with 0. Two of them, 0103 and 0104, are also outer keys
		  // of hierarchie_.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("hdrg0", vh);
			vh.put("0103",new int[]{0});
			vh.put("0104",new int[]{0});
			vh.put("0105",new int[]{0});
			vh.put("0132",new int[]{0});
			vh.put("9117",new int[]{0});
			vh.put("9212",new int[]{0});
			

		  // Group hdrg1 is a field table in its own right. It includes 3111, which no record table
		  // lists, and its values differ from the records: 5034, 5098 and 5099 hold 11 here
		  // against 12 in 0101.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("hdrg1", vh);
			vh.put("3000",new int[]{0});
			vh.put("3006",new int[]{0});
			vh.put("3010",new int[]{-11});
			vh.put("3011",new int[]{11});
			vh.put("3012",new int[]{11});
			vh.put("3013",new int[]{11});
			vh.put("3100",new int[]{0});
			vh.put("3101",new int[]{0});
			vh.put("3102",new int[]{0});
			vh.put("3103",new int[]{0});
			vh.put("3104",new int[]{0});
			vh.put("3105",new int[]{0});
			vh.put("3107",new int[]{0});
			vh.put("3108",new int[]{0});
			vh.put("3109",new int[]{0});
			vh.put("3110",new int[]{0});
			vh.put("3111",new int[]{0});
			vh.put("3112",new int[]{0});
			vh.put("3113",new int[]{0});
			vh.put("3114",new int[]{0});
			vh.put("3115",new int[]{0});
			vh.put("3116",new int[]{0});
			vh.put("3119",new int[]{0});
			vh.put("3120",new int[]{0});
			vh.put("3121",new int[]{0});
			vh.put("3122",new int[]{0});
			vh.put("3123",new int[]{0});
			vh.put("3124",new int[]{0});
			vh.put("4104",new int[]{0});
			vh.put("4106",new int[]{0});
			vh.put("4109",new int[]{0});
			vh.put("4110",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4112",new int[]{0});
			vh.put("4124",new int[]{0});
			vh.put("4125",new int[]{0});
			vh.put("4126",new int[]{0});
			vh.put("4131",new int[]{0});
			vh.put("4132",new int[]{0});
			vh.put("4133",new int[]{0});
			vh.put("4218",new int[]{-11});
			vh.put("4242",new int[]{11});
			// 5009 holds -12 here, where 0101 and sad1–sad3 give it 12. 5027 holds -11 and is
			// followed by 5028–5030 and 5034 with 11.
			vh.put("5009",new int[]{-12});
			vh.put("5027",new int[]{-11});
			vh.put("5028",new int[]{11});
			vh.put("5029",new int[]{11});
			vh.put("5030",new int[]{11});
			vh.put("5034",new int[]{11});
			vh.put("5035",new int[]{-12});
			vh.put("5041",new int[]{12});
			vh.put("5098",new int[]{11});
			vh.put("5099",new int[]{11});
			// 6009 and 6011 hold -12, and each is directly followed by a key with 12, namely 6010
			// and 6012. None of the 6001–6008 keys found in the record tables appear in hdrg1.
			vh.put("6009",new int[]{-12});
			vh.put("6010",new int[]{12});
			vh.put("6011",new int[]{-12});
			vh.put("6012",new int[]{12});

		  // Group kad0 has the same 01xx keys as adt0 and most of its 9xxx keys. It has 9116 where
		  // adt0 has 9115, and it has no 9260 or 9261.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("kad0", vh);
			vh.put("0102",new int[]{0});
			vh.put("0103",new int[]{0});
			vh.put("0105",new int[]{0});
			vh.put("0111",new int[]{0});
			vh.put("0121",new int[]{0});
			vh.put("0122",new int[]{0});
			vh.put("0123",new int[]{0});
			vh.put("0124",new int[]{0});
			vh.put("0125",new int[]{0});
			vh.put("0126",new int[]{0});
			vh.put("0127",new int[]{0});
			vh.put("0128",new int[]{0});
			vh.put("0129",new int[]{0});
			vh.put("0130",new int[]{0});
			vh.put("0131",new int[]{0});
			vh.put("0132",new int[]{0});
			vh.put("9102",new int[]{0});
			vh.put("9116",new int[]{0});
			vh.put("9204",new int[]{0});
			vh.put("9212",new int[]{0});
			vh.put("9250",new int[]{0});
			vh.put("9251",new int[]{0});

			// 0109 is the record table built above. kad0 is the only table in this method that
			// lists it.
			vh.put("0109",new int[]{0});

		  // Group rvsa holds 0201 with 0, while besa gives the same key -11. Each inner map is
		  // independent, so one key can carry different values per group. The rest runs 0300 -11,
		  // 0301 -12, 0302 -13, 0303 13, 0304 -12, 0305 12.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("rvsa", vh);
			vh.put("0201",new int[]{0});
			vh.put("0300",new int[]{-11});
			vh.put("0301",new int[]{-12});
			vh.put("0302",new int[]{-13});
			vh.put("0303",new int[]{13});
			vh.put("0304",new int[]{-12});
			vh.put("0305",new int[]{12});

		  // Group sad0 has the 01xx keys of adt0 and the 9xxx keys of kad0, with 9122 in place of
		  // 9116. It lists the groups sad1, sad2 and sad3, whose tables follow.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("sad0", vh);
			vh.put("0102",new int[]{0});
			vh.put("0103",new int[]{0});
			vh.put("0105",new int[]{0});
			vh.put("0111",new int[]{0});
			vh.put("0121",new int[]{0});
			vh.put("0122",new int[]{0});
			vh.put("0123",new int[]{0});
			vh.put("0124",new int[]{0});
			vh.put("0125",new int[]{0});
			vh.put("0126",new int[]{0});
			vh.put("0127",new int[]{0});
			vh.put("0128",new int[]{0});
			vh.put("0129",new int[]{0});
			vh.put("0130",new int[]{0});
			vh.put("0131",new int[]{0});
			vh.put("0132",new int[]{0});
			vh.put("9102",new int[]{0});
			vh.put("9122",new int[]{0});									
			vh.put("9204",new int[]{0});
			vh.put("9212",new int[]{0});
			vh.put("9250",new int[]{0});
			vh.put("9251",new int[]{0});
			
			// These three group keys sit after the field keys. HashMap ignores insertion order, so
			// their position has no effect on lookups.
			vh.put("sad1",new int[]{0});
			vh.put("sad2",new int[]{0});
			vh.put("sad3",new int[]{0});

		  // sad1 holds twelve keys: 3005, 4101, 4104, 4111 with 0, then 5000 -11, 5001 -12, 5009
		  // 12, 5011 13, 5012 -13, 5076 13, 5098 12, 5099 12. 3005 appears in none of the record
		  // tables.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("sad1", vh);
			vh.put("3005",new int[]{0});
			vh.put("4101",new int[]{0});
			vh.put("4104",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5009",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5076",new int[]{13});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});

		  // sad2 holds the twelve keys of sad1 with the same values, plus 4205 and 4220 with 0,
		  // 4218 with -11 and 4242 with 11, giving sixteen in all.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("sad2", vh);
			vh.put("3005",new int[]{0});
			vh.put("4101",new int[]{0});
			vh.put("4104",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("4205",new int[]{0});
			vh.put("4218",new int[]{-11});
			vh.put("4220",new int[]{0});
			vh.put("4242",new int[]{11});
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5009",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5076",new int[]{13});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});

		  // sad3 has the same keys and values as sad1. It is still a separate map, so either one
		  // can be changed without affecting the other.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("sad3", vh);
			vh.put("3005",new int[]{0});
			vh.put("4101",new int[]{0});
			vh.put("4104",new int[]{0});
			vh.put("4111",new int[]{0});
			vh.put("5000",new int[]{-11});
			vh.put("5001",new int[]{-12});
			vh.put("5009",new int[]{12});
			vh.put("5011",new int[]{13});
			vh.put("5012",new int[]{-13});
			vh.put("5076",new int[]{13});
			vh.put("5098",new int[]{12});
			vh.put("5099",new int[]{12});

		  // xdtdata is listed by no other table in this method and sits at the top of the chain.
		  // It has eight 92xx fields, con0 and version, all with 0. After this block the method
		  // sets no further entries and calls super.init with the unchanged schema name and bDTD.
		  // The version string and the whole table are therefore in place before the superclass
		  // initialisation runs.
		  vh = new HashMap<String, int[]>();
		  hierarchie_.put("xdtdata", vh);
			vh.put("9213",new int[]{0});
			vh.put("9230",new int[]{0});
			vh.put("9231",new int[]{0});
			vh.put("9232",new int[]{0});
			vh.put("9234",new int[]{0});
			vh.put("9235",new int[]{0});
			vh.put("9236",new int[]{0});
			vh.put("9237",new int[]{0});
			vh.put("con0",new int[]{0});
			vh.put("version",new int[]{0});

    	/* Superklasse */
    	super.init(sSchemaFileName, bDTD);    
    }        
}

/* EOF */
