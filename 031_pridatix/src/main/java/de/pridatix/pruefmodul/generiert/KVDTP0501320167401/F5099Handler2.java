/*
 * Stores field 5099 in m_s5099, checks it with rule 050 and pruefeRegel731, then records it in the
 * GNR statistics together with the current sGNr_.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F5099Handler2 extends S0109Handler
{
    protected F5099Handler2( final String name ) throws XPMException
    {
        super( name );
    }

    public void init() throws XPMException
    {
    }

    public void elementStart() throws XPMException
    {
    }

    public void elementEnde() throws XPMException
    {
        try
        {
            m_s5099 = m_Element.getValue();
            // The rule id and the field label are passed with the value, so any message names this
            // field.
            pruefeRegel050( m_s5099, "KVDT-R050", "LANR des Vertragsarztes/ Vertragspsychotherapeuten (Feld 5099)" );
            pruefeRegel731();
            // The statistics entry pairs this value with whatever sGNr_ holds at this point, so
            // sGNr_ must already be set.
            addGNRStatistik( m_s5099, sGNr_ );
        }
        catch ( Exception e )
        {
            catchException( e, "F5099Handler2", "Pr\u00fcfung" );
        }
    }

}
