/*
 * Checks field 5100 only inside records whose m_nSatzart is 1, 2 or 4. It stores the value, then
 * runs the 5000-series marker check, rule 059 and rule 789.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F5100Handler extends Sadt0Handler
{
    protected F5100Handler( final String name ) throws XPMException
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
            // m_nSatzart is set by the record start handlers, such as S0101Handler, which sets 1.
            // In any other record type this field is ignored, and sValue_ keeps its previous
            // content.
            if ( m_nSatzart == 1 || m_nSatzart == 2 || m_nSatzart == 4 )
            {
                sValue_ = m_Element.getValue();
                pruefe5000erKennung();
                // The field number "5100" goes to rule 059 with the value, so the shared rule
                // knows which field it is checking.
                pruefeRegel059( sValue_, "5100" );
                pruefeRegel789();
            }
        }
        catch ( Exception e )
        {
            catchException( e, "F5100Handler", "Pr\u00fcfung" );
        }
    }
}
