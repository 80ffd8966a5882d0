package app.ui;

import java.util.HashMap;

/**
 * Text source for the screens; subclasses return every label. Most getters return one string, but
 * two of them return string maps.
 */
public abstract class LabelStrings {
   private String dataLabel = "Data";
   private String dataNightLabel = "Data Night";
   private String onNetLabel = "On Net";
   private String offNetLabel = "Off Net";
   private String tipsLabel = "Tips";
   private String promoLabel = "Promo";
   private String blackBerryLabel = "BlackBerry";

   /**
    * The limit confirmation dialog replaces <MSISDN> in this text with the row's number. Without
    * that placeholder, the number does not appear.
    */
   public abstract String getLabel1();

   public abstract String getLabel2();

   public abstract String getLabel3();

   public abstract String getLabel4();

   public abstract String getLabel5();

   public abstract String getLabel6();

   public abstract String getLabel7();

   public abstract String getLabel8();

   public abstract String getLabel9();

   public abstract String getLabel10();

   public abstract String getLabel11();

   public abstract String getLabel12();

   public abstract String getLabel13();

   public abstract String getLabel14();

   public abstract String getLabel15();

   public abstract String getLabel16();

   public abstract String getLabel17();

   /**
    * Used as footer text, with a period appended by the caller.
    */
   public abstract String getLabel18();

   public abstract String getLabel19();

   public abstract String getLabel20();

   public abstract String getLabel21();

   public abstract String getLabel22();

   public abstract String getLabel23();

   public abstract String getLabel24();

   public abstract String getLabel25();

   public abstract String getLabel26();

   public abstract String getLabel27();

   public abstract String getLabel28();

   public abstract String getLabel29();

   public abstract String getLabel30();

   public abstract String getLabel31();

   public abstract String getLabel32();

   public abstract String getLabel33();

   public abstract String getLabel34();

   public abstract String getLabel35();

   public abstract String getLabel36();

   public abstract String getLabel37();

   public abstract String getLabel38();

   public abstract String getLabel39();

   public abstract String getLabel40();

   public abstract String getLabel41();

   public abstract String getLabel42();

   public abstract String getLabel43();

   public abstract String getLabel44();

   public abstract String getLabel45();

   public abstract String getLabel46();

   public abstract String getLabel47();

   public abstract String getLabel48();

   public abstract String getLabel49();

   public abstract String getLabel50();

   public abstract String getLabel51();

   public abstract String getLabel52();

   public abstract String getLabel53();

   public abstract String getLabel54();

   public abstract String getLabel55();

   public abstract String getLabel56();

   public abstract String getLabel57();

   public abstract String getLabel58();

   public abstract String getLabel59();

   public abstract String getLabel60();

   public abstract String getLabel61();

   public abstract String getLabel62();

   public abstract String getLabel63();

   public abstract String getLabel64();

   public abstract String getLabel65();

   public abstract String getLabel66();

   public abstract String getLabel67();

   public abstract String getLabel68();

   public abstract String getLabel69();

   public abstract String getLabel70();

   public abstract String getLabel71();

   public abstract String getLabel72();

   public abstract String getLabel73();

   public abstract String getLabel74();

   public abstract String getLabel75();

   public abstract String getLabel76();

   public abstract String getLabel77();

   public abstract String getLabel78();

   public abstract String getLabel79();

   public abstract String getLabel80();

   public abstract String getLabel81();

   public abstract String getLabel82();

   public abstract String getLabel83();

   public abstract String getLabel84();

   public abstract String getLabel85();

   public abstract String getLabel86();

   public abstract String getLabel87();

   public abstract String getLabel88();

   public abstract String getLabel89();

   public abstract String getLabel90();

   public abstract String getLabel91();

   public abstract String getLabel92();

   public abstract String getLabel93();

   public abstract String getLabel94();

   /**
    * Shown when the search field for the current input mode is empty, or when the mode is not 0, 1
    * or 2.
    */
   public abstract String getLabel95();

   public abstract String getLabel96();

   public abstract String getLabel97();

   public abstract String getLabel98();

   public abstract String getLabel99();

   public abstract String getLabel100();

   public abstract String getLabel101();

   public abstract String getLabel102();

   public abstract String getLabel103();

   public abstract String getLabel104();

   public abstract String getLabel105();

   public abstract String getLabel106();

   public abstract String getLabel107();

   public abstract String getLabel108();

   public abstract String getLabel109();

   public abstract String getLabel110();

   public abstract String getLabel111();

   public abstract String getLabel112();

   public abstract String getLabel113();

   public abstract String getLabel114();

   public abstract String getLabel115();

   public abstract String getLabel116();

   public abstract String getLabel117();

   public abstract String getLabel118();

   public abstract String getLabel119();

   public abstract String getLabel120();

   public abstract String getLabel121();

   public abstract String getLabel122();

   public abstract String getLabel123();

   public abstract String getLabel124();

   public abstract String getLabel125();

   public abstract String getLabel126();

   public abstract String getLabel127();

   public abstract String getLabel128();

   public abstract String getLabel129();

   public abstract String getLabel130();

   public abstract String getLabel131();

   public abstract String getLabel132();

   public abstract String getLabel133();

   public abstract String getLabel134();

   public abstract String getLabel135();

   public abstract String getLabel136();

   public abstract String getLabel137();

   public abstract String getLabel138();

   public abstract String getLabel139();

   public abstract String getLabel140();

   public abstract String getLabel141();

   public abstract String getLabel142();

   public abstract String getLabel143();

   public abstract String getLabel144();

   public abstract String getLabel145();

   public abstract String getLabel146();

   public abstract String getLabel147();

   public abstract String getLabel148();

   public abstract String getLabel149();

   public abstract String getLabel150();

   public abstract String getLabel151();

   public abstract String getLabel152();

   public abstract String getLabel153();

   public abstract String getLabel154();

   public abstract String getLabel155();

   public abstract String getLabel156();

   public abstract String getLabel157();

   public abstract String getLabel158();

   public abstract String getLabel159();

   public abstract String getLabel160();

   public abstract String getLabel161();

   public abstract String getLabel162();

   /**
    * Returns a map of strings, not a single label.
    */
   public abstract HashMap<String, String> getLabel163();

   public abstract String getLabel164();

   public abstract String getLabel165();

   public abstract String getLabel166();

   public abstract String getLabel167();

   /**
    * Returns a map of strings, not a single label.
    */
   public abstract HashMap<String, String> getLabel168();

   public abstract String getLabel169();
}
