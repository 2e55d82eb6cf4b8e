/*
 * Builds the single check profile for the format KVDTP0501320167401 and hands out readers for its
 * input. The constructor runs only through getInstance. It first passes the schema file to the
 * base class and sets the package identity fields and the message catalogue. It then binds one
 * handler object per path pattern below /xdtdata/scon0 and sets a root event handler. Last, it
 * registers the output list singletons and the master-data table singletons. getReader wraps a
 * file name or a stream in an XDTReader, and unload clears a field by reflection.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.format.Profile;
import de.pridatix.xpm.core.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMAnbieterStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMGOStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2015;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2016;
import de.pridatix.pruefmodul.generiert.stamm.XPMKRWStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm01;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm02;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm03;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm17;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm20;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm38;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm46;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm51;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm52;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm71;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm72;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm73;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm78;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm83;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm88;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm93;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm98;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm99;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMGTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOPSTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMPLZStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMRVZTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWBOTabelle;
import de.pridatix.xpm.core.pruefung.MeldungPool;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;

/**
 * Profil fuer das Format KVDTP0501320167401.
 */
public final class XPMProfile extends Profile 
{
	/**
	 * Shared profile object; it stays null until a getInstance call completes the constructor
	 * without an exception.
	 */
	protected static XPMProfile instance = null;

	/**
	 * Every add call below hands an object to the base Profile, and the calls run in the order
	 * written. Handlers, root event, lists and master-data tables are therefore registered in that
	 * sequence.
	 */
	protected XPMProfile() throws XPMException 
	{
		// The base class receives a Pruefdatei naming the schema file xdtdata.egk.xsd. Java
		// requires this super call before any of the inherited fields below can be assigned.
		super ( new Pruefdatei ( 1, "xdtdata.egk.xsd", null ) );
		// Instanzvariablen
		paketInformation = "KVDTP05.01/32016/74/01"; //$NON-NLS-1$
		m_sPaketVersion = "2.16";                   //$NON-NLS-1$
		// This string repeats the package declaration of this class, so it must be changed
		// together with that declaration if the class moves.
		m_sPackageName  = "de.pridatix.pruefmodul.generiert.KVDTP0501320167401"; //$NON-NLS-1$
		// The message catalogue is taken from the XPMMeldungen singleton rather than constructed
		// here.
		m_Meldungen = XPMMeldungen.getInstance ();

		// Bindings Datenstruktur
		add ( new Scon0Handler ( "/xdtdata/scon0" ) );
		// These bindings cover the fields of the top-level record under scon0. Several patterns
		// put s.... or s010. segments between scon0 and the field element.
		add ( new F9106Handler ( "/xdtdata/scon0/f9106" ) );
		add ( new F9103Handler ( "/xdtdata/scon0/f9103" ) );
		add ( new F9132Handler ( "/xdtdata/scon0/f9132" ) );
		add ( new F9102Handler ( "/xdtdata/scon0/s..../f9102" ) );
		add ( new F0105Handler ( "/xdtdata/scon0/s..../f0105" ) );
		add ( new F3000Handler ( "/xdtdata/scon0/s..../s010./f3000" ) );
		add ( new F3003Handler ( "/xdtdata/scon0/s..../s010./f3003" ) );
		add ( new F3103Handler ( "/xdtdata/scon0/s..../s010./f3103" ) );
		// Unlike its neighbours, the f3110 pattern uses .* in place of a fixed chain of segments
		// between scon0 and the field.
		add ( new F3110Handler ( "/xdtdata/scon0/.*/f3110" ) );
		add ( new F4101Handler ( "/xdtdata/scon0/s..../s..../f4101" ) );
		add ( new F4109Handler ( "/xdtdata/scon0/s..../s010./f4109" ) );
		add ( new F4110Handler ( "/xdtdata/scon0/s..../s010./f4110" ) );
		add ( new F4121Handler ( "/xdtdata/scon0/s..../s010./f4121" ) );
		add ( new F4242Handler ( "/xdtdata/scon0/s..../s..../s....f4218/f4242" ) );
		add ( new F5002Handler ( "/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5002" ) );
		add ( new F5005Handler ( "/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5005" ) );
		add ( new F5006Handler ( "/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5006" ) );
		add ( new F9204Handler ( "/xdtdata/scon0/s..../f9204" ) );
		
		// Bindings Begleitendes KDT/KGT-NIA Datenpaket
		add ( new SbesaHandler ( "/xdtdata/scon0/sbesa" ) );
		// The sbesa subtree has its own handler classes. f0201 is bound here by F0201Handler and
		// under srvsa by the separate class F0201Handler2.
		add ( new F0201Handler ( "/xdtdata/scon0/sbesa/f0201" ) );
		add ( new F0203Handler ( "/xdtdata/scon0/sbesa/f0203" ) );
		add ( new F0212Handler ( "/xdtdata/scon0/sbesa/sbesaf0212/f0212" ) );
		add ( new F0222Handler ( "/xdtdata/scon0/sbesa/sbesaf0212/f0222" ) );

		// Bindings Begleitendes SADT/SGT-NIA Datenpaket
		add ( new SrvsaHandler ( "/xdtdata/scon0/srvsa" ) );
		add ( new F0201Handler2 ( "/xdtdata/scon0/srvsa/f0201" ) );
		// srvsaf0300 is bound as an element of its own. It is also the parent path of the
		// srvsaf0301 and srvsaf0304 bindings that follow.
		add ( new Srvsaf0300Handler ( "/xdtdata/scon0/srvsa/srvsaf0300" ) );
		add ( new Srvsaf0301Handler ( "/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0301" ) );
		add ( new Srvsaf0304Handler ( "/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0304" ) );

		// Bindings Satzart 010 - SADT Auftragsdatensatz
		add ( new Sadt0Handler ( "/xdtdata/scon0/sadt0" ) );
		// Under sadt0 each of the four subrecords s0101 to s0104 gets its own handler classes for
		// f5001, f6001, f3673, f5035, f5070 and f5071. The fields they share are bound once with
		// s010. segments.
		add ( new F9261Handler ( "/xdtdata/scon0/sadt0/sadt0f9260/f9261" ) );
		// These four handlers bind the subrecord elements themselves, separately from the handlers
		// for their child fields.
		add ( new S0101Handler ( "/xdtdata/scon0/sadt0/s0101" ) );
		add ( new S0102Handler ( "/xdtdata/scon0/sadt0/s0102" ) );
		add ( new S0103Handler ( "/xdtdata/scon0/sadt0/s0103" ) );
		add ( new S0104Handler ( "/xdtdata/scon0/sadt0/s0104" ) );
		add ( new F4125Handler ( "/xdtdata/scon0/sadt0/s010./f4125" ) );
		add ( new F4133Handler ( "/xdtdata/scon0/sadt0/s010./f4133" ) );
		add ( new F4218Handler ( "/xdtdata/scon0/sadt0/s010./s010.f4218/f4218" ) );
		add ( new F4239Handler ( "/xdtdata/scon0/sadt0/s010./f4239" ) );
		// In this binding set, only the s0102 subrecord has an s0102f4217 group holding f4241.
		add ( new F4241Handler ( "/xdtdata/scon0/sadt0/s0102/s0102f4217/f4241" ) );
		add ( new F5000Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/f5000" ) );
		add ( new S0101f5001Handler ( "/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001" ) );
		add ( new S0102f5001Handler ( "/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001" ) );
		add ( new S0103f5001Handler ( "/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001" ) );
		add ( new S0104f5001Handler ( "/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001" ) );
		add ( new F5001Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5001" ) );
		add ( new F5008Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5008" ) );
		add ( new F5012Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5012" ) );
		add ( new F5013Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5013" ) );
		add ( new F5017Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5017" ) );
		add ( new F5018Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5018" ) );
		add ( new F5019Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5019" ) );
		add ( new F5020Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5020" ) );
		add ( new F5021Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5021" ) );
		add ( new F5023Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5023" ) );
		add ( new F5024Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5024" ) );
		add ( new F5025Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5025" ) );
		add ( new F5026Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5026" ) );
		add ( new F5034Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5034" ) );
		add ( new F5037Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5037" ) );
		add ( new F5040Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5040" ) );
		add ( new F5042Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5042" ) );
		add ( new F5043Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5043" ) );
		add ( new F5098Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5098" ) );
		add ( new F5099Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5099" ) );
		add ( new F5100Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5100" ) );
		add ( new S0101f6001Handler ( "/xdtdata/scon0/sadt0/s0101/s0101f6001" ) );
		add ( new S0102f6001Handler ( "/xdtdata/scon0/sadt0/s0102/s0102f6001" ) );
		add ( new S0103f6001Handler ( "/xdtdata/scon0/sadt0/s0103/s0103f6001" ) );
		add ( new S0104f6001Handler ( "/xdtdata/scon0/sadt0/s0104/s0104f6001" ) );
		add ( new S0101f3673Handler ( "/xdtdata/scon0/sadt0/s0101/s0101f3673" ) );
		add ( new S0102f3673Handler ( "/xdtdata/scon0/sadt0/s0102/s0102f3673" ) );
		add ( new S0103f3673Handler ( "/xdtdata/scon0/sadt0/s0103/s0103f3673" ) );
		add ( new S0104f3673Handler ( "/xdtdata/scon0/sadt0/s0104/s0104f3673" ) );
		// These four patterns run through the shared s010./s010.f5000/s010.f5001 path, but each
		// ends in an element name specific to one subrecord.
		add ( new S0101f5035Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0101f5035" ) );
		add ( new S0102f5035Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0102f5035" ) );
		add ( new S0103f5035Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0103f5035" ) );
		add ( new S0104f5035Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0104f5035" ) );
		add ( new F5036Handler ( "/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5036" ) );
		add ( new S0101f5070Handler ( "/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001/s0101f5070" ) );
		add ( new S0101f5071Handler ( "/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001/s0101f5071" ) );
		add ( new S0102f5070Handler ( "/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001/s0102f5070" ) );
		add ( new S0102f5071Handler ( "/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001/s0102f5071" ) );
		add ( new S0103f5070Handler ( "/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001/s0103f5070" ) );
		add ( new S0103f5071Handler ( "/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001/s0103f5071" ) );
		add ( new S0104f5070Handler ( "/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001/s0104f5070" ) );
		add ( new S0104f5071Handler ( "/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001/s0104f5071" ) );
		// f9212 is bound once per order subtree: here under sadt0, then by F9212Handler2 under
		// skad0 and by F9212Handler3 under ssad0.
		add ( new F9212Handler ( "/xdtdata/scon0/sadt0/f9212" ) );
		
		// Bindings Satzart 010 - KDT Auftragsdatensatz
		add ( new Skad0Handler ( "/xdtdata/scon0/skad0" ) );
		// The skad0 subtree has a single subrecord, s0109, and every field binding below it runs
		// through that element.
		add ( new S0109Handler ( "/xdtdata/scon0/skad0/s0109" ) );
		add ( new F4264Handler ( "/xdtdata/scon0/skad0/s0109/f4264" ) );
		add ( new F4265Handler ( "/xdtdata/scon0/skad0/s0109/f4265" ) );
		add ( new F4266Handler ( "/xdtdata/scon0/skad0/s0109/f4266" ) );
		// The classes with suffix 2 bind the same field numbers as the sadt0 handlers, but only
		// below skad0/s0109. This keeps the two sets of bindings in separate classes.
		add ( new F5000Handler2 ( "/xdtdata/scon0/skad0/s0109/s0109f5000/f5000" ) );
		add ( new F5001Handler2 ( "/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5001" ) );
		add ( new F5098Handler2 ( "/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5098" ) );
		add ( new F5099Handler2 ( "/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5099" ) );
		add ( new S0109f6001Handler ( "/xdtdata/scon0/skad0/s0109/s0109f6001" ) );
		add ( new F9212Handler2 ( "/xdtdata/scon0/skad0/f9212" ) );
		
		// Bindings Satzart - SADT Auftragsdatensatz
		add ( new Ssad0Handler ( "/xdtdata/scon0/ssad0" ) );
		// The ssad0 subtree has the three subrecords ssad1 to ssad3. The field bindings after them
		// use ssad. segments.
		add ( new Ssad1Handler ( "/xdtdata/scon0/ssad0/ssad1" ) );
		add ( new Ssad2Handler ( "/xdtdata/scon0/ssad0/ssad2" ) );
		add ( new Ssad3Handler ( "/xdtdata/scon0/ssad0/ssad3" ) );
		add ( new F5000Handler3 ( "/xdtdata/scon0/ssad0/ssad./ssad.f5000/f5000" ) );
		add ( new F5001Handler3 ( "/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5001" ) );
		// f5012 under ssad0 sits in its own ssad.f5012 group, just as the sadt0 binding sits in
		// s010.f5012.
		add ( new F5012Handler2 ( "/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/ssad.f5012/f5012" ) );
		add ( new F5098Handler3 ( "/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5098" ) );
		add ( new F5099Handler3 ( "/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5099" ) );
		add ( new F9212Handler3 ( "/xdtdata/scon0/ssad0/f9212" ) );
		
		// Meldungen auf rootevent ausgeben
		setRootEvent ( new XPMEventHandler ( "/", this ) );
				
		// Erzeugter Ort fuer Listen
		add ( XPMPDTListe.getInstance() );
		// Each output list is obtained through its own getInstance. The profile registers whatever
		// object that call returns at this moment.
		add ( XPMKommunikationsSatz.getInstance() );
		add ( XPMFehlerListe.getInstance() );
		add ( XPMStatistikListe.getInstance() );
		add ( XPMScheinAbgabeListe.getInstance() );
		add ( XPMUeScheinAbgabeListe.getInstance() );
		add ( XPMUeScheinPlusAbgabeListe.getInstance() );
		add ( XPMDokuAbgabeListe.getInstance() );
		add ( XPMSortierListe.getInstance() );
		add ( XPMKDT_SortierListe.getInstance() );
		add ( XPMSADT_SortierListe.getInstance() );
		add ( XPMFallListe.getInstance() );
		add ( XPMKDT_FallListe.getInstance() );
		add ( XPMSADT_FallListe.getInstance() );
		add ( XPMGNRListe.getInstance() );
		add ( XPMKDT_GNRListe.getInstance() );
		add ( XPMSADT_GNRListe.getInstance() );
		add ( XPMKlammerListe.getInstance() );
		// This runs only after all output lists above have been added. So getStandardAusgabe is
		// read once every list is registered with the profile.
		MeldungPool.getInstance().setStandardAusgabe ( getStandardAusgabe() );
		
		// Erzeugter Ort fuer Pruefmodul-Stammdateien	
		add ( XPMKTStamm.getInstance() );
		// The master-data tables are added after the lists, each through its own getInstance.
		// XPMICDStamm2016 is registered before XPMICDStamm2015.
		add ( XPMPLZStamm.getInstance() );
		add ( XPMICDStamm2016.getInstance() );
		add ( XPMICDStamm2015.getInstance() );
		add ( XPMAnbieterStamm.getInstance() );
		// The KV tables are separate singleton classes, one per numbered suffix, and each is added
		// individually.
		add ( XPMKVStamm01.getInstance() );
		add ( XPMKVStamm02.getInstance() );
		add ( XPMKVStamm03.getInstance() );
		add ( XPMKVStamm17.getInstance() );
		add ( XPMKVStamm20.getInstance() );
		add ( XPMKVStamm38.getInstance() );
		add ( XPMKVStamm46.getInstance() );
		add ( XPMKVStamm51.getInstance() );
		add ( XPMKVStamm52.getInstance() );
		add ( XPMKVStamm71.getInstance() );
		add ( XPMKVStamm72.getInstance() );
		add ( XPMKVStamm73.getInstance() );
		add ( XPMKVStamm78.getInstance() );
		add ( XPMKVStamm83.getInstance() );
		add ( XPMKVStamm88.getInstance() );
		add ( XPMKVStamm93.getInstance() );
		add ( XPMKVStamm98.getInstance() );
		add ( XPMKVStamm99.getInstance() );
		add ( XPMGOStamm.getInstance() );
		add ( XPMOPSTabelle.getInstance() );
		add ( XPMKRWStamm.getInstance() );
		add ( XPMWBOTabelle.getInstance() );
		add ( XPMRVZTabelle.getInstance() );
		add ( XPMOMIMGTabelle.getInstance() );
		add ( XPMOMIMPTabelle.getInstance() );
		// Standard-Statistik-Liste setzen
		m_sStatistikListe = "StatistikListe";   //$NON-NLS-1$

	} /* XPMProfile */
	
	/**
	 * If the constructor throws XPMException, instance stays null and the next call tries again
	 * from the start. Once instance is set, every call returns that same object.
	 */
	public static XPMProfile getInstance () throws XPMException
	{
		if ( null == instance )
		{
			instance = new XPMProfile ();
		}
		return instance;
	} /* getInstance */

	// XDT-Reader liefern
	public Reader getReader ( final String name, final String charset ) throws XPMException
	{
		// Creates a new XDTReader from a file name and the given charset on each call; the profile
		// does not cache the reader.
		return new XDTReader ( name, charset );
	} /* getReader */
	
	// XDT-Reader liefern
	public Reader getReader ( final InputStream stream, final String charset ) throws XPMException
	{
		// Works like the name-based overload, but the XDTReader reads from the stream the caller
		// passes in.
		return new XDTReader ( stream, charset );
	} /* getReader */

	/**
	 * Nicht genutzte Objekte auf null setzen
	 */
	public void unload ( Field field ) throws IllegalAccessException
	{
		// Field.set ignores the target object for a static field. Passing the instance field
		// therefore clears the shared profile, and the next getInstance call builds a new one.
		field.set ( this, null );
	} 	

} /* class XPMProfile */
