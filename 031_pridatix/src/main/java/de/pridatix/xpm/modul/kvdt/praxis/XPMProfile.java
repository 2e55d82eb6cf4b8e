/*
 * Sets up the check profile for this module. The constructor registers one handler object for each
 * element path of the record tree under /xdtdata/scon0, then a root event handler, the shared
 * result, sort and case lists, and the master-data tables. Paths are pattern strings, so one
 * registration can cover several record types, and a handler class registered at several paths
 * gets a separate object for each path. getInstance builds the profile on first use and returns
 * that object afterwards. The getReader overloads give the base class an XDTReader for a file name
 * or a stream.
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
import de.pridatix.xpm.modul.kvdt.common.F0225Handler;
import de.pridatix.xpm.modul.kvdt.common.F0225Handler2;
import de.pridatix.xpm.modul.kvdt.common.F0226Handler;
import de.pridatix.xpm.modul.kvdt.common.F0226Handler2;
import de.pridatix.xpm.modul.kvdt.common.F0227Handler;
import de.pridatix.xpm.modul.kvdt.common.F0227Handler2;
import de.pridatix.xpm.modul.kvdt.common.F3000Handler;
import de.pridatix.xpm.modul.kvdt.common.F3003Handler;
import de.pridatix.xpm.modul.kvdt.common.F3010Handler;
import de.pridatix.xpm.modul.kvdt.common.F3010HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F3103Handler;
import de.pridatix.xpm.modul.kvdt.common.F3110Handler;
import de.pridatix.xpm.modul.kvdt.common.F3111Handler;
import de.pridatix.xpm.modul.kvdt.common.F4101Handler;
import de.pridatix.xpm.modul.kvdt.common.F4109Handler;
import de.pridatix.xpm.modul.kvdt.common.F4110Handler;
import de.pridatix.xpm.modul.kvdt.common.F4115Handler;
import de.pridatix.xpm.modul.kvdt.common.F4121Handler;
import de.pridatix.xpm.modul.kvdt.common.F4125Handler;
import de.pridatix.xpm.modul.kvdt.common.F4125HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F4133Handler;
import de.pridatix.xpm.modul.kvdt.common.F4214Handler;
import de.pridatix.xpm.modul.kvdt.common.F4218HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F4239Handler;
import de.pridatix.xpm.modul.kvdt.common.F4241Handler;
import de.pridatix.xpm.modul.kvdt.common.F4241Handler2;
import de.pridatix.xpm.modul.kvdt.common.F4242Handler;
import de.pridatix.xpm.modul.kvdt.common.F4242HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F4253Handler;
import de.pridatix.xpm.modul.kvdt.common.F4256Handler;
import de.pridatix.xpm.modul.kvdt.common.F4264Handler;
import de.pridatix.xpm.modul.kvdt.common.F4265Handler;
import de.pridatix.xpm.modul.kvdt.common.F4266Handler;
import de.pridatix.xpm.modul.kvdt.common.F4272Handler;
import de.pridatix.xpm.modul.kvdt.common.F4276Handler;
import de.pridatix.xpm.modul.kvdt.common.F4277Handler;
import de.pridatix.xpm.modul.kvdt.common.F4278Handler;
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
import de.pridatix.xpm.modul.kvdt.common.F5027HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F5028Handler;
import de.pridatix.xpm.modul.kvdt.common.F5029Handler;
import de.pridatix.xpm.modul.kvdt.common.F5030Handler;
import de.pridatix.xpm.modul.kvdt.common.F5034Handler;
import de.pridatix.xpm.modul.kvdt.common.F5034HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F5035HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F5036Handler;
import de.pridatix.xpm.modul.kvdt.common.F5037Handler;
import de.pridatix.xpm.modul.kvdt.common.F5040Handler;
import de.pridatix.xpm.modul.kvdt.common.F5041Handler;
import de.pridatix.xpm.modul.kvdt.common.F5042Handler;
import de.pridatix.xpm.modul.kvdt.common.F5043Handler;
import de.pridatix.xpm.modul.kvdt.common.F5050Handler;
import de.pridatix.xpm.modul.kvdt.common.F5051Handler;
import de.pridatix.xpm.modul.kvdt.common.F5052Handler;
import de.pridatix.xpm.modul.kvdt.common.F5074Handler;
import de.pridatix.xpm.modul.kvdt.common.F5075Handler;
import de.pridatix.xpm.modul.kvdt.common.F5077Handler;
import de.pridatix.xpm.modul.kvdt.common.F5079Handler;
import de.pridatix.xpm.modul.kvdt.common.F5098Handler;
import de.pridatix.xpm.modul.kvdt.common.F5098Handler2;
import de.pridatix.xpm.modul.kvdt.common.F5098Handler3;
import de.pridatix.xpm.modul.kvdt.common.F5098HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F5099Handler;
import de.pridatix.xpm.modul.kvdt.common.F5099Handler2;
import de.pridatix.xpm.modul.kvdt.common.F5099Handler3;
import de.pridatix.xpm.modul.kvdt.common.F5099HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F5100Handler;
import de.pridatix.xpm.modul.kvdt.common.F5101Handler;
import de.pridatix.xpm.modul.kvdt.common.F5102Handler;
import de.pridatix.xpm.modul.kvdt.common.F6009Handler;
import de.pridatix.xpm.modul.kvdt.common.F6011Handler;
import de.pridatix.xpm.modul.kvdt.common.F9102Handler;
import de.pridatix.xpm.modul.kvdt.common.F9103Handler;
import de.pridatix.xpm.modul.kvdt.common.F9106Handler;
import de.pridatix.xpm.modul.kvdt.common.F9132Handler;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler2;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler3;
import de.pridatix.xpm.modul.kvdt.common.F9212HdrgHandler;
import de.pridatix.xpm.modul.kvdt.common.F9261Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f4235Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0101f5035Handler;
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
import de.pridatix.xpm.modul.kvdt.common.S0102f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f5035Handler;
import de.pridatix.xpm.modul.kvdt.common.S0103f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f3673Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f4103Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f5001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f5035Handler;
import de.pridatix.xpm.modul.kvdt.common.S0104f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.S0109Handler;
import de.pridatix.xpm.modul.kvdt.common.S0109f6001Handler;
import de.pridatix.xpm.modul.kvdt.common.Sadt0Handler;
import de.pridatix.xpm.modul.kvdt.common.SbesaHandler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0201Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0213Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0224Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0224Handler2;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0225Handler;
import de.pridatix.xpm.modul.kvdt.common.Sbesaf0225Handler2;
import de.pridatix.xpm.modul.kvdt.common.Shdrg0Handler;
import de.pridatix.xpm.modul.kvdt.common.Shdrg1Handler;
import de.pridatix.xpm.modul.kvdt.common.Shdrg9Handler;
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
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMHDRGStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMHGNCStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2025;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMICDStamm2026;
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
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMOPSStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMPLZStamm;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMRVZTabelle;
import de.pridatix.xpm.modul.kvdt.common.stamm.XPMWBOTabelle;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;

/**
 * Profile subclass whose work is done in its constructor: everything the base class later
 * dispatches to is added there, and the object is then kept in the static field below.
 */
public class XPMProfile extends Profile
{
	/**
	 * Holds the one profile handed out by getInstance. It stays null until a constructor call has
	 * completed without throwing.
	 */
	protected static XPMProfile instance = null;

	/**
	 * Registration order follows the nesting of the record tree, as the indentation shows: first a
	 * container handler, then the handlers for its fields and sub-groups. Any XPMException from
	 * the base constructor or from a handler propagates, and getInstance then leaves its field
	 * null.
	 */
	public XPMProfile() throws XPMException 
	{
		// The base class is given a Pruefdatei naming the schema xdtdata.egk.xsd. That schema name
		// is what the getReader overrides below receive as sSchemaFile, assuming the base class
		// passes it through.
		super(new Pruefdatei(1, "xdtdata.egk.xsd", null));

		// modulConfig is read immediately after super(...), so it must be usable once the base
		// constructor has run. paketInformation joins the module type and version with a slash:
		// type A with version B gives "A/B".
		quartal = modulConfig.getModulQuartalJahr();
		paketInformation = modulConfig.getPruefmodulTyp() + "/" + modulConfig.getModulVersion();
		m_sPaketVersion = modulConfig.getModulVersion();
		m_sPackageName = "de.pridatix.xpm.modul.kvdt.praxis";
		
		// Message texts come from the shared XPMMeldungen instance rather than a new object, so
		// every profile object uses the same message set.
		m_Meldungen = XPMMeldungen.getInstance();
		
		// Container for the whole transmission. In the paths below, read as regular expressions
		// (which the .* and .+ forms point to), each dot is one wildcard character, so s.... fits
		// the five-character containers sadt0, skad0, ssad0, sbesa and srvsa, but not the
		// six-character shdrg0 or shdrg1.
		add(new Scon0Handler("/xdtdata/scon0"));
			add(new F9106Handler("/xdtdata/scon0/f9106"));
			add(new F9103Handler("/xdtdata/scon0/f9103"));
			add(new F9132Handler("/xdtdata/scon0/f9132")); 
			// Because s.... is exactly five characters long, these shared field handlers never
			// match the shdrg trees. That is why the shdrg1 block further down registers its own
			// F0105, F3000, F3103, F4109, F4110 and F4133 handlers at explicit paths.
			add(new F9102Handler("/xdtdata/scon0/s..../f9102"));
				add(new F0105Handler("/xdtdata/scon0/s..../f0105"));
				// s010. fits s0101 to s0104 under sadt0 and s0109 under skad0. One F3000
				// registration therefore serves both containers. For example,
				// /xdtdata/scon0/skad0/s0109/f3000 fits the pattern.
				add(new F3000Handler("/xdtdata/scon0/s..../s010./f3000"));
				add(new F3003Handler("/xdtdata/scon0/s..../s010./f3003"));
				add(new F3103Handler("/xdtdata/scon0/s..../s010./f3103"));
				// .* spans any number of path segments, so this single registration also catches
				// f3110 inside the shdrg trees and at any depth below scon0.
				add(new F3110Handler("/xdtdata/scon0/.*/f3110"));	
				// The second s.... segment fits groups such as s0101 to s0104, s0109 and ssad1 to
				// ssad3. Longer group names such as sbesaf0201 are excluded by the segment length.
				add(new F4101Handler("/xdtdata/scon0/s..../s..../f4101"));
				// One group handler per case type. Each path fixes the group name, so the handler
				// that runs is chosen by the element name, not by the wildcard parent.
				add(new S0101f4103Handler("/xdtdata/scon0/s..../s..../s0101f4103"));
				add(new S0102f4103Handler("/xdtdata/scon0/s..../s..../s0102f4103"));
				add(new S0103f4103Handler("/xdtdata/scon0/s..../s..../s0103f4103"));
				add(new S0104f4103Handler("/xdtdata/scon0/s..../s..../s0104f4103"));				
				add(new F4109Handler("/xdtdata/scon0/s..../s010./f4109"));
				add(new F4110Handler("/xdtdata/scon0/s..../s010./f4110"));
				// The same handler class is registered four times with fully spelled-out paths,
				// one object per case type. These paths name sadt0 directly, so this field is not
				// handled in skad0 or ssad0.
				add(new F4115Handler("/xdtdata/scon0/sadt0/s0101/s0101f4103/f4115"));
				add(new F4115Handler("/xdtdata/scon0/sadt0/s0102/s0102f4103/f4115"));
				add(new F4115Handler("/xdtdata/scon0/sadt0/s0103/s0103f4103/f4115"));
				add(new F4115Handler("/xdtdata/scon0/sadt0/s0104/s0104f4103/f4115"));
				add(new F4121Handler("/xdtdata/scon0/s..../s010./f4121"));
				// s....f42.. fits group names such as s0102f4218, so the path
				// /xdtdata/scon0/sadt0/s0102/s0102f4218/f4242 reaches this handler.
				add(new F4242Handler("/xdtdata/scon0/s..../s..../s....f42../f4242"));	
				// Fields of a service entry sit two group levels deep: s010.f5000, then
				// s010.f5001. The wildcards do not force the digit in these group names to match
				// the digit of the enclosing s010. segment.
				add(new F5002Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5002"));
				add(new F5003Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5003"));
				add(new F5005Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5005"));
				add(new F5006Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5006"));
			// Registered at the same depth as F9102, under any five-character container below
			// scon0.
			add(new F9204Handler("/xdtdata/scon0/s..../f9204"));
			
		add(new SbesaHandler("/xdtdata/scon0/sbesa"));	
			// The sbesa block handles the same field names under two parents, sbesaf0201 and
			// sbesaf0213. Where a field's handling differs by parent, a second class with the
			// suffix 2 is bound to the sbesaf0213 path.
			add(new F0201Handler("/xdtdata/scon0/sbesa/sbesaf0201/f0201"));
			add(new F0213Handler("/xdtdata/scon0/sbesa/sbesaf0213/f0213"));
			add(new F0214Handler("/xdtdata/scon0/sbesa/sbesaf0213/f0214"));
			// sbesaf02.. fits both sbesaf0201 and sbesaf0213, so one F0203 object serves both
			// parents.
			add(new F0203Handler("/xdtdata/scon0/sbesa/sbesaf02../f0203"));
			add(new Sbesaf0201Handler("/xdtdata/scon0/sbesa/sbesaf0201"));
			add(new Sbesaf0213Handler("/xdtdata/scon0/sbesa/sbesaf0213"));
			// The wildcard level lets sbesaf0212 sit below either parent group. f0222 gets two
			// classes: one inside sbesaf0223 and F0222Handler2 inside sbesaf0212.
			add(new F0212Handler("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0212/f0212"));
			add(new F0222Handler("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0223/f0222"));
			add(new F0222Handler2("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0212/f0222"));
			add(new F0223Handler("/xdtdata/scon0/sbesa/sbesaf02../sbesaf0223/f0223"));
			// The sub-groups sbesaf0224 and sbesaf0225 are registered once per parent. Their
			// fields f0225, f0226 and f0227 likewise come in pairs of a base class and a 2
			// variant, matched by parent path.
			add(new Sbesaf0224Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0224"));
			add(new Sbesaf0224Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0224"));	
			add(new Sbesaf0225Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0225"));
			add(new Sbesaf0225Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0225"));
			add(new F0225Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0225/f0225"));
			add(new F0225Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0225/f0225"));
			add(new F0226Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0225/f0226")); 
			add(new F0226Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0225/f0226")); 
			add(new F0227Handler("/xdtdata/scon0/sbesa/sbesaf0201/sbesaf0224/f0227")); // 'QS-Befugnis
			add(new F0227Handler2("/xdtdata/scon0/sbesa/sbesaf0213/sbesaf0224/f0227")); // 'QS-Befugnis
			
		add(new SrvsaHandler("/xdtdata/scon0/srvsa"));
			// F0201Handler2 covers f0201 directly under srvsa. In sbesa the same field sits one
			// level deeper, in sbesaf0201, and is handled by F0201Handler.
			add(new F0201Handler2("/xdtdata/scon0/srvsa/f0201"));
			// srvsaf0301 and srvsaf0304 are nested inside srvsaf0300, so their paths include that
			// group.
			add(new Srvsaf0300Handler("/xdtdata/scon0/srvsa/srvsaf0300"));
			add(new Srvsaf0301Handler("/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0301"));
			add(new Srvsaf0304Handler("/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0304")); 
		
		// Rahmensatzart 60
		add(new Sadt0Handler("/xdtdata/scon0/sadt0")); 
			// f9261 is reached only through the sadt0f9260 group. A bare f9261 directly under
			// sadt0 does not fit this path.
			add(new F9261Handler("/xdtdata/scon0/sadt0/sadt0f9260/f9261"));
			// Four case-type containers below sadt0. Each gets its own handler class, while most
			// of their fields share the s010. registrations that follow.
			add(new S0101Handler("/xdtdata/scon0/sadt0/s0101"));
			add(new S0102Handler("/xdtdata/scon0/sadt0/s0102"));
			add(new S0103Handler("/xdtdata/scon0/sadt0/s0103"));
			add(new S0104Handler("/xdtdata/scon0/sadt0/s0104"));
				// Under sadt0, s010. can only be s0101 to s0104, because s0109 appears only below
				// skad0, which has its own registrations.
				add(new F4125Handler("/xdtdata/scon0/sadt0/s010./f4125"));
				add(new F4133Handler("/xdtdata/scon0/sadt0/s010./f4133"));
				add(new F4239Handler("/xdtdata/scon0/sadt0/s010./f4239"));
				// f4214 is checked only in s0102, because this path names that group literally.
				add(new F4214Handler("/xdtdata/scon0/sadt0/s0102/f4214"));
				// f4241 gets two classes depending on its group: s0102f4217 here and s0102f4225
				// for F4241Handler2. Both groups exist only under s0102.
				add(new F4241Handler("/xdtdata/scon0/sadt0/s0102/s0102f4217/f4241")); 
				// f4299 lies three groups deep (s010.f4234, then s010.f4235) and is shared by all
				// sadt0 case types. By contrast, the s010.f4235 group handlers below exist only
				// for s0101 and s0102.
				add(new F4299Handler("/xdtdata/scon0/sadt0/s010./s010.f4234/s010.f4235/f4299"));
				add(new F4241Handler2("/xdtdata/scon0/sadt0/s0102/s0102f4225/f4241"));	
				add(new S0102f4225Handler("/xdtdata/scon0/sadt0/s0102/s0102f4225"));
				add(new S0102f4226Handler("/xdtdata/scon0/sadt0/s0102/s0102f4226"));		
				add(new F5101Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5101"));
				// f5000 lies one level above the f5001 group, so it is matched with the s010.f5000
				// segment alone.
				add(new F5000Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/f5000"));
				// Each case type has its own s010.f5001 group handler, selected by the literal
				// group name in the last segment.
				add(new S0101f5001Handler("/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001"));
				add(new S0102f5001Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001"));
				add(new S0103f5001Handler("/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001"));
				add(new S0104f5001Handler("/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001"));			
				add(new F5001Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5001"));
				add(new F5008Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5008")); 
				add(new F5010Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5010")); 
				// s010.f5012 is a third group level inside a service entry. F5074 and F5075
				// further down are registered into the same group.
				add(new F5012Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5012")); 
				add(new F5013Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5013"));
				add(new F5017Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5017")); 
				add(new F5018Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5018"));
				add(new F5019Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5019"));
				// f5020 and f5021 share the s010.f5020 group, so both appear below it.
				add(new F5020Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5020")); 
				add(new F5021Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5021"));
				add(new F5023Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5023"));
				add(new F5024Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5024"));
				add(new F5025Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5025"));//QS-Prüf_Datum REHA
				add(new F5026Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5026"));
				add(new F5034Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5034"));
				add(new F5037Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5037"));
				add(new F5040Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5040"));
				// f5041 inside a service entry sits in the s010.f5035 group. In the shdrg1 tree
				// the same field is handled at its own explicit path at the end of the
				// constructor.
				add(new F5041Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5035/f5041")); //QS-Prüf_Freitext
				add(new F5042Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5042")); 
				add(new F5043Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5043"));  
				add(new F5050Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5050/f5050")); 
				add(new F5051Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5050/f5051")); 
				add(new F5052Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5050/f5052")); 
				// f5098 and f5099 have one class per tree: the plain class for sadt0, suffix 2 for
				// skad0, suffix 3 for ssad0, and Hdrg for shdrg1.
				add(new F5098Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5098"));
				add(new F5099Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5099"));
				add(new F5100Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5100"));
				add(new F5102Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5102")); 
				// Each case type gets its own s010.f6001 group handler, with a literal path one
				// level below its container.
				add(new S0101f6001Handler("/xdtdata/scon0/sadt0/s0101/s0101f6001"));
				add(new S0102f6001Handler("/xdtdata/scon0/sadt0/s0102/s0102f6001"));
				add(new S0103f6001Handler("/xdtdata/scon0/sadt0/s0103/s0103f6001"));
				add(new S0104f6001Handler("/xdtdata/scon0/sadt0/s0104/s0104f6001"));
				// One handler class per case type for the s010.f3673 groups, bound to literal
				// paths.
				add(new S0101f3673Handler("/xdtdata/scon0/sadt0/s0101/s0101f3673")); //GOP 
				add(new S0102f3673Handler("/xdtdata/scon0/sadt0/s0102/s0102f3673")); //GOP  		
				add(new S0103f3673Handler("/xdtdata/scon0/sadt0/s0103/s0103f3673")); //GOP  
				add(new S0104f3673Handler("/xdtdata/scon0/sadt0/s0104/s0104f3673")); //GOP 		
				// These paths use wildcards for the outer levels and fix only the last segment, so
				// the group name s0101f5035 alone selects S0101f5035Handler.
				add(new S0101f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0101f5035"));
				add(new S0102f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0102f5035"));
				add(new S0103f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0103f5035"));
				add(new S0104f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0104f5035"));
				add(new F5036Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5036"));
				// F5077Handler is registered four times, one object per case-type group name
				// s0101f5077 to s0104f5077, all within the same wildcard service path.
				add(new F5077Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0101f5077")); //BSNR
				add(new F5077Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0102f5077")); //BSNR
				add(new F5077Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0103f5077")); //BSNR
				add(new F5077Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0104f5077")); //BSNR
				add(new F5079Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5079"));
				// The sadt0 container's own f9212 is handled here. skad0, ssad0 and shdrg0 each
				// register a different class for their f9212.
				add(new F9212Handler("/xdtdata/scon0/sadt0/f9212"));				
				add(new S0102f4218Handler("/xdtdata/scon0/sadt0/s0102/s0102f4218"));	
				// Only s0101 and s0102 get an f4235 group handler. Groups of that name in s0103 or
				// s0104 still reach the wildcard F4299, F4253 and F4256 registrations.
				add(new S0101f4235Handler("/xdtdata/scon0/sadt0/s0101/s0101f4234/s0101f4235"));
				add(new S0102f4235Handler("/xdtdata/scon0/sadt0/s0102/s0102f4234/s0102f4235")); 
				
				// Rahmensatzart 61
			add(new Skad0Handler("/xdtdata/scon0/skad0")); 
			// s0109 is the only case container registered below skad0. Its fields are listed with
			// literal paths except where the s010. registrations above already cover it.
			add(new S0109Handler("/xdtdata/scon0/skad0/s0109"));
				add(new F4264Handler("/xdtdata/scon0/skad0/s0109/f4264"));
				add(new F4265Handler("/xdtdata/scon0/skad0/s0109/f4265")); 
				add(new F4266Handler("/xdtdata/scon0/skad0/s0109/f4266"));
				add(new F4272Handler("/xdtdata/scon0/skad0/s0109/f4272")); 
				add(new F4276Handler("/xdtdata/scon0/skad0/s0109/f4276"));
				add(new F4277Handler("/xdtdata/scon0/skad0/s0109/f4277")); 
				add(new F4278Handler("/xdtdata/scon0/skad0/s0109/f4278"));
				// The skad0 service groups use suffix 2 classes at literal paths through
				// s0109f5000 and s0109f5001, separate from the sadt0 objects for the same field
				// numbers.
				add(new F5000Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/f5000"));
				add(new F5001Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5001"));
				add(new F5098Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5098"));
				add(new F5099Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5099"));
				// f6001 group handler for s0109, parallel to S0101f6001Handler to
				// S0104f6001Handler under sadt0.
				add(new S0109f6001Handler("/xdtdata/scon0/skad0/s0109/s0109f6001"));
				// Second f9212 class, for the skad0 container.
				add(new F9212Handler2("/xdtdata/scon0/skad0/f9212"));	
			// Rahmensatzart 63
			add(new Ssad0Handler("/xdtdata/scon0/ssad0")); 
				add(new Ssad1Handler("/xdtdata/scon0/ssad0/ssad1")); 
				add(new Ssad2Handler("/xdtdata/scon0/ssad0/ssad2")); 
				add(new Ssad3Handler("/xdtdata/scon0/ssad0/ssad3"));
				// ssad. fits ssad1, ssad2 and ssad3. The suffix 3 classes keep these service
				// fields apart from the sadt0 and skad0 objects.
				add(new F5000Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/f5000"));
				add(new F5001Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5001"));
				// The f5012 group in ssad0 uses F5012Handler2. The sadt0 version uses
				// F5012Handler.
				add(new F5012Handler2("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/ssad.f5012/f5012")); 
				add(new F5098Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5098"));
				add(new F5099Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5099"));
				// Third f9212 class, for the ssad0 container.
				add(new F9212Handler3("/xdtdata/scon0/ssad0/f9212")); 	
				
			// Satzart 4234/4253/4256  
			add(new F4256Handler("/xdtdata/scon0/sadt0/s010./s010.f4234/s010.f4235/s010.f4256/f4256")); 
			// f4253 and f4256 each sit in their own group one level below s010.f4235, next to the
			// shared f4299.
			add(new F4253Handler("/xdtdata/scon0/sadt0/s010./s010.f4234/s010.f4235/s010.f4253/f4253"));
			
			// f5074 and f5075 belong to the s010.f5012 group registered earlier, so their paths
			// repeat that group path in full.
			add(new F5074Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5074"));
			add(new F5075Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5075"));
						
			// .+ spans one or more characters across any number of segments, so f3010 in an
			// s010.f3010 group is matched in every container whose case groups are named s010.,
			// such as sadt0 and skad0. shdrg1 names its group shdrg1f3010 and is handled by
			// F3010HdrgHandler.
			add(new F3010Handler("/xdtdata/scon0/.+/s010./s010.f3010/f3010")); // Fachabteilung
				// Rahmensatzart 64	
			add(new F0132Handler("/xdtdata/scon0/sadt0/f0132"));
			
			// Rahmensatzart 1 
			add(new Shdrg1Handler("/xdtdata/scon0/shdrg1")); 
				// Rahmensatzart 9
				add(new Shdrg9Handler("/xdtdata/scon0/shdrg9")); 
					// Rahmensatzart 0	
					add(new Shdrg0Handler("/xdtdata/scon0/shdrg0"));	
						// A separate F0105Handler object for shdrg0, because the earlier s....
						// registration cannot match the six-character name shdrg0.
						add(new F0105Handler("/xdtdata/scon0/shdrg0/f0105")); 					
					// shdrg1 fields sit directly under the container, without the s010. case
					// level, so each path is spelled out in full.
					add(new F4109Handler("/xdtdata/scon0/shdrg1/f4109")); 
					add(new F4133Handler("/xdtdata/scon0/shdrg1/f4133"));
					add(new F4110Handler("/xdtdata/scon0/shdrg1/f4110"));	
					// Hdrg variants replace the plain classes where the shdrg1 field or its
					// grouping differs, for example f4125, f4218 and f4242 here.
					add(new F4125HdrgHandler("/xdtdata/scon0/shdrg1/f4125"));
					add(new F4218HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f4218/f4218"));
					add(new F4242HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f4218/f4242"));
					add(new F3000Handler("/xdtdata/scon0/shdrg1/f3000")); 
					// Fourth f9212 class. It is bound to shdrg0, not to shdrg1.
					add(new F9212HdrgHandler("/xdtdata/scon0/shdrg0/f9212"));	
					add(new F3103Handler("/xdtdata/scon0/shdrg1/f3103"));
					// Most shdrg1 service fields sit in the shdrg1f5027 group. f6009, f6011 and
					// f5035/f5041 each add one more nested group below it.
					add(new F5034HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5034"));
					add(new F5027HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5027"));
					add(new F5028Handler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5028"));
					add(new F5029Handler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5029"));
					add(new F5030Handler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5030"));
					add(new F5098HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5098"));
					// Here f3010 sits in the group shdrg1f3010, which the .+/s010. pattern above
					// cannot match.
					add(new F3010HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f3010/f3010"));
					add(new F5099HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f5027/f5099"));
					// f3111 is registered only for shdrg1. It is the one path-specific counterpart
					// to the wildcard F3110 registration.
					add(new F3111Handler("/xdtdata/scon0/shdrg1/f3111")); 
					add(new F6009Handler("/xdtdata/scon0/shdrg1/shdrg1f5027/shdrg1f6009/f6009"));
					add(new F6011Handler("/xdtdata/scon0/shdrg1/shdrg1f5027/shdrg1f6011/f6011"));																		
					add(new F5035HdrgHandler("/xdtdata/scon0/shdrg1/shdrg1f5027/shdrg1f5035/f5035"));
					add(new F5041Handler("/xdtdata/scon0/shdrg1/shdrg1f5027/shdrg1f5035/f5041"));
																

		// The root handler at "/" receives this profile. The rest of the constructor then adds the
		// shared lists, which are all obtained through getInstance, so every profile works on the
		// same list objects.
		setRootEvent(new XPMEventHandler("/", this));
	
		// Result lists come in families: a plain list plus KDT and SADT variants for sorting,
		// cases and service numbers. Each family is added as three separate singletons.
		add(XPMPDTListe.getInstance());
		add(XPMKommunikationsSatz.getInstance());
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		add(XPMScheinAbgabeListe.getInstance());
		add(XPMUeScheinAbgabeListe.getInstance());
		add(XPMUeScheinPlusAbgabeListe.getInstance());
		
		add(XPMDokuAbgabeListe.getInstance());
		add(XPMSortierListe.getInstance());
		// These are the KDT and SADT variants of the sort list. The case lists and service-number
		// lists that follow are grouped the same way.
		add(XPMKDT_SortierListe.getInstance());
		add(XPMSADT_SortierListe.getInstance());
		
		add(XPMFallListe.getInstance());
		add(XPMKDT_FallListe.getInstance());
		add(XPMSADT_FallListe.getInstance());

		add(XPMGNRListe.getInstance());
		add(XPMKDT_GNRListe.getInstance());
		add(XPMSADT_GNRListe.getInstance());		
	
		// The bracket list is added last among the result lists, before the message pool is
		// configured.
		add(XPMKlammerListe.getInstance());
	
		// The shared message pool is pointed at this profile's standard output, so messages
		// collected during checking go to the same output the profile uses.
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		// Stammdaten

		add(XPMKTStamm.getInstance());
		add(XPMPLZStamm.getInstance());
		// Two ICD tables are registered side by side, the 2026 one first. Both stay loaded for the
		// lifetime of the profile.
		add(XPMICDStamm2026.getInstance());
		add(XPMICDStamm2025.getInstance());
		add(XPMAnbieterStamm.getInstance()); 
		
		// Eighteen numbered KV master-data singletons are added, each once, in ascending order of
		// their class suffix.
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
		
		// Further coding tables follow, each added once: HDRG, HGNC, GO and OPS.
		add(XPMHDRGStamm.getInstance());
		add(XPMHGNCStamm.getInstance());
		add(XPMGOStamm.getInstance());
		add(XPMOPSStamm.getInstance());			

		// The KRW master data is added on its own, after the coding tables.
		add(XPMKRWStamm.getInstance());
		
		// The last two additions are the WBO and RVZ tables, added before the statistics list name
		// is set.
		add(XPMWBOTabelle.getInstance());
		add(XPMRVZTabelle.getInstance());
		
		// Set at the very end of the constructor. Base-class code that reads m_sStatistikListe
		// before this point sees whatever the base class gave it.
		m_sStatistikListe = "StatistikListe";
	}
	
	/**
	 * Lazily creates the profile on the first call and returns that same object on later calls. If
	 * the constructor throws, the field stays null and the next call tries to build the profile
	 * again.
	 */
	public static XPMProfile getInstance() throws XPMException 
	{
		if ( null == instance ) 
		{
			instance = new XPMProfile();
		}
		return instance;
	}
	
	/**
	 * Both overloads build an XDTReader and differ only in the source they read: a file name here,
	 * an open stream below. The schema name is passed on unchanged.
	 */
	@Override
	public Reader getReader(String sFileName, String sSchemaFile) throws XPMException 
	{
		return new XDTReader(sFileName, sSchemaFile);
	}

	/**
	 * Stream variant. The caller keeps ownership of the stream, because this method only hands it
	 * to the new XDTReader.
	 */
	@Override
	public Reader getReader(InputStream inputStream, String sSchemaFile) throws XPMException 
	{
		return new XDTReader(inputStream, sSchemaFile);
	}
	
	/**
	 * Sets the reflected field on this object to null, for example to drop a loaded table. The
	 * Field must be declared in this class or a superclass. A primitive field, or a field of an
	 * unrelated class, makes Field.set throw IllegalArgumentException, and an inaccessible field
	 * throws IllegalAccessException.
	 */
	public void unload(Field field) throws IllegalAccessException 
	{
		field.set(this, null);
	}
}
