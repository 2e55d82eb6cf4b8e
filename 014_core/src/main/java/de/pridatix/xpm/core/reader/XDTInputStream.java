package de.pridatix.xpm.core.reader;

import java.io.IOException;

/**
 * I read characters.
 * <p>
 * For more info refer {@link de.pridatix.xpm.core.reader.XDTFileReader}
 *
 */
public interface XDTInputStream {

    /**
     * Character source for XDTFileReader; read(char[], off, len) returns -1 at end of input, like
     * a Reader.
     */
    public void close() throws IOException;

    public int read() throws IOException;

    public int read(final char[] cBuffer) throws IOException;

    public int read(final char[] cBuffer, final int off, final int len) throws IOException;

}
