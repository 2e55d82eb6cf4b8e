/*
 * Indexes OPS codes by their code string in a HashMap and keeps the EHD header of the parsed file.
 * Header and map are created after super() and before parsing, because the OPSStammHandler built
 * in unmarshal takes the header when it is constructed and adds every code through add.
 */
package de.pridatix.xpm.core.stamm.OPS;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.io.EingabeDatei;
import de.pridatix.xpm.core.stamm.EhdHeader;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Stammdaten der OPS-Codes
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    /** Stammdaten -> XML: <EHD> */
    private EhdHeader header_;
    private HashMap<String, Opscode> opscodeListe_;

    /**
     * Konstruktor
     *
     * @param sInstanz
     * @param sKlasse
     * @param sDatendatei
     * @param bContainer
     * @param nSerialize
     * @throws XPMException
     */
    public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException
    {
        super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
        header_ = new EhdHeader();
        opscodeListe_ = new HashMap<>();

        // Uses the constructor parameter nSerialize together with the inherited m_bValid to decide
        // whether to parse now.
        if ((nSerialize > 0) && (m_bValid))
        {
            unmarshal();
        }
    }

    @Override
    protected void unmarshal() throws XPMException
    {
        unmarshal(new OPSStammHandler(this));
    }

    public Iterator<Opscode> getOpscodeListe()
    {
        return opscodeListe_.values().iterator();
    }

    public Opscode getOpsCode(String opscode)
    {
        return opscodeListe_.get(opscode);
    }

    public void add(Opscode gnr)
    {
        // A code seen twice keeps only the last Opscode; an entry whose code is null is stored
        // under the null key.
        opscodeListe_.put(gnr.opscode, gnr);
    }

    public EhdHeader getHeader()
    {
        return header_;
    }

    //----------------------------------------------------------------------
    // EingabeDatei implementieren
    //----------------------------------------------------------------------

    @Override
    protected void clearData() throws XPMException
    {
        // If copyData has handed this map to another instance, both share it, so clearing here
        // also empties the other instance's entries.
        opscodeListe_.clear();
        header_ = new EhdHeader();
    }

    @Override
    protected void copyData(EingabeDatei eingabe) throws XPMException
    {
        ((StammDaten) eingabe).opscodeListe_ = opscodeListe_;
        ((StammDaten) eingabe).header_ = header_;
    }
}
