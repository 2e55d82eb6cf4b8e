package de.pridatix.xpm.core.reader;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * A file stream that records line and column position of the bytes it reads, e.g. to report where
 * a parser error occurred.
 */
public class IndexFileInputStream extends FileInputStream {

	protected XMLFilePosition m_FilePosition;
    protected int m_nLen;


    /**
     * Konstruktor.
     *
     * @param sFileName der Name der Indexdatei
     * @throws IOException wenn die Datei nicht gefunden wurde oder kein Zugriffsrecht besteht
     */
    public IndexFileInputStream(String sFileName) throws IOException {
        super(sFileName);
        m_FilePosition = new XMLFilePosition(getChannel());
    }

    /**
     * Liest bis zu len Bytes aus dieser Input-Stream in ein byte-Array
     * und aktualisiert die Dateiposition.
     *
     * @param bbuf Daten
     * @param off Position im Array, ab der die Daten abgelegt werden
     * @param len maximale Anzahl zu lesender Bytes
     * @return tatsaechlich eingelesene Anzahl Bytes
     * @throws IOException
     */
	@Override
	public int read(byte[] bbuf, int off, int len) throws IOException {
	    // The count may be -1 at end of file and is passed as is to the position, which thus sees
	    // every chunk in read order.
	    m_nLen = super.read(bbuf, off, len);
	    m_FilePosition.init(bbuf, m_nLen);
	    return m_nLen;
	}

	/**
     * Liefert die aktuelle Position.
     *
     * @return	die aktuelle Position in Lines und Cols
     */
    public XMLFilePosition getFilePosition() {
		// The returned object is the same one updated by later reads, not a copy.
		return m_FilePosition;
	}
}
