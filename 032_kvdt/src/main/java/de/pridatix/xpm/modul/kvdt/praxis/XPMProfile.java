/*
 * Builds the checking profile for the praxis variant of KVDT xDT data. The constructor hands a
 * schema descriptor to the base Profile and copies quarter and package details from modulConfig.
 * It then registers one handler object per element or field path under /xdtdata/scon0, a root
 * event handler, the list objects and the reference tables. getInstance returns one shared profile
 * that it creates on first use. The two getReader overrides supply an XDTReader for a file name or
 * a stream, and unload clears a chosen field of this object through reflection.
 */
package de.pridatix.xpm.modul.kvdt.praxis;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.xpm.core.pruefung.MeldungPool;
import de.pridatix.xpm.modul.kvdt.common.F0132Handler;
import de.pridatix.xpm.modul.kvdt.common.F0201Handler2;
import de.pridatix.xpm.modul.kvdt.common.F0203Handler;
import de.pridatix.xpm.modul.kvdt.common.F0212Handler;
import de.pridatix.xpm.modul.kvdt.common.F0222Handler;
import de.pridatix.xpm.modul.kvdt.common.F0222Handler2;
import de.pridatix.xpm.modul.kvdt.common.F0223Handler;
import de.pridatix.xpm.modul.kvdt.common.F0224Handler;
import de.pridatix.xpm.modul.kvdt.common.F0224Handler2;
import de.pridatix.xpm.modul.kvdt.common.F0225Handler;
import de.pridatix.xpm.modul.kvdt.common.F0225Handler2;
import de.pridatix.xpm.modul.kvdt.common.F0226Handler;
import de.pridatix.xpm.modul.kvdt.common.F0226Handler2;
import de.pridatix.xpm.modul.kvdt.common.F3000Handler;
import de.pridatix.xpm.modul.kvdt.common.F3003Handler;
import de.pridatix.xpm.modul.kvdt.common.F3010Handler;
import de.pridatix.xpm.modul.kvdt.common.F3103Handler;
import de.pridatix.xpm.modul.kvdt.common.F3110Handler;
import de.pridatix.xpm.modul.kvdt.common.F4101Handler;
import de.pridatix.xpm.modul.kvdt.common.F4109Handler;
import de.pridatix.xpm.modul.kvdt.common.F4110Handler;
import de.pridatix.xpm.modul.kvdt.common.F4121Handler;
import de.pridatix.xpm.modul.kvdt.common.F4125Handler;
import de.pridatix.xpm.modul.kvdt.common.F4133Handler;
import de.pridatix.xpm.modul.kvdt.common.F4239Handler;
import de.pridatix.xpm.modul.kvdt.common.F4241Handler;
import de.pridatix.xpm.modul.kvdt.common.F4241Handler2;
import de.pridatix.xpm.modul.kvdt.common.F4242Handler;
import de.pridatix.xpm.modul.kvdt.common.F4253Handler;
import de.pridatix.xpm.modul.kvdt.common.F4256Handler;
import de.pridatix.xpm.modul.kvdt.common.F4264Handler;
import de.pridatix.xpm.modul.kvdt.common.F4265Handler;
import de.pridatix.xpm.modul.kvdt.common.F4266Handler;
import de.pridatix.xpm.modul.kvdt.common.F4299Handler;
import de.pridatix.xpm.modul.kvdt.common.F5000Handler;
import de.pridatix.xpm.modul.kvdt.common.F5000Handler2;
import de.pridatix.xpm.modul.kvdt.common.F5000Handler3;
import de.pridatix.xpm.modul.kvdt.common.F5001Handler3;
import de.pridatix.xpm.modul.kvdt.common.F5002Handler;
import de.pridatix.xpm.modul.kvdt.common.F5003Handler;
import de.pridatix.xpm.modul.kvdt.common.F5005Handler;
import de.pridatix.xpm.modul.kvdt.common.F5006Handler;
import de.pridatix.xpm.modul.kvdt.common.F5008Handler;
import de.pridatix.xpm.modul.kvdt.common.F5010Handler;
import de.pridatix.xpm.modul.kvdt.common.F5012Handler;
import de.pridatix.xpm.modul.kvdt.common.F5012Handler2;
import de.pridatix.xpm.modul.kvdt.common.F5013Handler;
import de.pridatix.xpm.modul.kvdt.common.F5017Handler;
import de.pridatix.xpm.modul.kvdt.common.F5018Handler;
import de.pridatix.xpm.modul.kvdt.common.F5019Handler;
import de.pridatix.xpm.modul.kvdt.common.F5020Handler;
import de.pridatix.xpm.modul.kvdt.common.F5021Handler;
import de.pridatix.xpm.modul.kvdt.common.F5023Handler;
import de.pridatix.xpm.modul.kvdt.common.F5024Handler;
import de.pridatix.xpm.modul.kvdt.common.F5025Handler;
import de.pridatix.xpm.modul.kvdt.common.F5026Handler;
import de.pridatix.xpm.modul.kvdt.common.F5034Handler;
import de.pridatix.xpm.modul.kvdt.common.F5036Handler;
import de.pridatix.xpm.modul.kvdt.common.F5037Handler;
import de.pridatix.xpm.modul.kvdt.common.F5040Handler;
import de.pridatix.xpm.modul.kvdt.common.F5042Handler;
import de.pridatix.xpm.modul.kvdt.common.F5043Handler;
import de.pridatix.xpm.modul.kvdt.common.F5074Handler;
import de.pridatix.xpm.modul.kvdt.common.F5075Handler;
import de.pridatix.xpm.modul.kvdt.common.F5098Handler;
import de.pridatix.xpm.modul.kvdt.common.F5098Handler2;
import de.pridatix.xpm.modul.kvdt.common.F5098Handler3;
import de.pridatix.xpm.modul.kvdt.common.F5099Handler;
import de.pridatix.xpm.modul.kvdt.common.F5099Handler2;
import de.pridatix.xpm.modul.kvdt.common.F5099Handler3;
import de.pridatix.xpm.modul.kvdt.common.F5100Handler;
import de.pridatix.xpm.modul.kvdt.common.F5101Handler;
import de.pridatix.xpm.modul.kvdt.common.F5102Handler;
import de.pridatix.xpm.modul.kvdt.common.F9102Handler;
import de.pridatix.xpm.modul.kvdt.common.F9103Handler;
import de.pridatix.xpm.modul.kvdt.common.F9106Handler;
import de.pridatix.xpm.modul.kvdt.common.F9132Handler;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler2;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler3;
import de.pridatix.xpm.modul.kvdt.common.F9261Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f4235Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f5035Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f5070Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f5071Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f4218Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f4225Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f4226Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f4235Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f5035Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f5070Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f5071Handler;
import de.pridatix.xpm.modul.kvdt.common.S0102f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f5035Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f5070Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f5071Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f5035Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f5070Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f5071Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0109Handler;
import de.pridatix.xpm.modul.kvdt.common.S0109f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.Sadt0Handler;
import de.pridatix.xpm.modul.kvdt.common.SbesaHandler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0201Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0213Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0225Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0225Handler2;
import de.pridatix.xpm.modul.kvdt.common.Skad0Handler;
import de.pridatix.xpm.modul.kvdt.common.SrvsaHandler;
import de.pridatix.xpm.modul.kvdt.common.Srvsaf0300Handler;
import de.pridatix.xpm.modul.kvdt.common.Srvsaf0301Handler;
import de.pridatix.xpm.modul.kvdt.common.Srvsaf0304Handler;
import de.pridatix.xpm.modul.kvdt.common.Ssad0Handler;
import de.pridatix.xpm.modul.kvdt.common.Ssad1Handler;
import de.pridatix.xpm.modul.kvdt.common.Ssad2Handler;
import de.pridatix.xpm.modul.kvdt.common.Ssad3Handler;
import de.pridatix.xpm.modul.kvdt.common.XDTReader;
import de.pridatix.xpm.modul.kvdt.common.XPMDokuAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMFallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMGNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKDT_FallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKDT_GNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKlammerListe;
import de.pridatix.xpm.modul.kvdt.common.XPMKommunikationsSatz;
import de.pridatix.xpm.modul.kvdt.common.XPMPDTListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSADT_FallListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSADT_GNRListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSADT_SortierListe;
import de.pridatix.xpm.modul.kvdt.common.XPMScheinAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMSortierListe;
import de.pridatix.xpm.modul.kvdt.common.XPMStatistikListe;
import de.pridatix.xpm.modul.kvdt.common.XPMUeScheinAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.XPMUeScheinPlusAbgabeListe;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMAnbieterStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMGOStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2021;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2022;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKRWStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKTStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm01;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm02;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm03;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm17;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm20;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm38;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm46;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm51;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm52;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm71;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm72;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm73;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm78;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm83;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm88;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm93;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm98;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMKVStamm99;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOMIMGTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOMIMPTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOPSStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMPLZStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMRVZTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMWBOTabelle;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;

/**
 * All setup happens in the constructor. Beyond construction, this class adds only getInstance, the
 * two reader factories and unload.
 */
public class XPMProfile extends Profile
{
    /**
     * Shared profile that getInstance fills on its first call. A direct new XPMProfile() does not
     * touch this field, so such a caller gets a separate object.
     */
    protected static XPMProfile	instance = null;
 
	/**
	 * Creates the profile lazily. On the first call instance is null, so the constructor runs. If
	 * the constructor throws XPMException, the assignment never happens and instance stays null,
	 * so the next call tries again. Later calls return the stored object without rebuilding it.
	 */
	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance)
			instance = new XPMProfile();
		return instance;
	}

	/**
	 * The setup order is: base class with the schema descriptor, configuration values, handlers,
	 * root event, lists, the message pool's standard output, reference tables, and finally the
	 * statistics list name. An XPMException thrown at any step ends construction.
	 */
	public XPMProfile() throws XPMException 
	{
		// The base class must be fully built first. The next lines read modulConfig, so the super
		// call has to leave that field usable.
		super(new Pruefdatei(1, "xdtdata.egk.xsd", null));

	    quartal = modulConfig.getModulQuartalJahr();
		// Joins module type and version with a slash. For example, type T and version 2.1 give
		// "T/2.1". m_sPaketVersion keeps the version on its own.
		paketInformation =  modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
		m_sPaketVersion = modulConfig.getModulVersion();
		// Matches the package this class is declared in.
		m_sPackageName = "de.pridatix.xpm.modul.kvdt.praxis";
		m_Meldungen = XPMMeldungen.getInstance();

		// Each handler receives the path it serves. Read as regular expressions, a segment such as
		// s.... matches any four-character element name, and s010. matches s0101 to s0109. The
		// connection record scon0 and its own fields come first.
		add(new Scon0Handler("/xdtdata/scon0"));
		add(new F9106Handler("/xdtdata/scon0/f9106"));
		add(new F9103Handler("/xdtdata/scon0/f9103"));
		add(new F9132Handler("/xdtdata/scon0/f9132"));
		// F9102 and F0105 sit under a wildcard first level, so one handler serves the field in
		// every first-level group rather than one group.
		add(new F9102Handler("/xdtdata/scon0/s..../f9102"));
		add(new F0105Handler("/xdtdata/scon0/s..../f0105"));
		// Fields under s010. are limited to second-level groups named s010 plus one character. The
		// first level stays open.
		add(new F3000Handler("/xdtdata/scon0/s..../s010./f3000"));
		add(new F3003Handler("/xdtdata/scon0/s..../s010./f3003"));
		add(new F3103Handler("/xdtdata/scon0/s..../s010./f3103"));
		// The .* segment lets F3110 be reached at any depth below scon0, not only at a fixed
		// level.
		add(new F3110Handler("/xdtdata/scon0/.*/f3110"));
		// F4101 and the four s010xf4103 element handlers sit two wildcard levels down. Each of the
		// s0101 to s0104 variants gets its own element class.
		add(new F4101Handler("/xdtdata/scon0/s..../s..../f4101"));
		add(new S0101f4103Handler("/xdtdata/scon0/s..../s..../s0101f4103"));
		add(new S0102f4103Handler("/xdtdata/scon0/s..../s..../s0102f4103"));
		add(new S0103f4103Handler("/xdtdata/scon0/s..../s..../s0103f4103"));
		add(new S0104f4103Handler("/xdtdata/scon0/s..../s..../s0104f4103"));
		add(new F4109Handler("/xdtdata/scon0/s..../s010./f4109"));
		add(new F4110Handler("/xdtdata/scon0/s..../s010./f4110"));
		add(new F4121Handler("/xdtdata/scon0/s..../s010./f4121"));
		// The parent segment s....f42.. accepts any group element whose name continues with f42
		// and two more characters. This lets one F4242 handler cover several such elements.
		add(new F4242Handler("/xdtdata/scon0/s..../s..../s....f42../f4242"));
		// These f5000/f5001 paths start from a wildcard under scon0, unlike the sadt0 paths below.
		// Both sets of registrations exist side by side.
		add(new F5002Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5002"));
		add(new F5003Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5003"));
		add(new F5005Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5005"));
		add(new F5006Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5006"));
		add(new F9204Handler("/xdtdata/scon0/s..../f9204"));
		// Block for sbesa. It registers element handlers for sbesaf0201 and sbesaf0213 together
		// with the fields they contain.
		add(new SbesaHandler("/xdtdata/scon0/sbesa"));
		add(new F0201Handler("/xdtdata/scon0/sbesa/sbesaf0201/f0201"));
		add(new F0213Handler("/xdtdata/scon0/sbesa/sbesaf0213/f0213"));
		add(new F0214Handler("/xdtdata/scon0/sbesa/sbesaf0213/f0214"));
		// F0203 uses sbesaf02.. so one handler serves the field inside either sbesa subgroup.
		add(new F0203Handler("/xdtdata/scon0/sbesa/sbesaf02../f0203"));
		add(new Sbesaf0201Handler("/xdtdata/scon0/sbesa/sbesaf0201"));
		add(new Sbesaf0213Handler("/xdtdata/scon0/sbesa/sbesaf0213"));
		// F0212 and F0223 accept any sbesaf02.. grandparent. F0222 is split by its direct parent
		// instead: under sbesaf0223 it goes to F0222Handler, and under sbesaf0212 it goes to
		// F0222Handler2.
		add(new F0212Handler("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0212/f0212"));
		add(new F0222Handler("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0223/f0222"));
		add(new F0222Handler2("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0212/f0222"));
		add(new F0223Handler("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0223/f0223"));
		// F0224, the sbesaf0225 element, F0225 and F0226 each have a twin. The base class handles
		// the path under sbesaf0201, and the ...2 class handles the path under sbesaf0213.
		// Changing one path usually calls for the same change to its twin.
		add(new F0224Handler("/xdtdata/scon0/sbesa/sbesaf0201/f0224"));
		add(new F0224Handler2("/xdtdata/scon0/sbesa/sbesaf0213/f0224"));
		add(new Sbesaf0225Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0225"));
		add(new Sbesaf0225Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0225"));
		add(new F0225Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0225/f0225"));
		add(new F0225Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0225/f0225"));
		add(new F0226Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0225/f0226"));
		add(new F0226Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0225/f0226"));
		// Block for srvsa. Its f0201 field gets F0201Handler2, separate from the F0201Handler used
		// under sbesa. The srvsaf0301 and srvsaf0304 elements are nested in srvsaf0300.
		add(new SrvsaHandler("/xdtdata/scon0/srvsa"));
		add(new F0201Handler2("/xdtdata/scon0/srvsa/f0201"));
		add(new Srvsaf0300Handler("/xdtdata/scon0/srvsa/srvsaf0300"));
		add(new Srvsaf0301Handler("/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0301"));
		add(new Srvsaf0304Handler("/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0304"));

		// Block for sadt0. First come the sadt0 element and its four s0101 to s0104 groups. After
		// that, most fields are registered once under s010. so that a single handler serves every
		// group.
		add(new Sadt0Handler("/xdtdata/scon0/sadt0"));
		add(new F9261Handler("/xdtdata/scon0/sadt0/sadt0f9260/f9261"));
		add(new S0101Handler("/xdtdata/scon0/sadt0/s0101"));
		add(new S0102Handler("/xdtdata/scon0/sadt0/s0102"));
		add(new S0103Handler("/xdtdata/scon0/sadt0/s0103"));
		add(new S0104Handler("/xdtdata/scon0/sadt0/s0104"));
		add(new F4125Handler("/xdtdata/scon0/sadt0/s010./f4125"));
		add(new F4133Handler("/xdtdata/scon0/sadt0/s010./f4133"));
		add(new F4239Handler("/xdtdata/scon0/sadt0/s010./f4239"));
		// F4241 is registered twice with different parents, once under s0102f4217 and once under
		// s0102f4225. Only the s0102 group has these paths.
		add(new F4241Handler("/xdtdata/scon0/sadt0/s0102/s0102f4217/f4241"));
		add(new F4299Handler("/xdtdata/scon0/sadt0/s010./s010.f4234/s010.f4235/f4299"));
        add(new F4241Handler2("/xdtdata/scon0/sadt0/s0102/s0102f4225/f4241"));
        add(new S0102f4225Handler("/xdtdata/scon0/sadt0/s0102/s0102f4225"));
        add(new S0102f4226Handler("/xdtdata/scon0/sadt0/s0102/s0102f4226"));
		// The field f5000 is handled by one shared class, while each group gets its own s010xf5001
		// element handler. F5001Handler then handles the f5001 field inside any of those elements.
		add(new F5101Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5101"));
		add(new F5000Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/f5000"));
		add(new S0101f5001Handler("/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001"));
		add(new S0102f5001Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001"));
		add(new S0103f5001Handler("/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001"));
		add(new S0104f5001Handler("/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001"));
		add(new F5001Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5001"));
		add(new F5008Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5008"));
		add(new F5010Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5010"));
		// F5012 is one level deeper, inside an s010.f5012 element. F5074 and F5075, registered
		// near the end, use that same parent.
		add(new F5012Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5012"));
		add(new F5013Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5013"));
		add(new F5017Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5017"));
		add(new F5018Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5018"));
		add(new F5019Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5019"));
		// F5020 and F5021 share the s010.f5020 parent, and F5042 and F5043 further down share
		// s010.f5042 in the same way.
		add(new F5020Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5020"));
		add(new F5021Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5021"));
		add(new F5023Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5023"));
		add(new F5024Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5024"));
		add(new F5025Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5025"));
		add(new F5026Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5026"));
		add(new F5034Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5034"));
		add(new F5037Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5037"));
		add(new F5040Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5040"));
		add(new F5042Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5042"));
		add(new F5043Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5043"));
		add(new F5098Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5098"));
		add(new F5099Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5099"));
		add(new F5100Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5100"));
		add(new F5102Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5102"));

		// Each group gets its own element handler for f6001 and for f3673. All four of these paths
		// are written out without wildcards.
		add(new S0101f6001Handler("/xdtdata/scon0/sadt0/s0101/s0101f6001"));
		add(new S0102f6001Handler("/xdtdata/scon0/sadt0/s0102/s0102f6001"));
		add(new S0103f6001Handler("/xdtdata/scon0/sadt0/s0103/s0103f6001"));
		add(new S0104f6001Handler("/xdtdata/scon0/sadt0/s0104/s0104f6001"));
		add(new S0101f3673Handler("/xdtdata/scon0/sadt0/s0101/s0101f3673"));
		add(new S0102f3673Handler("/xdtdata/scon0/sadt0/s0102/s0102f3673"));
		add(new S0103f3673Handler("/xdtdata/scon0/sadt0/s0103/s0103f3673"));
		add(new S0104f3673Handler("/xdtdata/scon0/sadt0/s0104/s0104f3673"));
		// For f5035, the outer levels are wildcards and only the final segment names the group.
		// This differs from f5070 and f5071 below, whose paths are fixed at every level.
		add(new S0101f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0101f5035"));
		add(new S0102f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0102f5035"));
		add(new S0103f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0103f5035"));
		add(new S0104f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0104f5035"));
		add(new F5036Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5036"));
		add(new S0101f5070Handler("/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001/s0101f5070"));
		add(new S0101f5071Handler("/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001/s0101f5071"));
		add(new S0102f5070Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001/s0102f5070"));
		add(new S0102f5071Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001/s0102f5071"));
		add(new S0103f5070Handler("/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001/s0103f5070"));
		add(new S0103f5071Handler("/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001/s0103f5071"));
		add(new S0104f5070Handler("/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001/s0104f5070"));
		add(new S0104f5071Handler("/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001/s0104f5071"));

		// F9212 exists in three variants, one per container: sadt0 uses F9212Handler, skad0 uses
		// F9212Handler2, and ssad0 uses F9212Handler3.
		add(new F9212Handler("/xdtdata/scon0/sadt0/f9212"));
		// s0102f4218 exists only for group s0102, and s010xf4235 only for s0101 and s0102. F4299,
		// F4256 and F4253 inside those elements are registered once for all groups.
		add(new S0102f4218Handler("/xdtdata/scon0/sadt0/s0102/s0102f4218"));
		add(new S0101f4235Handler("/xdtdata/scon0/sadt0/s0101/s0101f4234/s0101f4235"));
		add(new S0102f4235Handler("/xdtdata/scon0/sadt0/s0102/s0102f4234/s0102f4235"));
		// Block for skad0. It holds only the s0109 group, and its f5000, f5001, f5098 and f5099
		// fields use the ...2 classes rather than the sadt0 ones.
		add(new Skad0Handler("/xdtdata/scon0/skad0"));
		add(new S0109Handler("/xdtdata/scon0/skad0/s0109"));
		add(new F4264Handler("/xdtdata/scon0/skad0/s0109/f4264"));
		add(new F4265Handler("/xdtdata/scon0/skad0/s0109/f4265"));
		add(new F4266Handler("/xdtdata/scon0/skad0/s0109/f4266"));
		add(new F5000Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/f5000"));
		add(new F5001Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5001"));
		add(new F5098Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5098"));
		add(new F5099Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5099"));
		add(new S0109f6001Handler("/xdtdata/scon0/skad0/s0109/s0109f6001"));
		add(new F9212Handler2("/xdtdata/scon0/skad0/f9212"));
        // Block for ssad0, with three subgroups. The fields below use an ssad. segment so that one
        // handler per field serves all subgroups; these are the ...3 classes plus F5012Handler2.
        add(new Ssad0Handler("/xdtdata/scon0/ssad0"));
        add(new Ssad1Handler("/xdtdata/scon0/ssad0/ssad1"));
        add(new Ssad2Handler("/xdtdata/scon0/ssad0/ssad2"));
        add(new Ssad3Handler("/xdtdata/scon0/ssad0/ssad3"));
        add(new F5000Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/f5000"));
        add(new F5001Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5001"));
        add(new F5012Handler2("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/ssad.f5012/f5012"));
        add(new F5098Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5098"));
        add(new F5099Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5099"));
		add(new F9212Handler3("/xdtdata/scon0/ssad0/f9212"));


		// These handlers are added after the container blocks even though they belong to sadt0
		// paths; the group wildcard is used for all of them.
		add(new F4256Handler("/xdtdata/scon0/sadt0/s010./s010.f4234/s010.f4235/s010.f4256/f4256"));
        add(new F4253Handler("/xdtdata/scon0/sadt0/s010./s010.f4234/s010.f4235/s010.f4253/f4253"));
        add(new F5074Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5074"));
        add(new F5075Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5075"));
		// The .+ segment requires at least one character between scon0 and the s010. group, so
		// F3010 can match below any enclosing element.
		add(new F3010Handler("/xdtdata/scon0/.+/s010./s010.f3010/f3010"));
		// F0132 is a field directly under sadt0, outside any group.
		add(new F0132Handler("/xdtdata/scon0/sadt0/f0132"));

		// The root event handler is bound to path "/" and receives this profile, so it has access
		// to everything registered here.
		setRootEvent(new XPMEventHandler("/", this));

		// Listennamen
		add(XPMPDTListe.getInstance());
		// Lists come in parallel families. The sort, case and GNR lists each appear as a plain, a
		// KDT_ and a SADT_ variant.
		add(XPMKommunikationsSatz.getInstance());
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		add(XPMScheinAbgabeListe.getInstance());
		add(XPMUeScheinAbgabeListe.getInstance());
		add(XPMUeScheinPlusAbgabeListe.getInstance());
		add(XPMDokuAbgabeListe.getInstance());
		add(XPMSortierListe.getInstance());
		add(XPMKDT_SortierListe.getInstance());
		add(XPMSADT_SortierListe.getInstance());
		add(XPMFallListe.getInstance());
		add(XPMKDT_FallListe.getInstance());
		add(XPMSADT_FallListe.getInstance());
		add(XPMGNRListe.getInstance());
		add(XPMKDT_GNRListe.getInstance());
		add(XPMSADT_GNRListe.getInstance());
		add(XPMKlammerListe.getInstance());

		// Hands this profile's standard output to the process-wide message pool. Messages later
		// routed through MeldungPool go to that output.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		
		// Reference tables. Both ICD tables, 2022 and 2021, are registered side by side, along
		// with one numbered KV table per entry in the series.
		add(XPMKTStamm.getInstance());
		add(XPMPLZStamm.getInstance());
		add(XPMICDStamm2022.getInstance());
		add(XPMICDStamm2021.getInstance());
		add(XPMAnbieterStamm.getInstance());
		add(XPMKVStamm01.getInstance());
		add(XPMKVStamm02.getInstance());
		add(XPMKVStamm03.getInstance());
		add(XPMKVStamm17.getInstance());
		add(XPMKVStamm20.getInstance());
		add(XPMKVStamm38.getInstance());
		add(XPMKVStamm46.getInstance());
		add(XPMKVStamm51.getInstance());
		add(XPMKVStamm52.getInstance());
		add(XPMKVStamm71.getInstance());
		add(XPMKVStamm72.getInstance());
		add(XPMKVStamm73.getInstance());
		add(XPMKVStamm78.getInstance());
		add(XPMKVStamm83.getInstance());
		add(XPMKVStamm88.getInstance());
		add(XPMKVStamm93.getInstance());
		add(XPMKVStamm98.getInstance());
		add(XPMKVStamm99.getInstance());
		add(XPMGOStamm.getInstance());
        add(XPMOPSStamm.getInstance());
        add(XPMKRWStamm.getInstance());

		add(XPMWBOTabelle.getInstance());
		add(XPMRVZTabelle.getInstance());
		add(XPMOMIMGTabelle.getInstance());
		add(XPMOMIMPTabelle.getInstance());
		// Names the statistics list. It is set last, after all lists and tables have been added.
		m_sStatistikListe = "StatistikListe";
	}
	
    /**
     * Both overloads return an XDTReader built with the given schema file. They differ only in
     * whether the data comes from a file name or an already open stream.
     */
    @Override
	public Reader getReader(String sFileName, String sSchemaFile) throws XPMException
    {
    	return new XDTReader(sFileName, sSchemaFile);
    }
    
    @Override
    public Reader getReader(InputStream inputStream, String sSchemaFile) throws XPMException
    {
        return new XDTReader(inputStream, sSchemaFile);
    }

    /**
     * Clears one field of this profile through reflection, so callers can release a registered
     * member by its Field object.
     */
    @Override
    public void unload(Field field) throws IllegalAccessException {
        // Field.set throws IllegalAccessException when the field is not accessible. It throws
        // IllegalArgumentException when the field has a primitive type or belongs to an unrelated
        // class. For a static field, the this argument is ignored.
        field.set(this, null);
    }
}
