/*
 * Pairs a fixed field name with a PDFBox form field that is attached later through the setter and
 * is null until then.
 */
package de.pridatix.xpm.core.pruefung.pdf;

import org.apache.pdfbox.pdmodel.interactive.form.PDField;

public class XpmPdfFeld {

    private final String name;
    private PDField pdField;

    public XpmPdfFeld(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PDField getPdField() {
        return pdField;
    }

    public void setPdField(PDField value) {
        pdField = value;
    }

}
