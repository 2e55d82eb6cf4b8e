/*
 * Runs the field checks pruefeRegel049 and pruefeRegel730 on this element's value when the element
 * ends, on top of the S0109Handler state.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;


public class F5098Handler2 extends S0109Handler
{
    protected F5098Handler2( final String name ) throws XPMException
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
            // sValue_ is stored before the checks run, so pruefeRegel730, which gets no argument,
            // can read the current value from the shared field.
            sValue_ = m_Element.getValue();
            pruefeRegel049( sValue_ );
            pruefeRegel730();
        }
        catch ( Exception e )
        {
            // Any failure in the checks goes to catchException with the class name and a phase
            // label, so it is not thrown to the caller.
            catchException( e, "F5098Handler2", "Pr\u00fcfung" );
        }
    }
}
