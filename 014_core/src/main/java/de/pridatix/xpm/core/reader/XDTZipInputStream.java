package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.CharsetDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Liest Bytes aus einem Eingabestream und konvertiert diese
 * in das <tt>ISO-8859-15</tt> Character-Format.
 */
public final class XDTZipInputStream implements XDTInputStream {

    /** zu decodierender Eingabestream */
    private InputStream m_InputStream;
    /** 8-Bit Byte Puffer-Speicher */
    private byte[] m_ByteBuffer;

    /** Character-Decoder */
    protected CharsetDecoder m_Decoder;

    /**
     * Generiert einen neuen <i>Reader</i> mit dem der
     * {@linkplain java.nio.charset.Charset Zeichentabelle}
     * <tt>ISO-8859-15</tt> auf dem <i>InputStream</i>
     * <strong>{@code inputStream}</strong>
     *
     * @param inputStream Referenz auf das Eingabestream
     *
     * @throws XPMException Während der Initialisierung des Decoders ist ein Fehler aufgetreten
     */
    public XDTZipInputStream(final InputStream inputStream) throws XPMException {
        this(inputStream, "ISO-8859-15");
    }

    /**
     * Bytes in sCharset are decoded to ISO-8859-15 characters.
     */
    public XDTZipInputStream(final InputStream inputStream, final String sCharset)
            throws XPMException {
        this.m_InputStream = inputStream;
        this.m_Decoder = new CharsetDecoder(sCharset, "ISO-8859-15");
    }

    @Override
    public void close() throws IOException {
        m_InputStream.close();
    }

    @Override
    public int read() throws IOException {
        // Returns a raw byte, not a decoded character.
        return this.m_InputStream.read();
    }

    @Override
    public int read(final char[] cBuffer) throws IOException {

        return read(cBuffer, 0, cBuffer.length);
    }

    @Override
    public int read(final char[] cBuffer, final int off, int len) throws IOException {
        // The byte buffer grows to off+len and is reused across calls.
        if ((m_ByteBuffer == null) || (m_ByteBuffer.length < off + len)) {
            m_ByteBuffer = new byte[off + len];
        }

        // Daten aus dem Eingabestream einlesen
        len = this.m_InputStream.read(m_ByteBuffer, off, len);

        // Byte-Stream in Character-Stream umwandeln
        this.m_Decoder.decode(m_ByteBuffer, off, len, cBuffer);

        return len;
    }
}
