/*
 * Holds the ICD code master data as one static instance. getInstance builds that instance on its
 * first call, while setInstance puts an existing object in its place, marks it valid and loads its
 * data.
 */
package de.pridatix.xpm.modul.kvdt.common.stamm;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.ICD.StammDaten;

import java.lang.reflect.Field;

/**
  Stammdatenobjekt für Codeverzeichnis ICD
*/
public final class XPMICDStamm2023 extends StammDaten {
	static final long serialVersionUID = 207L;
    protected static XPMICDStamm2023 instance = null;
    
  public XPMICDStamm2023() throws XPMException {
	   super("ICDStamm2023", "ICD", null, false, 2);
  }
	   
  public static XPMICDStamm2023 getInstance() throws XPMException {
     // Later calls return this same object until setInstance replaces it.
     if (instance == null) {
    	 instance = new XPMICDStamm2023();
     }
     return instance;
  }

  public void setInstance() throws XPMException {
	 instance = this;
	 m_bValid = true;
	 // Data is unmarshalled here only when m_nSerialize is zero.
	 if (m_nSerialize == 0) unmarshal();
  }
  
  public void unload(Field field) throws IllegalAccessException {
	 // Sets the given field to null on this object through reflection, and throws
	 // IllegalAccessException if the field is not accessible.
	 field.set(this, null);
  }
}
