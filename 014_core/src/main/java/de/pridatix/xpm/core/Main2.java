/*
 * Runs Main without letting it stop the JVM, then exits with Main's return code, or with
 * cCANCEL_ERROR if Main throws.
 */
package de.pridatix.xpm.core;

public class Main2
{

    public static void main(String[] args)
    {
        int nReturn = ErrorCode.cCANCEL_ERROR;

        try {
            Main.m_bSystemExit = false;
            Main.main(args);
            nReturn = Main.m_nReturn;
        } // try
        catch (Throwable ex) {
            nReturn = ErrorCode.cCANCEL_ERROR;
        }
        finally {
            System.exit(nReturn);
        }
    }

} /* ende Main2 */
