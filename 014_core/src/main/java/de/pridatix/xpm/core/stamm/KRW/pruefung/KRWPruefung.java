/*
 * Checks coding rules against one case's data. init stores the fee codes (GNR), ICD objects, BAR
 * codes and the SUG value, and clears the error list, so it must run before any check. For each
 * rule, every condition (Bedingung) must match some entry, and the matched code is written into
 * the rule's Fehler. An ICD match is also kept for the later DS and SL checks. If the conditions
 * hold and all checks (Pruefungen) return true, the rule's Fehler is appended to one shared list,
 * which every check method returns.
 */
package de.pridatix.xpm.core.stamm.KRW.pruefung;

import de.pridatix.xpm.core.stamm.KRW.Bedingung;
import de.pridatix.xpm.core.stamm.KRW.SatzKRW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Prüfung der Kodierregeln.<br><br>
 *
 */
public class KRWPruefung
{
	private static final Logger logger_ = LogManager.getLogger( KRWPruefung.class );

	/**
	 * Keyed by rule id; pruefeRegelWerk walks the values in HashMap order, so the order of the
	 * reported errors is not defined.
	 */
	private final HashMap< String, SatzKRW > regeln_;

	private HashSet< String > gnrListe_;
	private HashSet< ? extends ICD > icdListe_;
	private HashSet< String > barListe_;

	private String sug_;

	/**
	 * Set only by a matching ICD condition and never reset by init. DS and SL checks read its
	 * certainty and localisation.
	 */
	private ICD icd_; // akutelle ICD in SLKontext (bzw. aktuelle mit DS)

	private boolean pruefeGNR_;

	/**
	 * One list instance is returned by getFehlerListe and by every pruefe method, so callers share
	 * it.
	 */
	private ArrayList< Fehler > fehlerListe_ = new ArrayList<>();

    public KRWPruefung( HashMap< String, SatzKRW > regeln )
    {
		regeln_ = regeln;
    }

	public void init( HashSet< String > gnrListe, HashSet< ? extends ICD > icdListe,
					  HashSet< String > barListe, String su, String go )
	{
		// Only "BMAE" or "EGO" turns GNR checking on. For example, "GOA" drops the GNR list and
		// disables GNR conditions and checks. A null go throws a NullPointerException.
		if ( ! ( go.equals( "BMAE" ) || go.equals( "EGO" ) ) ) {
			gnrListe_ = null;
			pruefeGNR_ = false;
		}
		else {
			gnrListe_ = gnrListe;
			pruefeGNR_ = true;
		}

		icdListe_ = icdListe;
		barListe_ = barListe;

		// Clearing the list in place also empties any list obtained earlier from getFehlerListe.
		fehlerListe_.clear();

		sug_ = su;
	}

	public void init( HashSet< String > gnrListe, HashSet< ? extends ICD > icdListe,
					  HashSet< String > barListe, String su, int go )
	{
		// 1 = BMAE, 2 = EGO
		if ( go != 1 && go != 2 ) {
			gnrListe_ = null;
			pruefeGNR_ = false;
		}
		else {
			gnrListe_ = gnrListe;
			pruefeGNR_ = true;
		}
		
		icdListe_ = icdListe;
		barListe_ = barListe;

		fehlerListe_.clear();

		sug_ = su;
	}

	// Getter / Setter
	public ArrayList< Fehler > getFehlerListe()
	{
		return fehlerListe_;
	}

	public void setFehlerListe( ArrayList< Fehler > fehlerListe )
	{
		fehlerListe_ = fehlerListe;
	}

	public boolean isPruefeGNR()
	{
		return this.pruefeGNR_;
	}

	public void setPruefeGNR( boolean pruefeGNR )
	{
		this.pruefeGNR_ = pruefeGNR;
	}


	//	------------------------------------------------

	public ArrayList< Fehler > pruefeRegelWerk() {

		for ( SatzKRW regel : regeln_.values() ) {
			pruefeRegel( regel );
		}
		return fehlerListe_;
	}

	public ArrayList< Fehler > pruefeRegel( String regelId ) {
		SatzKRW regel = regeln_.get( regelId );

		return pruefeRegel( regel );
	}

	public ArrayList< Fehler > pruefeRegel( SatzKRW regel ) {

		// Conditions are ANDed: the first one that finds no match ends the rule without an error.
		// Each matching condition overwrites the Fehler code, so the last condition's match is the
		// one kept.
		for ( Bedingung bedingung : regel.getBedingungen() ) {
			if ( ! pruefeBedingung( regel, bedingung ) ) return fehlerListe_;
		}

		// An empty check list yields true, so such a rule reports its error whenever its
		// conditions hold.
		if ( pruefe( regel.getPruefungen() ) ) {
			fehlerListe_.add( regel.getFehler() );
		}

		return fehlerListe_;
	}

	private boolean pruefeBedingung( SatzKRW regel, Bedingung bedingung ) {

		switch ( bedingung.getParameter() ) {
			case GNR:
				// With GNR checking off, a GNR condition is never met and the rule is skipped.
				if ( pruefeGNR_ ) {
					// The first matching entry in HashSet iteration order wins.
					for ( String gnr : gnrListe_ ) {
						if ( pruefeBedingung( gnr, bedingung ) )
						{
							regel.getFehler().setCode( gnr );
							return true;
						}
					}
				}
				break;
			case ICD:
				for ( ICD icd : icdListe_ ) {
					if ( pruefeBedingung( icd, bedingung ) )
					{
						icd_ = icd;
						regel.getFehler().setCode( icd.getCode() );
						return true;
					}
				}
				break;
			case BAR:
				for ( String bar : barListe_ ) {
					if ( pruefeBedingung( bar, bedingung ) )
					{
						regel.getFehler().setCode( bar );
						return true;
					}
				}
				break;
			case SUG:
				if ( pruefeBedingung( sug_, bedingung ) )
				{
					regel.getFehler().setCode( sug_ );
					return true;
				}
				break;
			// Any other parameter, for example DS or SL used as a condition, makes the rule fail.
			default:
				logger_.error( "Kodierregel kann nicht ausgeführt werden!" );
				return false;
		}

		return false;
	}

	private boolean pruefeBedingung( String code, Bedingung bedingung ) {

		return bedingung.check( code );
	}

	private boolean pruefeBedingung( ICD code, Bedingung bedingung ) {

		return bedingung.check( code );
	}

	private boolean pruefe( ArrayList< Bedingung > pruefungen )
	{
		boolean erg = true;

		for ( Bedingung pruefung : pruefungen ) {
			// The && short-circuits, so after the first false result the remaining checks are not
			// evaluated.
			erg = erg && pruefe( pruefung );
		}

		return erg;
	}

	private boolean pruefe( Bedingung pruefung )
	{
		switch ( pruefung.getParameter() ) {
			case GNR:
				if ( pruefeGNR_ )
				{
					return pruefe( pruefung, gnrListe_ );
				}
				// A GNR check with GNR checking off falls through to false, so the rule reports no
				// error.
				break;
			case ICD:
				return pruefeICD( pruefung, icdListe_ );
			case BAR:
				return pruefe( pruefung, barListe_ );
			case SUG:
				return pruefe( pruefung, sug_ );
			case DS:
				// Reads the ICD kept from the last matching ICD condition.
				return pruefe( pruefung, icd_.getDiagnoseSicherheit() );
			case SL:
				return pruefe( pruefung, icd_.getLokalisation() );
			default:
				logger_.error( "Kodierregel kann nicht ausgeführt werden!" );
				break;
		}

		return false;
	}

	private boolean pruefe( Bedingung pruefung, HashSet< String > codeListe )
	{
		return pruefung.check( codeListe );
	}

	private boolean pruefeICD( Bedingung pruefung, HashSet< ? extends ICD > codeListe )
	{
		return pruefung.checkICD( codeListe );
	}

	private boolean pruefe( Bedingung pruefung, String code )
	{
		return pruefung.check( code );
	}
}
