/*
 * A FileInputStream that also serves chars: each read fills an internal byte buffer and decodes it
 * with CharsetDecoder (from the given charset, ISO-8859-15 by default) into the caller's char
 * array.
 */
package de.pridatix.xpm.core.reader;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.converter.CharsetDecoder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * XDTFileInputStream.java.
 * Ein FileInputStream für XDT-Dateien, der die gelesenen Bytes in Zeichen dekodiert.<br>
 */
public final class XDTFileInputStream extends FileInputStream implements XDTInputStream {
   private final CharsetDecoder m_Decoder;
   private final byte[] m_ByteBuffer; 

   public XDTFileInputStream(String sXDTFileName, int nBufferSize)
   throws IOException, XPMException {
      this(sXDTFileName, "ISO-8859-15", nBufferSize);
   }
   
   public XDTFileInputStream(String sXDTFileName, String sCharset, int nBufferSize)
   throws IOException, XPMException {
      super(sXDTFileName);
      m_Decoder = new CharsetDecoder(sCharset, "ISO-8859-15");
      m_ByteBuffer = new byte[nBufferSize];
   }
   
   public int read(char[] cBuffer) throws IOException {
      return read(cBuffer, 0, cBuffer.length);
   }
   
   /**
    * Bytes go into m_ByteBuffer at the same offset, so off+len must fit the buffer size. The
    * returned count is the number of bytes read.
    */
   public int read(char[] cBuffer, int off, int len) throws IOException {
      len = super.read(m_ByteBuffer, off, len);
      m_Decoder.decode(m_ByteBuffer, off, len, cBuffer);
      return len;
   }
}
