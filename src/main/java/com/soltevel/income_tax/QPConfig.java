/*
 * Holds the parallel arrays for the study chapters. Index i of resSTUDY or resSTUDY2 is the
 * resource name sent to StudyPage, and the same index of STitle or STitle2 holds its title, filled
 * by Options at startup.
 */
package com.soltevel.income_tax;

public class QPConfig {
 
//Chapter Download
    
    public static String[]  STitle = {"","","","","","","","","",""};
    /**
     * Seven entries match the seven first-set buttons; STitle has ten slots, but only the first
     * seven are filled and used.
     */
    public static String[]  resSTUDY = {
    	"ebook_01_unionbudget",
    	"ebook_02_terminology",
    	"ebook_03_salary_income",
    	"ebook_04_houseproperty_income",
    	"ebook_05_business_professionincome",
    	"ebook_06_capitalgains_otherincome",
    	"ebook_07_agricultural_undisclosedinc"
        };
    public static int STUDY2_COUNT=7;
    public static String[]   STitle2={"","","","","","","",};
    public static String[]   resSTUDY2={
    	"ebook_08_advance_tax",
    	"ebook_09_pan_clubinc",
    	"ebook_9b_servicetax",
    	"ebook_10_scrutiny_elss_ppf_penalty_",
    	"ebook_11_sukanya_atal_",
    	"ebook_12_filing_electronic",
    	"ebook_13_taxplan_spec_ref_"
        };


    public static String[]   countSTUDY2={"","","","","","","",};


}
