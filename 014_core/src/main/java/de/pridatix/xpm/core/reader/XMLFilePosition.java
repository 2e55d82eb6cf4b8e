package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.util.XPMStringBuffer;

import java.io.IOException;
import java.nio.channels.FileChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stellt die aktuelle Dateiposition innerhalb eines <i>Elementes</i> eines <b><i>XML</i></b>-Files zur Verfügung.
 *
 */
public final class XMLFilePosition {
    /**
     * <i>logger</i> für diese Klasse
     */
    private static final Logger logger_ = LogManager.getLogger(XMLFilePosition.class);

    /**
     * ein Verweis auf den zu grunde liegenden <i>Dateikanal</i>
     */
    private final FileChannel m_FileChannel;
    /**
     * ein Verweis auf das aktuell gültige <i>Puffer</i>-Objekt
     */
    private XPMStringBuffer m_Buffer;
    /**
     * ein Verweis auf ein älteres <i>Puffer</i>-Objekt
     */
    private XPMStringBuffer m_OldBuffer;
    /**
     * Das <i>Puffer</i>-Objekt zum <i>Zusammensetzen</i> der Zeichenkette
     */
    private final XPMStringBuffer m_StringBuffer;
    /**
     * Hilfsverweis zum Tauschen der beiden <i>Puffer</i>
     */
    private XPMStringBuffer m_TmpBuffer;
    /**
     * die Anzahl Bytes des zuletzt übernommenen Segments
     */
    private int m_nBytes;
    /**
     * die Anzahl Bytes des davor übernommenen Segments
     */
    private int m_nOldBytes;

    /**
     * Erzeugt ein Element das die aktuelle Dateiposition eines <i>Elementes</i> eines <b><i>XML</i></b>-Files zur
     * Verfügung stellt
     *
     * @param fileChannel
     *            die Referenz auf die zugehörige Datei
     */
    public XMLFilePosition(final FileChannel fileChannel) {
        this.m_FileChannel = fileChannel;

        this.m_Buffer = new XPMStringBuffer();
        this.m_OldBuffer = new XPMStringBuffer();
        this.m_StringBuffer = new XPMStringBuffer();
    }

    /**
     * Initialisierung der Puffer
     *
     * @param byteBuffer
     *            Daten zum Anfügen
     * @param nBytes
     *            die Größe des 'byteBuffer'
     */
    public void init(final byte[] byteBuffer, final int nBytes) {
        // The size of the previous segment is kept for the old buffer; position() adds both sizes.
        this.m_nOldBytes = this.m_nBytes;
        // At end of file nBytes is -1; the empty segment then counts as 0 bytes.
        this.m_nBytes = Math.max(nBytes, 0);

        // Intervallpuffer tauschen
        this.m_TmpBuffer = this.m_OldBuffer;
        this.m_OldBuffer = this.m_Buffer;
        this.m_Buffer = this.m_TmpBuffer;

        // neue Zeichenkette erzeugen
        this.m_Buffer.delete();
        if (nBytes > 0) {
            this.m_Buffer.append(byteBuffer);
        }
    }

    /**
     * Bestimmt die Dateiposition innerhalb eines<i>Elementes</i> eines <b><i>XML</i></b>-Files
     *
     * @param sElement
     *            die <i>Bezeichnung</i> eines <i>XML</i>-Elements
     * @param sIndex
     *            die <i>Bezeichnung</i> für den Verweis auf den Key eines Datensatzes in einem <i>XML</i>-File
     * @param sValue
     *            der <i>Key</i> zum Identifizieren des Datensatzes
     * @return die Dateiposition des Beginns des zugehörigen Elements oder <code>null</code>
     */
    public Long position(final String sElement, final String sIndex, final String sValue) {
        int nPosBegin = -1;
        int nBuffer = 1;
        int nPosEnd = -1;

        // 'Tag' zum Finden der Zeichenkette mit Kennung des Elements zusammensetzen
        final String tag = this.m_StringBuffer.replace("<").append(sIndex).append('>').append(sValue).toString();

        // suche nach dem Index in 'Puffer'
        nPosEnd = this.m_Buffer.indexOf(tag);
        if (nPosEnd != -1) {
            final String element = this.m_StringBuffer.replace("<").append(sElement).toString();

            // suche die Untergrenze in der aktuellen Segment
            if ((nPosBegin = this.m_Buffer.lastIndexOf(element, nPosEnd)) == -1) {
                // suche die Untergrenze in der alten Segment
                nPosBegin = this.m_OldBuffer.lastIndexOf(element);
                nBuffer = 2;
            }
        } else if ((nPosEnd = this.m_OldBuffer.indexOf(tag)) != -1) {
            // suche die Untergrenze in der alten Segment
            final String element = this.m_StringBuffer.replace("<").append(sElement).toString();
            nPosBegin = this.m_OldBuffer.lastIndexOf(element, nPosEnd);
            nBuffer = 2;
        } else {
            // suche die Untergrenze in der alten Segment
            final String element = this.m_StringBuffer.replace("<").append(sElement).toString();
            nPosBegin = this.m_OldBuffer.lastIndexOf(element);
            nBuffer = 2;
        }

        try {
            // wenn erfolgreich, dann erzeuge das 'Element'
            if (nPosBegin != -1) {
                // The channel is positioned after the current segment, so a start in the old
                // segment is offset back by two segments. Example: channel 10000, nBytes 4000,
                // old-segment index 150 gives 10000-8000+150=2150.
                return new Long((this.m_FileChannel.position() - (nBuffer == 2 ? this.m_nBytes + this.m_nOldBytes : this.m_nBytes)) + nPosBegin);
            }

        } catch (final IOException ex) {
            logger_.error(ex.getMessage());
        }

        logger_.error("f\u00fcr den Index " + sIndex + " konnte die Dateiposition NICHT ermittelt werden!");
        return null;
    }
}
