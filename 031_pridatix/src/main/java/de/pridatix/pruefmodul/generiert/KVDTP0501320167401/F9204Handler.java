/*
 * Handles the billing-quarter field. It sets m_AbrQuartal, warns when that quarter is later than
 * the quarter in the profile's package information, checks the provider id m_s0105 against
 * AnbieterStamm or against the dates inside the id, and refills mapRVZ_ with the RVZ keys valid in
 * that quarter.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.stamm.keytab.Key;
import de.pridatix.xpm.core.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;


public class F9204Handler extends Scon0Handler
{
  protected F9204Handler(String name) throws XPMException
  {
    super(name);
  }

  public void elementStart() throws XPMException
  {
  }

  
  public void init() throws XPMException
  {

  }
  
  public void elementEnde() throws XPMException
  {
    
    try
    {
      // m_AbrQuartal must be updated first, because every check below compares against it.
      m_AbrQuartal.parseQuartal(m_Element.getValue());

      m_sValue = m_Profile.getPaketInformation();
      int i = m_sValue.indexOf('/');
      // Takes the text between the first and second '/', so "a/b/c" gives "b". Without a second
      // '/', substring throws and the outer catch handles it.
      m_sValue = m_sValue.substring(i+1, m_sValue.indexOf('/', i+1));
      
      Quartal xpmqtl = new Quartal(m_sValue);
      if (m_AbrQuartal.after(xpmqtl))
      {
        m_MeldungPool.addMeldung("KVDT-RQL4", xpmqtl.toString(), m_AbrQuartal.toString()); 
      }
      
      // The provider check is skipped when m_s0105 is empty and in data packages 5 and 6.
      if (!m_s0105.isEmpty() && m_nDatenpaket != 6 && m_nDatenpaket != 5)
      {
        // For a provider missing from a valid AnbieterStamm, the validity is read from the id
        // itself.
        if (AnbieterStamm.isValid() && AnbieterStamm.getANBSatz(m_s0105) == null)
        {
          int i1 = 0;
          String sValid = null;
          String sMonate = null;
          Quartal qtlEnde = null;
          java.util.Date dateActual = null;
          java.util.Date dateConfiguration = null;
          StringTokenizer st = new StringTokenizer(m_s0105, "/");
          
          // the third and fourth token hold the validity date (yyMM) and the number of months
          while (st.hasMoreTokens())
          {
            // i1 counts tokens. On the third one, the third and fourth tokens are read, so
            // "a/b/c/d" gives sValid "c" and sMonate "d". With fewer than three tokens sValid
            // stays null; with exactly three, the second nextToken throws to the outer catch.
            if (++i1 == 3)
            {
              sValid = st.nextToken();
              sMonate = st.nextToken();
              break;
            }
            else
            {
              st.nextToken();
            }
          }
          
          try
          {
            if (sValid != null)
            {
              java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("yyMM");
              Calendar calendar = Calendar.getInstance();
              
              dateActual = sdf1.parse(sValid);
              // qtlEnde is the quarter of the yyMM date itself, before any months are added.
              qtlEnde = new Quartal(dateActual);
              // The month count is split into years and months. For sMonate "30" with a parsed
              // month of March (i4 = 3): i2 = 2, i3 = 6, i4 = 3 + 6 + 12 = 21, the year grows by 2
              // + 1, i3 = 9, and MONTH is set to 9 - 2 = 7.
              int i2 = Integer.parseInt(sMonate) / 12; 
              int i3 = Integer.parseInt(sMonate) % 12;
              calendar.setTime(dateActual);
              int i4 = calendar.get(Calendar.MONTH) + 1;
                
              i4 += i3 + 12;
              i2 += i4 / 12 + calendar.get(Calendar.YEAR);
              i3 = i4 % 12;
              calendar.set(Calendar.YEAR, i2);
              calendar.set(Calendar.MONTH, i3 - 1 - 1);
              dateActual = calendar.getTime();
              
              int iQ = m_AbrQuartal.getQuartalImJahr();
              
              dateConfiguration = new Date();
              
              // Moves the calendar to the first month of the billing quarter in the billing year,
              // keeping the day of month. This gives the point compared with the extended date.
              if (iQ == 1)
              {
                calendar.set(Calendar.MONTH, 0);
              }
              else if (iQ == 2)
              {
                calendar.set(Calendar.MONTH, 3);
              }
              else if (iQ == 3)
              {
                calendar.set(Calendar.MONTH, 6);
              }
              else if (iQ == 4)
              {
                calendar.set(Calendar.MONTH, 9);
              }
              calendar.set(Calendar.YEAR, m_AbrQuartal.getJahr());
              dateConfiguration = calendar.getTime();
            }
          }
          catch (Exception ex) 
          {
          }

          
          // A message appears only when no end quarter could be derived or the billing quarter
          // lies after it.
          if (qtlEnde == null || m_AbrQuartal.after(qtlEnde))
          {
            // KVDT-R204 is chosen when the extended date exists and the billing-quarter start is
            // not after it, or when the start could not be computed; otherwise KVDT-R213.
            if (dateActual != null && (dateConfiguration == null || !dateConfiguration.after(dateActual)))
            {
              m_MeldungPool.addMeldung("KVDT-R204", m_s0105); 
            }
            else
            {
              m_MeldungPool.addMeldung("KVDT-R213", m_s0105); 
            }
          }
        }
        else if (AnbieterStamm.isValid() && AnbieterStamm.getANBSatz(m_s0105) != null)
        {
          // For a known provider, only the stored Gueltigkeitsende is compared, and KVDT-R204
          // results when the billing quarter lies after it.
          if (m_AbrQuartal.after(AnbieterStamm.getANBSatz(m_s0105).getGueltigkeitsEnde()))
          {
            m_MeldungPool.addMeldung("KVDT-R204", m_s0105); 
          }
        }
      }
      
      if (RVZTabelle.isValid())
      {
        // The map is emptied on every run, so it holds only the keys valid for the latest billing
        // quarter.
        mapRVZ_.clear();
        
        java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("yyyy-MM-dd");

        Key key;
        Date dateG = null;
        Date dateB = null;
        Iterator iterator = RVZTabelle.getKeys().values().iterator();

        while (iterator.hasNext())
        {
          key = (Key)iterator.next();
          String sGueltigkeit = key.getValue("gueltigkeit");
          dateB = null;
          dateG = null;

          try
          {
            // The first 10 characters are read as the start date and anything from index 12 on as
            // the end date. An empty or unparsable part leaves that bound null, which means
            // unbounded.
            if (sGueltigkeit.length() > 0)
            {
              if (sGueltigkeit.length() > 12)
              {
                dateB = sdf1.parse(sGueltigkeit.substring(12));
              }
              dateG = sdf1.parse(sGueltigkeit.substring(0, 10));
            }
          }
          catch (Exception e)
          {
          }
          // A key is kept when the billing quarter is valid and lies between the two bounds,
          // inclusive; keys without a "gop" value are skipped.
          if (m_AbrQuartal.isValid() && (dateG == null || m_AbrQuartal.compareTo(dateG) >= 0) && (dateB == null || m_AbrQuartal.compareTo(dateB) <= 0))
          {
            String sGop = key.getValue("gop");
            if (sGop != null)
            {
              mapRVZ_.put(sGop, key);
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "F9204Handler", "Pr\u00fcfung");
    }
  }
}
