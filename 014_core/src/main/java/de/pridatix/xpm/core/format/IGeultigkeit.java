package de.pridatix.xpm.core.format;

import de.pridatix.xpm.core.util.Quartal;

/**
 * Interface zum Setzen einer Gueltigkeit
 *
 */
public interface IGeultigkeit {

    /**
     * Setzt den Gueltigkeitsbeginn
     * 
     * @param gueltigkeitsBeginn Quartal für Gueltigkeitsbeginn
     */
    void setGueltigkeitsBeginn(Quartal gueltigkeitsBeginn);

    /**
     * Setzt das Ende der Gueltigkeit
     * 
     * @param gueltigkeitsEnde Quartal für Ende der Gueltigkeit
     */
    void setGueltigkeitsEnde(Quartal gueltigkeitsEnde);

}
