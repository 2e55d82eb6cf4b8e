package de.pridatix.xpm.modul.dmp.adkj.helper.resulttext;

/**
 * Dieses Interface repräsentiert alle Einträge im Ergebnistext.
 * Das Label kann mit getLable() abgefragt werden.
 */
public interface ResultTextEntries {
    /**
     * Returns the label each implementing enum constant was created with.
     */
    String getLable();
}
