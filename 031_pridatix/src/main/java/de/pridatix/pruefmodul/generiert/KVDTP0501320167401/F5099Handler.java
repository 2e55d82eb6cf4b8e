/*
 * Reads field 5099 into the shared m_s5099 when the element ends. When the KRW check is on, it
 * uses the value's tail to pull a key set from mapWBO_ into setBAR_, then runs four checks that
 * read that shared state.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;

import java.util.HashSet;


public class F5099Handler extends Sadt0Handler
{
    protected F5099Handler( final String name ) throws XPMException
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
            // m_s5099 is shared state: S0101f5001Handler reads it later to decide whether to
            // record GNR statistics.
            m_s5099 = m_Element.getValue();
            // Only 9-character values take part in the lookup; shorter or longer values skip it
            // but are still checked below.
            if ( bKRWPruefung_ && m_s5099.length() == 9 )
            {
                // substring(7) takes the last two characters of the 9-character value, so
                // "123456789" looks up "89". A missing key gives null, and nothing is added.
                HashSet hashsetKeys = mapWBO_.get( m_s5099.substring( 7 ) );
                if ( hashsetKeys != null )
                {
                    // The key sets are merged into setBAR_, so values from several elements build
                    // up in it.
                    setBAR_.addAll( hashsetKeys );
                }
            }

            pruefe5000erKennung();
            pruefeRegel715_723();
            pruefeRegel721();
            pruefeRegel725();
        }
        catch ( Exception e )
        {
            catchException( e, "F5099Handler", "Pr\u00fcfung" );
        }
    }

}
