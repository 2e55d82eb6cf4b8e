/*
 * Collects each element's value in m_f4244 when the element ends, and sets f4244duplicates once a
 * value repeats; start and init do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

public class F4244Handler extends AbstractScon0Handler
{
	
	public F4244Handler(String sXPath) throws XPMException
	{
		super(sXPath);
	}
	
	@Override
	public void elementStart() throws XPMException{}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			String f4244value = m_Element.getValue(); 
			// Only the first occurrence is stored, so a repeated value leaves the set unchanged.
			if (m_f4244.contains(f4244value)) 
			{
				f4244duplicates = true;
			}
			else m_f4244.add(f4244value);
		}
		catch(Exception ex)
		{
			catchException(ex, "F4244Handler", "Prüfung");
		}
	}
	
	@Override
	public void init() throws XPMException{}
}
