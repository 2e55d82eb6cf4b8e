/*
 * Copies identifiers from id elements under the clinical document header into fields when each
 * element ends. The element's path picks the target: provider ids go to the LANR, BSNR or
 * hospital-IK field by their RT value, the patient id fills both patient fields, and the document
 * id fills m_sId. Paths outside the header are ignored.
 */
package de.pridatix.pruefmodul.generiert.EVCO0508420187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends LeveloneHandler
{

	protected IdHandler(String name) throws XPMException
	{
		super(name);
	}

	@Override
	public void init() throws XPMException
	{
	};

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			if (m_Element
					.getXPath().startsWith("/levelone/clinical_document_header/"))
			{
				// A provider RT value other than these three leaves every field unchanged.
				if (m_Element.getXPath().endsWith("provider/person/id"))
				{
					m_sValue = m_Element.getAttributeValue("RT");
					if (m_sValue.equals("LANR"))
					{
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					}
					else if (m_sValue.equals("BSNR"))
					{
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
					}
					else if (m_sValue.equals("Krankenhaus-IK"))
					{
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
					}
				}
				else if (m_Element.getXPath().endsWith("patient/person/id"))
				{
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				}
				else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
				{
					m_sId = m_Element.getAttributeValue("RT");
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "IdHandler", "Prüfung");
		}
	}
}
