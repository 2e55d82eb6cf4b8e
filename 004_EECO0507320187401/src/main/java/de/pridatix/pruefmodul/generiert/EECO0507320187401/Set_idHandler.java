/*
 * Stores the RT attribute in m_sSetId when the element ends; nothing is checked or reported, and
 * any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0507320187401;

import de.pridatix.xpm.core.XPMException;

public class Set_idHandler extends Clinical_document_headerHandler
{
   protected Set_idHandler( final String name ) throws XPMException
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
       m_sSetId = m_Element.getAttributeValue( "RT" );
     }
     catch ( Exception e )
     {
       catchException( e , "Set_idHandler" , "Prüfung" );
     }
   }

   @Override
   public void init() throws XPMException
   {
   }
}
