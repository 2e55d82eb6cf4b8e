/*
 * Builds the KV master data tree in the given StammDaten from SAX events of an XML file.
 * startElement uses the element name to tell record elements ('s') from field elements ('f'). A
 * record element creates a fresh record object, registers it with StammDaten and sets m_nBereich,
 * so that later field elements are routed to that record. A field element that has children is
 * created when it opens and is usually attached to its parent when it closes, after endElement has
 * stored its text from sValue_. Fields that belong to a group are routed through the most recently
 * opened parent held in the m_Feld… fields, so each parent element must open before its children.
 */
package de.pridatix.xpm.core.stamm.KV;

import de.pridatix.xpm.core.parser.XMLHandler;
import de.pridatix.xpm.core.stamm.SimpleXDTXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser-Handler für die KV-Stammdaten.
 */
public final class KVStammHandler extends XMLHandler
{
  /* ---- Satzart ---- */
  private static final int cSATZ_KVX0 = "skvx0".hashCode() ;
  /**
   * Each record kind is identified by the String hash of its tag name. startElement compares
   * localName.hashCode() with these constants, and m_nBereich keeps the matching constant as the
   * current record kind.
   */
  private static final int cSATZ_KVX1 = "skvx1".hashCode() ;
  private static final int cSATZ_KVX2 = "skvx2".hashCode() ;
  private static final int cSATZ_KVX3 = "skvx3".hashCode() ;
  private static final int cSATZ_KVX4 = "skvx4".hashCode() ;
  private static final int cSATZ_KVX5 = "skvx5".hashCode() ;
  private static final int cSATZ_KVX6 = "skvx6".hashCode() ;
  private static final int cSATZ_KVX7 = "skvx7".hashCode() ;
  private static final int cSATZ_KVX8 = "skvx8".hashCode() ;
  private static final int cSATZ_KVX9 = "skvx9".hashCode() ;

  /* ---- Satz Daten ---- */
  private StammDaten m_Xdtdata ;         // Struktur für Stammdaten
  
  /**
   * The record currently being filled of each kind. Each opening record tag replaces it, and the
   * new instance is handed to StammDaten at that moment, so later fields write straight into the
   * object StammDaten already holds.
   */
  private Satzkvx0   m_Satzkvx0 ;        // SKVX0 (Satzkopf)
  private Satzkvx1   m_Satzkvx1 ;        // SKVX1 (Adresse der Kasse)
  private Satzkvx2   m_Satzkvx2 ;        // SKVX2 (zusätzliche Adressdaten)
  private Satzkvx3   m_Satzkvx3 ;        // SKVX3 (Apothekenzuschlag)
  private Satzkvx4   m_Satzkvx4 ;        // SKVX4 (Tarifeinheit)
  private Satzkvx5   m_Satzkvx5 ;        // SKVX5 (Kollektiv)
  private Satzkvx6   m_Satzkvx6 ;        // SKVX6 (Kostenträgerkennung für Krankenkasse)
  private Satzkvx7   m_Satzkvx7 ;        // SKVX7 (Besondere Vereinbarungen Hilfsmittel)
  private Satzkvx8   m_Satzkvx8 ;        // SKVX8 (IK der bevollmächtigten Biller pro Krankenkasse)
  private Satzkvx9   m_Satzkvx9 ;        // SKVX9 (Leitwege)

  /* ---- Feld Daten ---- */
  // Satzkvx0
  private Feld9135      m_Feld9135 ;
  /**
   * Besides holding the current 9138 group, this field decides where 9136 and 9137 go in
   * endElement: while it is null they go to the current Feld9135, and once a 9138 has opened they
   * go to it.
   */
  private Feld9138      m_Feld9138 ;
  // Satzkvx1
  private Feld9410      m_Feld9410 ;
  // Satzkvx2
  private Satzkvx2.Feld4239 m_Feld4239_kvx2 ;
  /**
   * Created when its element opens and attached to the kvx2 record when it closes, so any 0213
   * values that close before it are collected in it first.
   */
  private Feld0217      m_Feld0217 ;
  // Satzkvx3
  private Feld2018      m_Feld2018 ;
  /**
   * Each 4106 entry is created from the most recent Feld2018, so a 2018 element must open before
   * its 4106 children.
   */
  private Feld2018.Feld4106 m_Feld4106_kvx3 ;
  // Satzkvx4
  private Feld9452      m_Feld9452 ;
  private Feld9452.Feld4106 m_Feld4106_kvx4 ;
  private Feld9452.Feld4107 m_Feld4107_kvx4 ;
  private Feld9452.Feld4121 m_Feld4121_kvx4 ;
  private Feld9452.Feld4122 m_Feld4122_kvx4 ;
  /**
   * kvx4 has two 4239 lists. Entries go to the current Feld9452 until the record's 9459 value has
   * been read, and to the record itself after that. Only one of these two pointers is filled for
   * each entry.
   */
  private Feld9452.Feld4239 m_Feld4239_Feld9452_kvx4 ;
  private Satzkvx4.Feld4239 m_Feld4239_kvx4 ;
  // Satzkvx5
  private Feld9460         m_Feld9460 ;
  /**
   * The kvx5 pointers form a chain from 9460 down to 4122. Opening an entry clears the pointers
   * below it, and a closing 4239 is attached to the lowest one that is not null.
   */
  private Satzkvx5.Feld9470 m_Feld9470_kvx5 ;
  private Satzkvx5.Feld4106 m_Feld4106_kvx5 ;
  private Satzkvx5.Feld4122 m_Feld4122_kvx5 ;
  private Satzkvx5.Feld4239 m_Feld4239_kvx5 ;
  // Satzkvx6
  private Satzkvx6.Feld4239 m_Feld4239_kvx6 ;
  /**
   * Each time one of these two elements opens it clears the other, so endElement can tell from the
   * null pointer which of them a 9465 value belongs to.
   */
  private Satzkvx6.Feld4122 m_Feld4122_kvx6 ;
  // Satzkvx7
  private Satzkvx7.Feld9470 m_Feld9470_kvx7 ;
  private Satzkvx7.Feld4106 m_Feld4106_kvx7 ;

  /* ---- Hilfsobjekte ---- */
  protected SimpleXDTXML m_XdtFeld ;      // XML-Feld
  
  /* ---- Satzart die verarbeitet wird ---- */
  private int m_nBereich ;	
  //***************************************************************************************************************************
  
    /**
     * Konstruktor, erzeugt einen Handler um die KV-Stammdaten XML-Dateien zu parsen.
     * 
     * @param stammdaten	interne Struktur für Stammdaten
     */
	public KVStammHandler(StammDaten stammdaten)
	{
		// Record objects are registered in this StammDaten as soon as their element opens.
		m_Xdtdata = stammdaten ;
		// Starts at 0 before any record element has been read, and is only changed by an opening
		// record element.
		m_nBereich = 0 ;
		m_XdtFeld = new SimpleXDTXML() ;
	}
	
	
    /**
     * Startet eine XDT-XML Konstruktion.
     * 
     * @param  namespaceURI	ist 'null', wenn keine Namensbereichsverarbeitung durchgeführt wird
     * @param  localName   ist '' (eine leere Zeichenkette), wenn keine Namensbereichsverarbeitung stattfindet
     * @param  qName	   Elementname, wie es in einer XML-Datei geschrieben ist
     * @param  attributes  Attribute des Elements
     */
	@Override
	public void startElement (String namespaceURI, String localName, String qName, Attributes attributes) 
	{
		// Init StringBuffer und Hilfs Objekte befüllen
	    sValue_.delete() ;
	    // Splits the element name into its type and field number. 's' marks a record element and
	    // 'f' marks a field element.
	    m_XdtFeld.init(localName) ;
	
	    // Satz
	    if (m_XdtFeld.getTyp() == 's')
	    {
	      // A record element whose hash matches none of the constants leaves m_nBereich unchanged,
	      // so its fields keep going to the previous record.
	      if (localName.hashCode() == cSATZ_KVX0)
	      {
	        m_nBereich = cSATZ_KVX0 ;
	        m_Satzkvx0 = new Satzkvx0() ;
	        m_Xdtdata.setSatzkvx0(m_Satzkvx0) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX1)
	      {
	        m_nBereich = cSATZ_KVX1 ;
	        m_Satzkvx1 = new Satzkvx1() ;
	        m_Xdtdata.setSatzkvx1(m_Satzkvx1) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX2)
	      {
	        m_nBereich = cSATZ_KVX2 ;
	        m_Satzkvx2 = new Satzkvx2() ;
	        m_Xdtdata.setSatzkvx2(m_Satzkvx2) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX3)
	      {
	        m_nBereich = cSATZ_KVX3 ;
	        m_Satzkvx3 = new Satzkvx3() ;
	        m_Xdtdata.setSatzkvx3(m_Satzkvx3) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX4)
	      {
	        m_nBereich = cSATZ_KVX4 ;
	        m_Satzkvx4 = new Satzkvx4() ;
	        m_Xdtdata.setSatzkvx4(m_Satzkvx4) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX5)
	      {
	        m_nBereich = cSATZ_KVX5 ;
	        m_Satzkvx5 = new Satzkvx5() ;
	        m_Xdtdata.setSatzkvx5(m_Satzkvx5) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX6)
	      {
	        m_nBereich = cSATZ_KVX6 ;
	        m_Satzkvx6 = new Satzkvx6() ;
	        m_Xdtdata.setSatzkvx6(m_Satzkvx6) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX7)
	      {
	        m_nBereich = cSATZ_KVX7 ;
	        m_Satzkvx7 = new Satzkvx7() ;
	        m_Xdtdata.setSatzkvx7(m_Satzkvx7) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX8)
	      {
	        m_nBereich = cSATZ_KVX8 ;
	        m_Satzkvx8 = new Satzkvx8() ;
	        m_Xdtdata.setSatzkvx8(m_Satzkvx8) ;
	      }
	      else if (localName.hashCode() == cSATZ_KVX9)
	      {
	        m_nBereich = cSATZ_KVX9 ;
	        m_Satzkvx9 = new Satzkvx9() ;
	        m_Xdtdata.setSatzkvx9(m_Satzkvx9) ;
	      }
	    }
	    else if (m_XdtFeld.getTyp() == 'f')
	    {
	      if (m_nBereich == cSATZ_KVX0 )
	      {
	        if (m_XdtFeld.getFeldKennung() == 9135)
	        {
	          m_Feld9135 = new Feld9135() ;
	          // The field is added to the record when it opens, so that the 9136 and 9137 values
	          // closing inside it fill an object the record already holds.
	          m_Satzkvx0.addFeld9135(m_Feld9135) ;
	        }
	        else if (m_XdtFeld.getFeldKennung() == 9138)
	        {
	          m_Feld9138 = new Feld9138() ;
	          m_Satzkvx0.addFeld9138(m_Feld9138) ;
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX1)
	      {
	        if (m_XdtFeld.getFeldKennung() == 9410)
	        {
	          // Only created here. It is added to the record at the end of the 9410 element, once
	          // its value is set, and 9411 values are collected into it before that.
	          m_Feld9410 = new Feld9410() ;
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX2 )
	      {
	        if (m_XdtFeld.getFeldKennung() == 4239)
	        {
	          // Created by the record but not yet added to it. That happens when the 4239 element
	          // closes, after its 4122 values have been collected.
	          m_Feld4239_kvx2 = m_Satzkvx2.newFeld4239() ;
	        }
	        else if (m_XdtFeld.getFeldKennung() == 217)
	        {
	          m_Feld0217 = new Feld0217() ;
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX3)
	      {
	        if (m_XdtFeld.getFeldKennung() == 2018)
	        {
	          m_Feld2018 = new Feld2018() ;
	        }
	        else if (m_XdtFeld.getFeldKennung() == 4106)
	        {
	          // Uses the current Feld2018, so it relies on a 2018 element having opened earlier in
	          // this record.
	          m_Feld4106_kvx3 = m_Feld2018.newFeld4106() ;
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX4)
	      {
	        switch (m_XdtFeld.getFeldKennung())
	        {
	          case 9452 : m_Feld9452 = new Feld9452() ; break ;
	          // 4106, 4107, 4121 and 4122 are each created from the current Feld9452 group and are
	          // added to it when they close.
	          case 4106 : m_Feld4106_kvx4 = m_Feld9452.newFeld4106() ; break ;
	          case 4107 : m_Feld4107_kvx4 = m_Feld9452.newFeld4107() ; break ;
	          case 4121 : m_Feld4121_kvx4 = m_Feld9452.newFeld4121() ; break ;
	          case 4122 : m_Feld4122_kvx4 = m_Feld9452.newFeld4122() ; break ;
	          case 4239 : // solange Feld9459 nicht gesetzt ist, gehört Feld4239 zu Feld9452
	            // getFeld9459 returns -1 as long as no 9459 has been read. For example, in the
	            // order 9452, 4239, 9459=3, 4239, the first entry goes into the group and the
	            // second into the record's list.
	            if (-1 == m_Satzkvx4.getFeld9459())
	              m_Feld4239_Feld9452_kvx4 = m_Feld9452.newFeld4239() ;
	            else
	              m_Feld4239_kvx4 = m_Satzkvx4.newFeld4239() ;
	            break ;
	         default:
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX5)
	      {
	        switch (m_XdtFeld.getFeldKennung())
	        {
	          // Clearing 4122 makes a later 4239 attach to this 4106 rather than to a 4122 from an
	          // earlier entry.
	          case 4106 : m_Feld4106_kvx5 = m_Satzkvx5.newFeld4106() ; m_Feld4122_kvx5 = null ; break ;
	          case 4122 : m_Feld4122_kvx5 = m_Satzkvx5.newFeld4122() ; break ;
	          case 4239 : m_Feld4239_kvx5 = m_Satzkvx5.newFeld4239() ; break ;
	          // A new 9460 starts a new top-level entry, so all lower pointers are cleared and a
	          // following 4239 attaches to this 9460.
	          case 9460 : m_Feld9460 = new Feld9460() ; m_Feld9470_kvx5 = null ; m_Feld4106_kvx5 = null ; m_Feld4122_kvx5 = null ; break ;
	          // A new 9470 clears 4106 and 4122, so the next 4239 attaches here unless a new 4106
	          // or 4122 opens first.
	          case 9470 : m_Feld9470_kvx5 = m_Satzkvx5.newFeld9470() ; m_Feld4106_kvx5 = null ; m_Feld4122_kvx5 = null ; break ;
	          default :
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX6)
	      {
	        if (m_XdtFeld.getFeldKennung() == 4239)
	        {
	          m_Feld4239_kvx6 = m_Satzkvx6.newFeld4239() ;
	          m_Feld4122_kvx6 = null ;
	        }
	        else if (m_XdtFeld.getFeldKennung() == 4122)
	        {
	          // Clearing the 4239 pointer keeps the two kinds of entry apart, as described for
	          // these fields above.
	          m_Feld4122_kvx6 = m_Satzkvx6.newFeld4122() ;
	          m_Feld4239_kvx6 = null ;
	        }
	      }
	      else if (m_nBereich == cSATZ_KVX7)
	      {
	        if (m_XdtFeld.getFeldKennung() == 9470)
	        {
	          // 4106 entries opened after this are added to this 9470 when they close.
	          m_Feld9470_kvx7 = m_Satzkvx7.newFeld9470() ;
	        }
	        else if (m_XdtFeld.getFeldKennung() == 4106)
	        {
	          m_Feld4106_kvx7 = m_Satzkvx7.newFeld4106() ;
	        }
	      }
	    }
	}	
	
	
    /**
     * Beendet eine XDT-XML Konstruktion.
     * 
     * @param  uri	ist 'null', wenn keine Namensbereichsverarbeitung durchgeführt wird
     * @param  localName   ist '' (eine leere Zeichenkette), wenn keine Namensbereichsverarbeitung stattfindet
     * @param  qName	   Elementname, wie es in einer XML-Datei geschrieben ist
     */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
	    // Parsed again from localName because nested elements that opened in between have
	    // overwritten m_XdtFeld.
	    m_XdtFeld.init(localName) ;
	    // Closing a record does nothing. m_nBereich stays set until the next record element opens.
	    if (m_XdtFeld.getTyp() == 's') return ;
	
	    if (m_nBereich == cSATZ_KVX0)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        case 9103 : m_Satzkvx0.setFeld9103(sValue_.toString()) ; break ;
	        case 9106 : m_Satzkvx0.setFeld9106(sValue_.toString()) ; break ;
	        case 9111 : m_Satzkvx0.setFeld9111(sValue_.toString()) ; break ;
	        case 9113 : m_Satzkvx0.setFeld9113(sValue_.toString()) ; break ;
	        case 9135 : m_Feld9135.setFeld9135(sValue_.toString()) ; break ;
	        case 9136 :
	          // While no 9138 has opened in this handler, the value belongs to the current
	          // Feld9135. After that it goes to the current Feld9138.
	          if (null == m_Feld9138)
	            m_Feld9135.setFeld9136(sValue_.toString()) ;
	          else
	            m_Feld9138.setFeld9136(sValue_.toString()) ;
	          break ;
	        case 9137 :
	          if (null == m_Feld9138)
	            m_Feld9135.setFeld9137(sValue_.toString()) ;
	          else
	            m_Feld9138.setFeld9137(sValue_.toString()) ;
	          break ;
	        case 9138 : m_Feld9138.setFeld9138(sValue_.toString()) ; break ;
	        case 9139 : m_Feld9138.setFeld9139(sValue_.toString()) ; break ;
	        case 9212 : m_Satzkvx0.setFeld9212(sValue_.toString()) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX1)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        case 9400 : m_Satzkvx1.setFeld9400(sValue_.toString()) ; break ;
	        case 9401 : m_Satzkvx1.setFeld9401(sValue_.toString()) ; break ;
	        case 9405 : m_Satzkvx1.setFeld9405(sValue_.toString()) ; break ;
	        case 9409 : m_Satzkvx1.setFeld9409(sValue_.toString()) ; break ;
	        // Attached only now, after its value is set. 9411 values that close after this still
	        // go into the same object through m_Feld9410.
	        case 9410 : m_Feld9410.setFeld9410(sValue_.toString()) ; m_Satzkvx1.addFeld9410(m_Feld9410) ; break ;
	        case 9411 : m_Feld9410.addFeld9411(sValue_.toString()) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX2)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        case 4106 : m_Satzkvx2.addFeld4106(sValue_.toString()) ; break ;
	        case 4122 : m_Feld4239_kvx2.addFeld4122(sValue_.toString()) ; break ;
	        // The entry and its 4122 values are added to the record only when the 4239 element
	        // closes.
	        case 4239 : m_Feld4239_kvx2.setFeld4239(sValue_.toString()) ; m_Satzkvx2.addFeld4239(m_Feld4239_kvx2) ; break ;
	        case 217  : m_Feld0217.setFeld0217(sValue_.toString()) ; m_Satzkvx2.setFeld0217(m_Feld0217) ; break ;
	        case 213  : m_Feld0217.addFeld0213(sValue_.toString()) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX3)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        // The 2018 entry gets its value and is added to the record here. Its 4106 children are
	        // added to it one by one as each of them closes.
	        case 2018 : m_Feld2018.setFeld2018(sValue_.toString()) ; m_Satzkvx3.addFeld2018(m_Feld2018) ; break ;
	        case 4106 : m_Feld4106_kvx3.setFeld4106(sValue_.toString()) ; m_Feld2018.addFeld4106(m_Feld4106_kvx3) ; break ;
	        case 9402 : m_Feld4106_kvx3.addFeld9402(sValue_.toString()) ; break ;
	        case 9403 : m_Feld4106_kvx3.setFeld9403(sValue_.toString()) ; break ;
	        case 9404 : m_Feld4106_kvx3.addFeld9404(sValue_.toString()) ; break ;
	        case 9406 : m_Feld4106_kvx3.addFeld9406(sValue_.toString()) ; break ;
	        case 9407 : m_Feld4106_kvx3.addFeld9407(sValue_.toString()) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX4)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        // Short.parseShort throws NumberFormatException for text that is not a whole number in
	        // the range -32768..32767, for example "40000". Nothing in this method catches it, so
	        // it leaves endElement.
	        case 9452 : m_Feld9452.setFeld9452(Short.parseShort(sValue_.toString()));
	                    m_Satzkvx4.addFeld9452(m_Feld9452) ; break ;
	        case 4106 : m_Feld4106_kvx4.setFeld4106(sValue_.toString()) ; m_Feld9452.addFeld4106(m_Feld4106_kvx4) ; break ;
	        case 9453 : m_Feld4106_kvx4.setFeld9453(sValue_.toString()) ; break ;
	        case 4107 : m_Feld4107_kvx4.setFeld4107(sValue_.toString()) ; m_Feld9452.addFeld4107(m_Feld4107_kvx4) ; break ;
	        case 9454 : m_Feld4107_kvx4.setFeld9454(sValue_.toString()) ; break ;
	        case 4121 : m_Feld4121_kvx4.setFeld4121(sValue_.toString()) ; m_Feld9452.addFeld4121(m_Feld4121_kvx4) ; break ;
	        case 9455 : m_Feld4121_kvx4.setFeld9455(sValue_.toString()) ; break ;
	        case 4122 : m_Feld4122_kvx4.setFeld4122(sValue_.toString()) ; m_Feld9452.addFeld4122(m_Feld4122_kvx4) ; break ;
	        case 9456 : m_Feld4122_kvx4.setFeld9456(sValue_.toString()) ; break ;
	        // Uses the same rule as startElement, because m_Feld4239_kvx4 is only set once 9459
	        // has been read.
	        case 4239 : if (null == m_Feld4239_kvx4)   // wenn null, dann wird noch die Liste von Feld9452 verwendet
	                    { m_Feld4239_Feld9452_kvx4.setFeld4239(sValue_.toString()) ; m_Feld9452.addFeld4239(m_Feld4239_Feld9452_kvx4) ; }
	                    else
	                    { m_Feld4239_kvx4.setFeld4239(sValue_.toString()) ; m_Satzkvx4.addFeld4239(m_Feld4239_kvx4) ; }
	                    break ;
	        // 9451 belongs to a record-level 4239 entry, while 9457 belongs to a group-level one.
	        case 9451 : m_Feld4239_kvx4.setFeld9451(sValue_.toString()) ; break ;
	        case 9457 : m_Feld4239_Feld9452_kvx4.setFeld9457(sValue_.toString()) ; break ;
	        case 9458 : m_Feld9452.setFeld9458(Short.parseShort(sValue_.toString())) ; break ;
	        // From this point on getFeld9459 no longer returns -1, so each later opening 4239
	        // creates a record-level entry.
	        case 9459 : m_Satzkvx4.setFeld9459(Integer.parseInt(sValue_.toString())) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX5)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        case 5001 : m_Satzkvx5.addFeld5001(sValue_.toString()) ; break ;
	        case 9408 : m_Satzkvx5.setFeld9408(sValue_.toString()) ; break ;
	        // Parsed with Integer.parseInt, which throws NumberFormatException for non-numeric
	        // text. The entry is added to the record once its value is set.
	        case 9460 : m_Feld9460.setFeld9460(Integer.parseInt(sValue_.toString())) ; m_Satzkvx5.addFeld9460(m_Feld9460) ; break ;
	        case 9461 : m_Feld9460.setFeld9461(Integer.parseInt(sValue_.toString())) ; break ;
	        case 4106 : m_Feld4106_kvx5.setFeld4106(sValue_.toString()) ; m_Satzkvx5.addFeld4106(m_Feld4106_kvx5) ; break ;
	        case 4122 : m_Feld4122_kvx5.setFeld4122(sValue_.toString()) ; m_Satzkvx5.addFeld4122(m_Feld4122_kvx5) ; break ;
	        case 4239 : m_Feld4239_kvx5.setFeld4239(sValue_.toString()) ; 
	             // The owner is the first non-null of 4122, 4106, 9470 and 9460. Opening one of
	             // them clears those below it, so a 4239 goes to the entry it follows.
	             if (null !=  m_Feld4122_kvx5)  m_Feld4122_kvx5.addFeld4239(m_Feld4239_kvx5) ; else
	             if (null !=  m_Feld4106_kvx5)  m_Feld4106_kvx5.addFeld4239(m_Feld4239_kvx5) ; else
	             if (null !=  m_Feld9470_kvx5)  m_Feld9470_kvx5.addFeld4239(m_Feld4239_kvx5) ; else
	             if (null !=  m_Feld9460)       m_Feld9460.addFeld4239(m_Feld4239_kvx5) ;
	                    break ;
	        // 9462 sets a value on the most recently opened 4239 entry.
	        case 9462 : m_Feld4239_kvx5.setFeld9462(Integer.parseInt(sValue_.toString())) ; break ;
	        case 9470 : m_Feld9470_kvx5.setFeld9470(Integer.parseInt(sValue_.toString())) ; m_Satzkvx5.addFeld9470(m_Feld9470_kvx5) ; break ;
	        case 9471 : m_Feld9470_kvx5.setFeld9471(Integer.parseInt(sValue_.toString())) ; break ;
	        case 9473 : m_Satzkvx5.setFeld9473(sValue_.toString()) ; break ;
	        case 9474 : m_Satzkvx5.setFeld9474(sValue_.toString()) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX6)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        case 4122 : m_Feld4122_kvx6.setFeld4122(sValue_.toString()) ;m_Satzkvx6.addFeld4122(m_Feld4122_kvx6) ; break ;
	        // m_Feld4122_kvx6 is null only when a 4239 opened more recently than any 4122, so the
	        // value goes to the element that opened last.
	        case 9465 : if (m_Feld4122_kvx6 == null) m_Feld4239_kvx6.setFeld9465(sValue_.toString()) ; 
	                    else m_Feld4122_kvx6.setFeld9465(sValue_.toString()) ; break ;
	        case 4239 : m_Feld4239_kvx6.setFeld4239(sValue_.toString()) ; m_Satzkvx6.addFeld4239(m_Feld4239_kvx6) ; break ;
	        case 9464 : m_Feld4239_kvx6.setFeld9464(sValue_.toString()) ; break ;
	        // Any text other than exactly "0" gives true, including "1", an empty value or " 0".
	        case 9463 : m_Satzkvx6.setFeld9463(!sValue_.toString().equals("0")) ; break;
	        case 9467 : m_Satzkvx6.setFeld9467(!sValue_.toString().equals("0")) ; break;
	        case 9468 : m_Satzkvx6.setFeld9468(sValue_.toString()) ; break ;
	        case 9469 : m_Satzkvx6.setFeld9469(!sValue_.toString().equals("0")) ; break;
	        case 9480 : m_Satzkvx6.setFeld9480(!sValue_.toString().equals("0")) ; break;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX7)
	    {
	      switch (m_XdtFeld.getFeldKennung())
	      {
	        case 4106 :  m_Feld4106_kvx7.setFeld4106(sValue_.toString()) ; m_Feld9470_kvx7.addFeld4106(m_Feld4106_kvx7) ; break ;
	        case 4107 :  m_Feld4106_kvx7.setFeld4107(sValue_.toString()) ; break ;
	        // In kvx7, 9470 and 9471 are parsed as short, so values outside -32768..32767 throw
	        // NumberFormatException. In kvx5 the same numbers are parsed as int.
	        case 9470 : m_Feld9470_kvx7.setFeld9470(Short.parseShort(sValue_.toString())) ; m_Satzkvx7.addFeld9470(m_Feld9470_kvx7) ; break ;
	        case 9471 : m_Feld9470_kvx7.setFeld9471(Short.parseShort(sValue_.toString())) ; break ;
	      }
	    }
	    else if (m_nBereich == cSATZ_KVX8)
	    {
	      // In kvx8 only 9472 values are collected, and any other field is ignored.
	      if (m_XdtFeld.getFeldKennung() == 9472)
	        m_Satzkvx8.addFeld9472(sValue_.toString()) ;
	    }
	    else if (m_nBereich == cSATZ_KVX9)
	    {
	      // kvx9 keeps only 9219 and 9238, and a repeated element overwrites the earlier value.
	      if (m_XdtFeld.getFeldKennung() == 9219)
	        m_Satzkvx9.setFeld9219(sValue_.toString()) ;
	      else
	      if (m_XdtFeld.getFeldKennung() == 9238)
	        m_Satzkvx9.setFeld9238(sValue_.toString()) ;
	    }
	}
	

}
