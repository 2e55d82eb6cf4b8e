/*
 * Serializable value object for one OPS code entry, holding the code, DN, validity, side flag,
 * medication justification flag and two 115b flags as plain strings. OPSStammHandler fills it from
 * element attributes, and none of the setters check or convert values.
 */
package de.pridatix.xpm.core.stamm.OPS;

import java.io.Serializable;

public class Opscode implements Serializable
{
    private static final long serialVersionUID = 207L;
    /**
     * Protected so OPS StammDaten.add can read it directly as the map key; changing it after add
     * does not move the entry, so lookups by the new code miss it.
     */
    protected String opscode;  
    private String dn;
    private String gueltigkeit;
    private String kzseite;

    //Kennzeichen Medikamentenbegründung
    private String kzmedbegruendung;

    //Kennzeichen 115b

    private String kz115b;

    //Kennzeichen 115b Info

    private String kz115b_info;
    

    
    public String getOpscode()
    {
        return opscode;
    }

    public void setOpscode(String opscode)
    {
        this.opscode = opscode;
    }
    public void setGueltigkeit(String gueltigkeit)
    {
        this.gueltigkeit = gueltigkeit;
    }
    public void setKZSeite(String kzseite)
    {
        this.kzseite = kzseite;
    }

    public void setDN(String dnstring)
    {
        dn=dnstring;
    }
    
    public String getDN()
    {
        return dn;
    }

    public String getGueltigkeit()
    {
        return gueltigkeit;
    }
    public String getKzseite()
    {
        return kzseite;
    }

    public String getKzmedbegruendung()
    {
        return kzmedbegruendung;
    }

    public void setKzmedbegruendung(String kzmedbegruendung)
    {
        this.kzmedbegruendung = kzmedbegruendung;
    }

    public String getKz115b()
    {
        return kz115b;
    }

    public void setKz115b(String kz115b)
    {
        this.kz115b = kz115b;
    }

    public String getKz115b_info()
    {
        return kz115b_info;
    }

    public void setKz115b_info(String kz115b_info)
    {
        this.kz115b_info = kz115b_info;
    }
}
