/*
 * Stores the element's EX attribute as m_sKrankenhausIK when the element ends, one of the three
 * provider values whose joint presence GesetzlicheKrankenversicherungHandler reports as DMP-075.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler
{
   protected Krankenhaus_IKHandler( final String name ) throws XPMException
   {
      super( name );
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
       m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );
     }
     catch ( Exception e )
     {
       catchException( e , "Krankenhaus_IKHandler" , "Prüfung" );
     }
   }

   @Override
   public void init() throws XPMException
   {
   }
}
