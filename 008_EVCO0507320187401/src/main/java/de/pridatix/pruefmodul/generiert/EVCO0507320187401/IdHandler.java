/*
 * Records identifiers from id elements inside the clinical document header into shared fields,
 * choosing the target by the element's path. Provider ids are routed by their RT attribute to the
 * LANR, BSNR or hospital IK field, storing the EX value; patient ids keep both EX and RT; the
 * document id keeps RT. These fields are read later, for example by the statutory-insurance check
 * for DMP-075.
 */
package de.pridatix.pruefmodul.generiert.EVCO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class IdHandler extends LeveloneHandler
{

	protected IdHandler(String pNodePath) throws de.pridatix.xpm.core.XPMException
	{
		 super(pNodePath);

	}// IdHandler

	@Override
	public void init()throws de.pridatix.xpm.core.XPMException
	{
	}// init

	@Override

	public void elementStart()  throws de.pridatix.xpm.core.XPMException
	{
	}// ElementStart

	@Override
	public void elementEnde()  throws de.pridatix.xpm.core.XPMException
	{
		try
		{
			// nur für levelone/clinical_document_header Element Id relevant

			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
			{

				if (m_Element.getXPath().endsWith("provider/person/id"))
				{
					m_sValue = m_Element.getAttributeValue("RT");
					// An RT value other than these three names is ignored, and a later id with the
					// same RT overwrites the earlier one.
					if (m_sValue.equals("LANR"))
					{
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					}
					else
					{
						if (m_sValue.equals("BSNR"))
						{
							m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
						}
						else
						{
							if (m_sValue.equals("Krankenhaus-IK"))
								m_sKrankenhausIK = m_Element.getAttributeValue("EX");
						}// else
					}// else
				} // if
				else
				{
					if (m_Element.getXPath().endsWith("patient/person/id"))
					{
						m_sPatientIdEX = m_Element.getAttributeValue("EX");
						m_sPatientId = m_Element.getAttributeValue("RT");
					}
					else
					{
						if (m_Element.getXPath().endsWith("clinical_document_header/id"))
							m_sId = m_Element.getAttributeValue("RT");
					}// else
				}// else

			} // if

		}
		catch (Exception ex)
		{
			// "Prüfung"
			catchException(ex, "IdHandler", "Prüfung");

		}// catch


	}// ElementEnde

}// IdHandler
