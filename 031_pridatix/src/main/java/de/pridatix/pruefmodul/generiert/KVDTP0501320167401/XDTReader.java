/*
 * Sets up a reader for one fixed record layout on top of XDTFileReader. The constructors pass the
 * file name or stream, the extra info string and the charset stored under XPM_CHARSET in the
 * shared DatenPool to the base class. init fills the inherited sVersion_ and hierarchie_ fields
 * and then calls the base init. Most of the code builds hierarchie_, which maps a parent key to a
 * map from child key to a one-element int array. Some child keys are also parent keys of the
 * table, so the maps link by name: xdtdata holds con0; con0 holds adt0, besa, kad0, rvsa and sad0;
 * adt0 holds 0101 to 0104; kad0 holds 0109; sad0 holds sad1 to sad3. The integers are only stored
 * here, and nothing in this class reads them back.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501320167401;

import de.pridatix.xpm.core.XPMException;
import de.pridatix.xpm.core.pruefung.DatenPool;
import de.pridatix.xpm.core.reader.XDTFileReader;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Declared final, so no subclass can override init and swap in another table; any change to the
 * layout has to be made in init itself.
 */
public final class XDTReader extends XDTFileReader{

protected static XDTReader instance = null;
   
   /**
    * Opens the reader on a named file. The charset is looked up in the DatenPool singleton when
    * the reader is built and passed on as an argument. Any XPMException thrown by the base
    * constructor propagates to the caller unchanged.
    */
   public XDTReader(String xdtFileName, String added_info)
         throws XPMException {
      // The trailing false is the base constructor's fourth argument. The stream constructor below
      // calls a three-argument base constructor, so the two ways in may set up the base class
      // differently.
      super(xdtFileName, added_info, DatenPool.getInstance().getString("XPM_CHARSET"), false);
   }

   /**
    * Reads from a stream the caller has already opened; this class never closes the stream itself.
    */
   public XDTReader(InputStream xdtInputStream, String added_info)
         throws XPMException {
      // Uses the same charset lookup as the file constructor but passes no fourth argument, so any
      // default for it is decided by the base class.
      super(xdtInputStream, added_info, DatenPool.getInstance().getString("XPM_CHARSET"));
   }

   /**
    * Builds a brand-new table on each call and replaces the old one, so a second call keeps no
    * entries from the first. The charset and addfrw arguments are not used while the table is
    * built; they only reach the base init at the end.
    */
   public void init(String charset, boolean addfrw) {
      // A constant that is not read from the input or the arguments; if the table below changes
      // and this string does not, the two no longer match.
      this.sVersion_ = "KVDT05.01/1.00";
      // Keys are strings: digit codes with leading zeros such as 0101, or names such as adt0,
      // xdtdata and version. A lookup must use the exact same string, so 101 or 0101 with a
      // trailing space will not match.
      this.hierarchie_ = new HashMap<String,HashMap<String,int[]>>();
      // First of five parents keyed by four-digit codes: 0101, 0102, 0103, 0104 and 0109. Their
      // child lists are largely the same, but each is a separate map with its own arrays, so
      // editing one group never changes another.
      HashMap<String,int[]> p0101 = new HashMap<String,int[]>();
      // The inner map is added to the table before it is filled; the table holds a reference to
      // it, so the puts that follow still end up in hierarchie_.
      this.hierarchie_.put("0101", p0101);
      // Every value in this table is 0, 11, 12 or 13, or the negative of one of those. Each entry
      // gets a new array, so no two keys share one, and writing into one entry's array would not
      // touch another.
      p0101.put("3000", new int[] {0});
      p0101.put("3003", new int[] {0});
      p0101.put("3004", new int[] {0});
      p0101.put("3006", new int[] {0});
      // Within a group, entries of the same magnitude appear as one or more negative values plus
      // positive ones. Here 3010 holds -11 and 3011 to 3013 hold 11. Sign and number are stored
      // exactly as listed.
      p0101.put("3010", new int[] {-11});
      p0101.put("3011", new int[] {11});
      p0101.put("3012", new int[] {11});
      p0101.put("3013", new int[] {11});
      // 3000 to 3006, 3100 to 3124 (with gaps) and 3300 all hold 0, so none of them belongs to a
      // negative and positive group.
      p0101.put("3100", new int[] {0});
      p0101.put("3101", new int[] {0});
      p0101.put("3102", new int[] {0});
      p0101.put("3103", new int[] {0});
      p0101.put("3104", new int[] {0});
      p0101.put("3105", new int[] {0});
      p0101.put("3107", new int[] {0});
      p0101.put("3108", new int[] {0});
      p0101.put("3109", new int[] {0});
      p0101.put("3110", new int[] {0});
      p0101.put("3112", new int[] {0});
      p0101.put("3113", new int[] {0});
      p0101.put("3114", new int[] {0});
      p0101.put("3115", new int[] {0});
      p0101.put("3116", new int[] {0});
      p0101.put("3119", new int[] {0});
      p0101.put("3120", new int[] {0});
      p0101.put("3121", new int[] {0});
      p0101.put("3122", new int[] {0});
      p0101.put("3123", new int[] {0});
      p0101.put("3124", new int[] {0});
      p0101.put("3300", new int[] {0});
      // A second magnitude-11 group: 3673 is negative and 3674 to 3677 are positive. The value -11
      // occurs five times in this map, at 3010, 3673, 4234, 5000 and 6001, so the magnitude alone
      // does not single out one group.
      p0101.put("3673", new int[] {-11});
      p0101.put("3674", new int[] {11});
      p0101.put("3675", new int[] {11});
      p0101.put("3676", new int[] {11});
      p0101.put("3677", new int[] {11});
      // Every entry in the 4100 block of this group is 0: 4101 to 4111 with gaps, 4121 to 4126,
      // and 4131 to 4134.
      p0101.put("4101", new int[] {0});
      p0101.put("4102", new int[] {0});
      p0101.put("4104", new int[] {0});
      p0101.put("4106", new int[] {0});
      p0101.put("4108", new int[] {0});
      p0101.put("4109", new int[] {0});
      p0101.put("4110", new int[] {0});
      p0101.put("4111", new int[] {0});
      p0101.put("4121", new int[] {0});
      p0101.put("4122", new int[] {0});
      p0101.put("4123", new int[] {0});
      p0101.put("4124", new int[] {0});
      p0101.put("4125", new int[] {0});
      p0101.put("4126", new int[] {0});
      p0101.put("4131", new int[] {0});
      p0101.put("4132", new int[] {0});
      p0101.put("4133", new int[] {0});
      p0101.put("4134", new int[] {0});
      p0101.put("4202", new int[] {0});
      p0101.put("4204", new int[] {0});
      p0101.put("4206", new int[] {0});
      p0101.put("4234", new int[] {-11});
      // 4235 holds -12, but the nearest positive 12 is 4247, with 4236, 4239 and 4244 to 4246 in
      // between. Entries of one magnitude do not have to be consecutive keys.
      p0101.put("4235", new int[] {-12});
      p0101.put("4236", new int[] {0});
      p0101.put("4239", new int[] {0});
      // 4244 holds -13, and 4245 and 4246 hold 13. They sit between the -12 at 4235 and the 12 at
      // 4247 in the order listed here.
      p0101.put("4244", new int[] {-13});
      p0101.put("4245", new int[] {13});
      p0101.put("4246", new int[] {13});
      p0101.put("4247", new int[] {12});
      // In the 5000 range, 5000 is the only -11 and 5001 the only -12; every other key in that
      // range holds 12, 13 or -13.
      p0101.put("5000", new int[] {-11});
      p0101.put("5001", new int[] {-12});
      p0101.put("5002", new int[] {12});
      p0101.put("5005", new int[] {12});
      p0101.put("5006", new int[] {12});
      p0101.put("5008", new int[] {12});
      p0101.put("5009", new int[] {12});
      // 5011 holds a positive 13 even though the -13 next to it comes later, at 5012. A HashMap
      // does not keep the order of put calls, so only the key and value count.
      p0101.put("5011", new int[] {13});
      p0101.put("5012", new int[] {-13});
      p0101.put("5013", new int[] {12});
      p0101.put("5015", new int[] {12});
      p0101.put("5016", new int[] {12});
      p0101.put("5017", new int[] {12});
      p0101.put("5018", new int[] {12});
      p0101.put("5019", new int[] {12});
      p0101.put("5020", new int[] {-13});
      p0101.put("5021", new int[] {13});
      p0101.put("5023", new int[] {12});
      p0101.put("5024", new int[] {12});
      p0101.put("5025", new int[] {12});
      p0101.put("5026", new int[] {12});
      p0101.put("5034", new int[] {12});
      p0101.put("5035", new int[] {-13});
      p0101.put("5036", new int[] {12});
      p0101.put("5037", new int[] {12});
      p0101.put("5038", new int[] {12});
      p0101.put("5040", new int[] {12});
      p0101.put("5041", new int[] {13});
      p0101.put("5042", new int[] {-13});
      p0101.put("5043", new int[] {13});
      p0101.put("5070", new int[] {-13});
      p0101.put("5071", new int[] {-13});
      p0101.put("5072", new int[] {13});
      p0101.put("5073", new int[] {13});
      // 5098, 5099 and 5100 end the 5000 range with 12. 5098 and 5099 appear in all five code
      // groups and in sad1 to sad3, while 5100 is missing from 0103 and 0109.
      p0101.put("5098", new int[] {12});
      p0101.put("5099", new int[] {12});
      p0101.put("5100", new int[] {12});
      // The 6000 codes form their own magnitude-11 group: 6001 is negative, and 6003, 6004, 6006
      // and 6008 are positive.
      p0101.put("6001", new int[] {-11});
      p0101.put("6003", new int[] {11});
      p0101.put("6004", new int[] {11});
      p0101.put("6006", new int[] {11});
      p0101.put("6008", new int[] {11});
      // 0102 repeats the 0101 list with more 4200 codes. It adds 4205, 4207, 4208, 4217 to 4221,
      // 4229, 4241 and 4242, and it has no 4236. Compare the groups key by key before copying a
      // change from one to another.
      HashMap<String,int[]> p0102 = new HashMap<String,int[]>();
      this.hierarchie_.put("0102", p0102);
      p0102.put("3000", new int[] {0});
      p0102.put("3003", new int[] {0});
      p0102.put("3004", new int[] {0});
      p0102.put("3006", new int[] {0});
      p0102.put("3010", new int[] {-11});
      p0102.put("3011", new int[] {11});
      p0102.put("3012", new int[] {11});
      p0102.put("3013", new int[] {11});
      p0102.put("3100", new int[] {0});
      p0102.put("3101", new int[] {0});
      p0102.put("3102", new int[] {0});
      p0102.put("3103", new int[] {0});
      p0102.put("3104", new int[] {0});
      p0102.put("3105", new int[] {0});
      p0102.put("3107", new int[] {0});
      p0102.put("3108", new int[] {0});
      p0102.put("3109", new int[] {0});
      p0102.put("3110", new int[] {0});
      p0102.put("3112", new int[] {0});
      p0102.put("3113", new int[] {0});
      p0102.put("3114", new int[] {0});
      p0102.put("3115", new int[] {0});
      p0102.put("3116", new int[] {0});
      p0102.put("3119", new int[] {0});
      p0102.put("3120", new int[] {0});
      p0102.put("3121", new int[] {0});
      p0102.put("3122", new int[] {0});
      p0102.put("3123", new int[] {0});
      p0102.put("3124", new int[] {0});
      p0102.put("3300", new int[] {0});
      p0102.put("3673", new int[] {-11});
      p0102.put("3674", new int[] {11});
      p0102.put("3675", new int[] {11});
      p0102.put("3676", new int[] {11});
      p0102.put("3677", new int[] {11});
      p0102.put("4101", new int[] {0});
      p0102.put("4102", new int[] {0});
      p0102.put("4104", new int[] {0});
      p0102.put("4106", new int[] {0});
      p0102.put("4108", new int[] {0});
      p0102.put("4109", new int[] {0});
      p0102.put("4110", new int[] {0});
      p0102.put("4111", new int[] {0});
      p0102.put("4121", new int[] {0});
      p0102.put("4122", new int[] {0});
      p0102.put("4123", new int[] {0});
      p0102.put("4124", new int[] {0});
      p0102.put("4125", new int[] {0});
      p0102.put("4126", new int[] {0});
      p0102.put("4131", new int[] {0});
      p0102.put("4132", new int[] {0});
      p0102.put("4133", new int[] {0});
      p0102.put("4134", new int[] {0});
      p0102.put("4202", new int[] {0});
      p0102.put("4204", new int[] {0});
      p0102.put("4205", new int[] {0});
      p0102.put("4206", new int[] {0});
      p0102.put("4207", new int[] {0});
      p0102.put("4208", new int[] {0});
      // 4217 and 4218 both hold -11, and 4241 and 4242 both hold 11. These are distinct keys, so
      // neither replaces the other.
      p0102.put("4217", new int[] {-11});
      p0102.put("4218", new int[] {-11});
      p0102.put("4219", new int[] {0});
      p0102.put("4220", new int[] {0});
      p0102.put("4221", new int[] {0});
      p0102.put("4229", new int[] {0});
      p0102.put("4234", new int[] {-11});
      p0102.put("4235", new int[] {-12});
      p0102.put("4239", new int[] {0});
      p0102.put("4241", new int[] {11});
      p0102.put("4242", new int[] {11});
      p0102.put("4244", new int[] {-13});
      p0102.put("4245", new int[] {13});
      p0102.put("4246", new int[] {13});
      p0102.put("4247", new int[] {12});
      p0102.put("5000", new int[] {-11});
      p0102.put("5001", new int[] {-12});
      p0102.put("5002", new int[] {12});
      p0102.put("5005", new int[] {12});
      p0102.put("5006", new int[] {12});
      p0102.put("5008", new int[] {12});
      p0102.put("5009", new int[] {12});
      p0102.put("5011", new int[] {13});
      p0102.put("5012", new int[] {-13});
      p0102.put("5013", new int[] {12});
      p0102.put("5015", new int[] {12});
      p0102.put("5016", new int[] {12});
      p0102.put("5017", new int[] {12});
      p0102.put("5018", new int[] {12});
      p0102.put("5019", new int[] {12});
      p0102.put("5020", new int[] {-13});
      p0102.put("5021", new int[] {13});
      p0102.put("5023", new int[] {12});
      p0102.put("5024", new int[] {12});
      p0102.put("5025", new int[] {12});
      p0102.put("5026", new int[] {12});
      p0102.put("5034", new int[] {12});
      p0102.put("5035", new int[] {-13});
      p0102.put("5036", new int[] {12});
      p0102.put("5037", new int[] {12});
      p0102.put("5038", new int[] {12});
      p0102.put("5040", new int[] {12});
      p0102.put("5041", new int[] {13});
      p0102.put("5042", new int[] {-13});
      p0102.put("5043", new int[] {13});
      p0102.put("5070", new int[] {-13});
      p0102.put("5071", new int[] {-13});
      p0102.put("5072", new int[] {13});
      p0102.put("5073", new int[] {13});
      p0102.put("5098", new int[] {12});
      p0102.put("5099", new int[] {12});
      p0102.put("5100", new int[] {12});
      p0102.put("6001", new int[] {-11});
      p0102.put("6003", new int[] {11});
      p0102.put("6004", new int[] {11});
      p0102.put("6006", new int[] {11});
      p0102.put("6008", new int[] {11});
      // 0103 leaves out 4125, 5017 and 5100. In the 4200 range it has 4218 at -11 and 4242 at 11,
      // adds 4233, and has none of 4234 to 4236 or 4244 to 4247.
      HashMap<String,int[]> p0103 = new HashMap<String,int[]>();
      this.hierarchie_.put("0103", p0103);
      p0103.put("3000", new int[] {0});
      p0103.put("3003", new int[] {0});
      p0103.put("3004", new int[] {0});
      p0103.put("3006", new int[] {0});
      p0103.put("3010", new int[] {-11});
      p0103.put("3011", new int[] {11});
      p0103.put("3012", new int[] {11});
      p0103.put("3013", new int[] {11});
      p0103.put("3100", new int[] {0});
      p0103.put("3101", new int[] {0});
      p0103.put("3102", new int[] {0});
      p0103.put("3103", new int[] {0});
      p0103.put("3104", new int[] {0});
      p0103.put("3105", new int[] {0});
      p0103.put("3107", new int[] {0});
      p0103.put("3108", new int[] {0});
      p0103.put("3109", new int[] {0});
      p0103.put("3110", new int[] {0});
      p0103.put("3112", new int[] {0});
      p0103.put("3113", new int[] {0});
      p0103.put("3114", new int[] {0});
      p0103.put("3115", new int[] {0});
      p0103.put("3116", new int[] {0});
      p0103.put("3119", new int[] {0});
      p0103.put("3120", new int[] {0});
      p0103.put("3121", new int[] {0});
      p0103.put("3122", new int[] {0});
      p0103.put("3123", new int[] {0});
      p0103.put("3124", new int[] {0});
      p0103.put("3300", new int[] {0});
      p0103.put("3673", new int[] {-11});
      p0103.put("3674", new int[] {11});
      p0103.put("3675", new int[] {11});
      p0103.put("3676", new int[] {11});
      p0103.put("3677", new int[] {11});
      p0103.put("4101", new int[] {0});
      p0103.put("4102", new int[] {0});
      p0103.put("4104", new int[] {0});
      p0103.put("4106", new int[] {0});
      p0103.put("4108", new int[] {0});
      p0103.put("4109", new int[] {0});
      p0103.put("4110", new int[] {0});
      p0103.put("4111", new int[] {0});
      p0103.put("4121", new int[] {0});
      p0103.put("4122", new int[] {0});
      p0103.put("4123", new int[] {0});
      p0103.put("4124", new int[] {0});
      p0103.put("4126", new int[] {0});
      p0103.put("4131", new int[] {0});
      p0103.put("4132", new int[] {0});
      p0103.put("4133", new int[] {0});
      p0103.put("4134", new int[] {0});
      p0103.put("4202", new int[] {0});
      p0103.put("4204", new int[] {0});
      p0103.put("4205", new int[] {0});
      p0103.put("4206", new int[] {0});
      p0103.put("4207", new int[] {0});
      p0103.put("4208", new int[] {0});
      p0103.put("4218", new int[] {-11});
      p0103.put("4233", new int[] {0});
      p0103.put("4239", new int[] {0});
      p0103.put("4242", new int[] {11});
      p0103.put("5000", new int[] {-11});
      p0103.put("5001", new int[] {-12});
      p0103.put("5002", new int[] {12});
      p0103.put("5005", new int[] {12});
      p0103.put("5006", new int[] {12});
      p0103.put("5008", new int[] {12});
      p0103.put("5009", new int[] {12});
      p0103.put("5011", new int[] {13});
      p0103.put("5012", new int[] {-13});
      p0103.put("5013", new int[] {12});
      p0103.put("5015", new int[] {12});
      p0103.put("5016", new int[] {12});
      p0103.put("5018", new int[] {12});
      p0103.put("5019", new int[] {12});
      p0103.put("5020", new int[] {-13});
      p0103.put("5021", new int[] {13});
      p0103.put("5023", new int[] {12});
      p0103.put("5024", new int[] {12});
      p0103.put("5025", new int[] {12});
      p0103.put("5026", new int[] {12});
      p0103.put("5034", new int[] {12});
      p0103.put("5035", new int[] {-13});
      p0103.put("5036", new int[] {12});
      p0103.put("5037", new int[] {12});
      p0103.put("5038", new int[] {12});
      p0103.put("5040", new int[] {12});
      p0103.put("5041", new int[] {13});
      p0103.put("5042", new int[] {-13});
      p0103.put("5043", new int[] {13});
      p0103.put("5070", new int[] {-13});
      p0103.put("5071", new int[] {-13});
      p0103.put("5072", new int[] {13});
      p0103.put("5073", new int[] {13});
      p0103.put("5098", new int[] {12});
      p0103.put("5099", new int[] {12});
      p0103.put("6001", new int[] {-11});
      p0103.put("6003", new int[] {11});
      p0103.put("6004", new int[] {11});
      p0103.put("6006", new int[] {11});
      p0103.put("6008", new int[] {11});
      // 0104 has no 4102. Of the 4200 codes it keeps only 4202, 4239 and 4243, and 4243 appears in
      // no other group.
      HashMap<String,int[]> p0104 = new HashMap<String,int[]>();
      this.hierarchie_.put("0104", p0104);
      p0104.put("3000", new int[] {0});
      p0104.put("3003", new int[] {0});
      p0104.put("3004", new int[] {0});
      p0104.put("3006", new int[] {0});
      p0104.put("3010", new int[] {-11});
      p0104.put("3011", new int[] {11});
      p0104.put("3012", new int[] {11});
      p0104.put("3013", new int[] {11});
      p0104.put("3100", new int[] {0});
      p0104.put("3101", new int[] {0});
      p0104.put("3102", new int[] {0});
      p0104.put("3103", new int[] {0});
      p0104.put("3104", new int[] {0});
      p0104.put("3105", new int[] {0});
      p0104.put("3107", new int[] {0});
      p0104.put("3108", new int[] {0});
      p0104.put("3109", new int[] {0});
      p0104.put("3110", new int[] {0});
      p0104.put("3112", new int[] {0});
      p0104.put("3113", new int[] {0});
      p0104.put("3114", new int[] {0});
      p0104.put("3115", new int[] {0});
      p0104.put("3116", new int[] {0});
      p0104.put("3119", new int[] {0});
      p0104.put("3120", new int[] {0});
      p0104.put("3121", new int[] {0});
      p0104.put("3122", new int[] {0});
      p0104.put("3123", new int[] {0});
      p0104.put("3124", new int[] {0});
      p0104.put("3300", new int[] {0});
      p0104.put("3673", new int[] {-11});
      p0104.put("3674", new int[] {11});
      p0104.put("3675", new int[] {11});
      p0104.put("3676", new int[] {11});
      p0104.put("3677", new int[] {11});
      p0104.put("4101", new int[] {0});
      p0104.put("4104", new int[] {0});
      p0104.put("4106", new int[] {0});
      p0104.put("4108", new int[] {0});
      p0104.put("4109", new int[] {0});
      p0104.put("4110", new int[] {0});
      p0104.put("4111", new int[] {0});
      p0104.put("4121", new int[] {0});
      p0104.put("4122", new int[] {0});
      p0104.put("4123", new int[] {0});
      p0104.put("4124", new int[] {0});
      p0104.put("4125", new int[] {0});
      p0104.put("4126", new int[] {0});
      p0104.put("4131", new int[] {0});
      p0104.put("4132", new int[] {0});
      p0104.put("4133", new int[] {0});
      p0104.put("4134", new int[] {0});
      p0104.put("4202", new int[] {0});
      p0104.put("4239", new int[] {0});
      p0104.put("4243", new int[] {0});
      p0104.put("5000", new int[] {-11});
      p0104.put("5001", new int[] {-12});
      p0104.put("5002", new int[] {12});
      p0104.put("5005", new int[] {12});
      p0104.put("5006", new int[] {12});
      p0104.put("5008", new int[] {12});
      p0104.put("5009", new int[] {12});
      p0104.put("5011", new int[] {13});
      p0104.put("5012", new int[] {-13});
      p0104.put("5013", new int[] {12});
      p0104.put("5015", new int[] {12});
      p0104.put("5016", new int[] {12});
      p0104.put("5017", new int[] {12});
      p0104.put("5018", new int[] {12});
      p0104.put("5019", new int[] {12});
      p0104.put("5020", new int[] {-13});
      p0104.put("5021", new int[] {13});
      p0104.put("5023", new int[] {12});
      p0104.put("5024", new int[] {12});
      p0104.put("5025", new int[] {12});
      p0104.put("5026", new int[] {12});
      p0104.put("5034", new int[] {12});
      p0104.put("5035", new int[] {-13});
      p0104.put("5036", new int[] {12});
      p0104.put("5037", new int[] {12});
      p0104.put("5038", new int[] {12});
      p0104.put("5040", new int[] {12});
      p0104.put("5041", new int[] {13});
      p0104.put("5042", new int[] {-13});
      p0104.put("5043", new int[] {13});
      p0104.put("5070", new int[] {-13});
      p0104.put("5071", new int[] {-13});
      p0104.put("5072", new int[] {13});
      p0104.put("5073", new int[] {13});
      p0104.put("5098", new int[] {12});
      p0104.put("5099", new int[] {12});
      p0104.put("5100", new int[] {12});
      p0104.put("6001", new int[] {-11});
      p0104.put("6003", new int[] {11});
      p0104.put("6004", new int[] {11});
      p0104.put("6006", new int[] {11});
      p0104.put("6008", new int[] {11});
      // 0109 is the shortest of the five groups. It lacks 3116, 3300, the 3673 to 3677 group,
      // 4101, 4106 and 4121 to 4126, and it adds 4261 to 4271. Of the 5000 codes it keeps only
      // 5000, 5001, 5098 and 5099.
      HashMap<String,int[]> p0109 = new HashMap<String,int[]>();
      this.hierarchie_.put("0109", p0109);
      p0109.put("3000", new int[] {0});
      p0109.put("3003", new int[] {0});
      p0109.put("3004", new int[] {0});
      p0109.put("3006", new int[] {0});
      p0109.put("3010", new int[] {-11});
      p0109.put("3011", new int[] {11});
      p0109.put("3012", new int[] {11});
      p0109.put("3013", new int[] {11});
      p0109.put("3100", new int[] {0});
      p0109.put("3101", new int[] {0});
      p0109.put("3102", new int[] {0});
      p0109.put("3103", new int[] {0});
      p0109.put("3104", new int[] {0});
      p0109.put("3105", new int[] {0});
      p0109.put("3107", new int[] {0});
      p0109.put("3108", new int[] {0});
      p0109.put("3109", new int[] {0});
      p0109.put("3110", new int[] {0});
      p0109.put("3112", new int[] {0});
      p0109.put("3113", new int[] {0});
      p0109.put("3114", new int[] {0});
      p0109.put("3115", new int[] {0});
      p0109.put("3119", new int[] {0});
      p0109.put("3120", new int[] {0});
      p0109.put("3121", new int[] {0});
      p0109.put("3122", new int[] {0});
      p0109.put("3123", new int[] {0});
      p0109.put("3124", new int[] {0});
      p0109.put("4102", new int[] {0});
      p0109.put("4104", new int[] {0});
      p0109.put("4108", new int[] {0});
      p0109.put("4109", new int[] {0});
      p0109.put("4110", new int[] {0});
      p0109.put("4111", new int[] {0});
      p0109.put("4131", new int[] {0});
      p0109.put("4132", new int[] {0});
      p0109.put("4133", new int[] {0});
      p0109.put("4134", new int[] {0});
      p0109.put("4261", new int[] {0});
      p0109.put("4262", new int[] {0});
      p0109.put("4263", new int[] {0});
      p0109.put("4264", new int[] {0});
      p0109.put("4265", new int[] {0});
      p0109.put("4266", new int[] {0});
      // 4267 at -11 and 4268 at 11 are the only nonzero values in the 4261 to 4271 block.
      p0109.put("4267", new int[] {-11});
      p0109.put("4268", new int[] {11});
      p0109.put("4269", new int[] {0});
      p0109.put("4270", new int[] {0});
      p0109.put("4271", new int[] {0});
      p0109.put("5000", new int[] {-11});
      p0109.put("5001", new int[] {-12});
      p0109.put("5098", new int[] {12});
      p0109.put("5099", new int[] {12});
      p0109.put("6001", new int[] {-11});
      p0109.put("6003", new int[] {11});
      p0109.put("6004", new int[] {11});
      p0109.put("6006", new int[] {11});
      p0109.put("6008", new int[] {11});
      // adt0, kad0 and sad0 share the codes 0102, 0103, 0105, 0111, 0121 to 0132, 9102, 9204, 9212
      // and 9250. Each has one 91xx code of its own: 9115 here, 9116 in kad0 and 9122 in sad0.
      HashMap<String,int[]> padt0 = new HashMap<String,int[]>();
      this.hierarchie_.put("adt0", padt0);
      padt0.put("0102", new int[] {0});
      padt0.put("0103", new int[] {0});
      padt0.put("0105", new int[] {0});
      padt0.put("0111", new int[] {0});
      padt0.put("0121", new int[] {0});
      padt0.put("0122", new int[] {0});
      padt0.put("0123", new int[] {0});
      padt0.put("0124", new int[] {0});
      padt0.put("0125", new int[] {0});
      padt0.put("0126", new int[] {0});
      padt0.put("0127", new int[] {0});
      padt0.put("0128", new int[] {0});
      padt0.put("0129", new int[] {0});
      padt0.put("0130", new int[] {0});
      padt0.put("0131", new int[] {0});
      padt0.put("0132", new int[] {0});
      padt0.put("9102", new int[] {0});
      padt0.put("9115", new int[] {0});
      padt0.put("9204", new int[] {0});
      padt0.put("9212", new int[] {0});
      padt0.put("9250", new int[] {0});
      // 9260 and 9261 appear only in adt0, as one -11 and one 11.
      padt0.put("9260", new int[] {-11});
      padt0.put("9261", new int[] {11});
      // These four keys are the names of the code groups built above, which links adt0 to them.
      // 0102 and 0103 were already put a few lines earlier; a second put on a HashMap replaces the
      // first, and since both values are 0 the key set and values stay the same.
      padt0.put("0101", new int[] {0});
      padt0.put("0102", new int[] {0});
      padt0.put("0103", new int[] {0});
      padt0.put("0104", new int[] {0});
      // besa lists 0211 at 11 before 0212 at -11. A HashMap keeps no order, so putting the
      // positive entry first makes no difference to the map.
      HashMap<String,int[]> pbesa = new HashMap<String,int[]>();
      this.hierarchie_.put("besa", pbesa);
      // besa begins with zero-valued 02xx codes; its only nonzero entries are 0211, 0212 and 0219
      // to 0222.
      pbesa.put("0201", new int[] {0});
      pbesa.put("0203", new int[] {0});
      pbesa.put("0205", new int[] {0});
      pbesa.put("0208", new int[] {0});
      pbesa.put("0209", new int[] {0});
      pbesa.put("0211", new int[] {11});
      pbesa.put("0212", new int[] {-11});
      pbesa.put("0215", new int[] {0});
      pbesa.put("0216", new int[] {0});
      pbesa.put("0218", new int[] {0});
      pbesa.put("0219", new int[] {11});
      pbesa.put("0220", new int[] {11});
      pbesa.put("0221", new int[] {11});
      pbesa.put("0222", new int[] {11});
      // con0 holds three 91xx codes plus the five names adt0, besa, kad0, rvsa and sad0, and each
      // name is also a parent key in this table. If one of those parents is renamed, this entry
      // must change too, or the name here no longer matches any key of hierarchie_.
      HashMap<String,int[]> pcon0 = new HashMap<String,int[]>();
      this.hierarchie_.put("con0", pcon0);
      pcon0.put("9103", new int[] {0});
      pcon0.put("9106", new int[] {0});
      pcon0.put("9132", new int[] {0});
      pcon0.put("adt0", new int[] {0});
      pcon0.put("besa", new int[] {0});
      pcon0.put("kad0", new int[] {0});
      pcon0.put("rvsa", new int[] {0});
      pcon0.put("sad0", new int[] {0});
      // kad0 links only to 0109, the one code group not listed under adt0.
      HashMap<String,int[]> pkad0 = new HashMap<String,int[]>();
      this.hierarchie_.put("kad0", pkad0);
      pkad0.put("0102", new int[] {0});
      pkad0.put("0103", new int[] {0});
      pkad0.put("0105", new int[] {0});
      pkad0.put("0111", new int[] {0});
      pkad0.put("0121", new int[] {0});
      pkad0.put("0122", new int[] {0});
      pkad0.put("0123", new int[] {0});
      pkad0.put("0124", new int[] {0});
      pkad0.put("0125", new int[] {0});
      pkad0.put("0126", new int[] {0});
      pkad0.put("0127", new int[] {0});
      pkad0.put("0128", new int[] {0});
      pkad0.put("0129", new int[] {0});
      pkad0.put("0130", new int[] {0});
      pkad0.put("0131", new int[] {0});
      pkad0.put("0132", new int[] {0});
      pkad0.put("9102", new int[] {0});
      pkad0.put("9116", new int[] {0});
      pkad0.put("9204", new int[] {0});
      pkad0.put("9212", new int[] {0});
      pkad0.put("9250", new int[] {0});
      pkad0.put("0109", new int[] {0});
      // rvsa packs three negative magnitudes into seven entries.
      HashMap<String,int[]> prvsa = new HashMap<String,int[]>();
      this.hierarchie_.put("rvsa", prvsa);
      prvsa.put("0201", new int[] {0});
      // 0300 holds -11, 0301 and 0304 hold -12, and 0302 holds -13; 0303 at 13 and 0305 at 12 are
      // the only positive values, and 0201 is 0.
      prvsa.put("0300", new int[] {-11});
      prvsa.put("0301", new int[] {-12});
      prvsa.put("0302", new int[] {-13});
      prvsa.put("0303", new int[] {13});
      prvsa.put("0304", new int[] {-12});
      prvsa.put("0305", new int[] {12});
      // sad0 links to sad1, sad2 and sad3. Each of those starts with 3005, a code that appears in
      // none of the five code groups.
      HashMap<String,int[]> psad0 = new HashMap<String,int[]>();
      this.hierarchie_.put("sad0", psad0);
      psad0.put("0102", new int[] {0});
      psad0.put("0103", new int[] {0});
      psad0.put("0105", new int[] {0});
      psad0.put("0111", new int[] {0});
      psad0.put("0121", new int[] {0});
      psad0.put("0122", new int[] {0});
      psad0.put("0123", new int[] {0});
      psad0.put("0124", new int[] {0});
      psad0.put("0125", new int[] {0});
      psad0.put("0126", new int[] {0});
      psad0.put("0127", new int[] {0});
      psad0.put("0128", new int[] {0});
      psad0.put("0129", new int[] {0});
      psad0.put("0130", new int[] {0});
      psad0.put("0131", new int[] {0});
      psad0.put("0132", new int[] {0});
      psad0.put("9102", new int[] {0});
      psad0.put("9122", new int[] {0});
      psad0.put("9204", new int[] {0});
      psad0.put("9212", new int[] {0});
      psad0.put("9250", new int[] {0});
      psad0.put("sad1", new int[] {0});
      psad0.put("sad2", new int[] {0});
      psad0.put("sad3", new int[] {0});
      // sad1 and sad3 hold the same twelve keys with the same values. sad2 adds 4205, 4218, 4220
      // and 4242, with the same values those keys have in group 0102.
      HashMap<String,int[]> psad1 = new HashMap<String,int[]>();
      this.hierarchie_.put("sad1", psad1);
      psad1.put("3005", new int[] {0});
      psad1.put("3300", new int[] {0});
      psad1.put("4101", new int[] {0});
      psad1.put("4104", new int[] {0});
      psad1.put("4111", new int[] {0});
      psad1.put("5000", new int[] {-11});
      psad1.put("5001", new int[] {-12});
      psad1.put("5009", new int[] {12});
      psad1.put("5011", new int[] {13});
      psad1.put("5012", new int[] {-13});
      psad1.put("5098", new int[] {12});
      psad1.put("5099", new int[] {12});
      HashMap<String,int[]> psad2 = new HashMap<String,int[]>();
      this.hierarchie_.put("sad2", psad2);
      psad2.put("3005", new int[] {0});
      psad2.put("3300", new int[] {0});
      psad2.put("4101", new int[] {0});
      psad2.put("4104", new int[] {0});
      psad2.put("4111", new int[] {0});
      psad2.put("4205", new int[] {0});
      psad2.put("4218", new int[] {-11});
      psad2.put("4220", new int[] {0});
      psad2.put("4242", new int[] {11});
      psad2.put("5000", new int[] {-11});
      psad2.put("5001", new int[] {-12});
      psad2.put("5009", new int[] {12});
      psad2.put("5011", new int[] {13});
      psad2.put("5012", new int[] {-13});
      psad2.put("5098", new int[] {12});
      psad2.put("5099", new int[] {12});
      HashMap<String,int[]> psad3 = new HashMap<String,int[]>();
      this.hierarchie_.put("sad3", psad3);
      psad3.put("3005", new int[] {0});
      psad3.put("3300", new int[] {0});
      psad3.put("4101", new int[] {0});
      psad3.put("4104", new int[] {0});
      psad3.put("4111", new int[] {0});
      psad3.put("5000", new int[] {-11});
      psad3.put("5001", new int[] {-12});
      psad3.put("5009", new int[] {12});
      psad3.put("5011", new int[] {13});
      psad3.put("5012", new int[] {-13});
      psad3.put("5098", new int[] {12});
      psad3.put("5099", new int[] {12});
      // xdtdata sits at the top of the chain of names: it links to con0 and holds the 92xx codes
      // plus a key named version. No other map in the table lists xdtdata as a child.
      HashMap<String,int[]> pxdtdata = new HashMap<String,int[]>();
      this.hierarchie_.put("xdtdata", pxdtdata);
      // All eight 92xx codes here hold 0; 9233 is not among them.
      pxdtdata.put("9213", new int[] {0});
      pxdtdata.put("9230", new int[] {0});
      pxdtdata.put("9231", new int[] {0});
      pxdtdata.put("9232", new int[] {0});
      pxdtdata.put("9234", new int[] {0});
      pxdtdata.put("9235", new int[] {0});
      pxdtdata.put("9236", new int[] {0});
      pxdtdata.put("9237", new int[] {0});
      pxdtdata.put("con0", new int[] {0});
      pxdtdata.put("version", new int[] {0});
      // Called last, so the base init only runs once sVersion_ and hierarchie_ are both set, and
      // anything it derives from them sees the finished table. charset and addfrw are passed to it
      // unchanged from the caller.
      super.init(charset,addfrw);
   }
}
