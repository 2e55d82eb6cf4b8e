/*
 * Reads the element's V attribute when the element ends and sets m_bErgebnis once that read
 * returns; if the read throws, the exception goes to catchException and the flag keeps its value.
 */
package de.pridatix.pruefmodul.generiert.BKED0427320187402;

import de.pridatix.xpm.core.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
    
    protected ErgebniswertHandler(String s) throws XPMException
    {
        super(s);
    }
    
    @Override
	public void init() throws XPMException
    {
        
    }
    
    @Override
	public void elementStart() throws XPMException
    {
        
    }
    
    @Override
	public void elementEnde() throws XPMException
    {
        try
        {
        	m_Element.getAttributeValue("V"); 
        	m_bErgebnis = true;
        }
        catch(Exception ex)
        {
        	catchException(ex,  "ErgebniswertHandler", "Prüfung");
        }        
    }
    
}
