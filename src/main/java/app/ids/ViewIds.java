/*
 * Groups view identifiers under letter-based names that carry no meaning of their own; callers
 * refer to a view only through these fields. Most values are integer literals, and only the last
 * two are read from R classes. The literal fields fall into single-letter names followed by
 * families with numeric suffixes. Since the literals are compile-time constants, they are inlined
 * into every caller at build time.
 */
package app.ids;

/**
 * Abstract with only static fields, so the class is a namespace of constants and is never meant to
 * be constructed.
 */
public abstract class ViewIds {
    /**
     * Single-letter uppercase names; their values rise from A to Z, but the order carries no
     * meaning for code that reads them.
     */
    public static final int viewIdA = 2131362205;
    public static final int viewIdB = 2131362216;
    public static final int viewIdC = 2131362217;
    public static final int viewIdD = 2131362264;
    public static final int viewIdE = 2131362319;
    public static final int viewIdF = 2131362327;
    public static final int viewIdG = 2131362330;
    public static final int viewIdH = 2131362331;
    public static final int viewIdI = 2131362332;
    public static final int viewIdJ = 2131362333;
    public static final int viewIdK = 2131362336;
    public static final int viewIdL = 2131362341;
    public static final int viewIdM = 2131362342;
    public static final int viewIdN = 2131362347;
    public static final int viewIdO = 2131362356;
    public static final int viewIdP = 2131362357;
    public static final int viewIdQ = 2131362358;
    public static final int viewIdR = 2131362370;
    public static final int viewIdS = 2131362396;
    public static final int viewIdT = 2131362404;
    public static final int viewIdU = 2131362405;
    public static final int viewIdV = 2131362409;
    public static final int viewIdW = 2131362447;
    public static final int viewIdX = 2131362459;
    public static final int viewIdY = 2131362489;
    public static final int viewIdZ = 2131362491;
    /**
     * Single-letter lowercase names; every value here is lower than the uppercase block above, so
     * alphabetical order of the names does not match numeric order across the two blocks.
     */
    public static final int viewIda = 2131361877;
    public static final int viewIdb = 2131361878;
    public static final int viewIdc = 2131361879;
    public static final int viewIdd = 2131361912;
    public static final int viewIde = 2131361913;
    public static final int viewIdf = 2131361923;
    public static final int viewIdg = 2131362054;
    public static final int viewIdh = 2131362055;
    public static final int viewIdi = 2131362094;
    public static final int viewIdj = 2131362104;
    public static final int viewIdk = 2131362109;
    public static final int viewIdl = 2131362110;
    public static final int viewIdm = 2131362111;
    public static final int viewIdn = 2131362114;
    public static final int viewIdo = 2131362183;
    public static final int viewIdp = 2131362184;
    public static final int viewIdq = 2131362185;
    public static final int viewIdr = 2131362186;
    public static final int viewIds = 2131362187;
    public static final int viewIdt = 2131362188;
    public static final int viewIdu = 2131362189;
    public static final int viewIdv = 2131362190;
    public static final int viewIdw = 2131362191;
    public static final int viewIdx = 2131362192;
    public static final int viewIdy = 2131362193;
    public static final int viewIdz = 2131362194;
    /**
     * Uppercase families with suffixes _0 to _2; within each family the value rises with the
     * suffix, and the suffix is part of the name only, not an index any code computes.
     */
    public static final int viewIdA_0 = 2131362590;
    public static final int viewIdA_1 = 2131362941;
    public static final int viewIdA_2 = 2131363208;
    public static final int viewIdB_0 = 2131362591;
    public static final int viewIdB_1 = 2131362942;
    public static final int viewIdB_2 = 2131363210;
    public static final int viewIdC_0 = 2131362592;
    public static final int viewIdC_1 = 2131362943;
    public static final int viewIdC_2 = 2131363214;
    public static final int viewIdD_0 = 2131362593;
    public static final int viewIdD_1 = 2131362944;
    public static final int viewIdD_2 = 2131363215;
    public static final int viewIdE_0 = 2131362594;
    public static final int viewIdE_1 = 2131362945;
    public static final int viewIdE_2 = 2131363216;
    public static final int viewIdF_0 = 2131362595;
    public static final int viewIdF_1 = 2131362946;
    public static final int viewIdF_2 = 2131363217;
    public static final int viewIdG_0 = 2131362596;
    public static final int viewIdG_1 = 2131362954;
    public static final int viewIdG_2 = 2131363218;
    public static final int viewIdH_0 = 2131362597;
    public static final int viewIdH_1 = 2131362962;
    public static final int viewIdH_2 = 2131363219;
    public static final int viewIdI_0 = 2131362598;
    public static final int viewIdI_1 = 2131362974;
    public static final int viewIdI_2 = 2131363225;
    public static final int viewIdJ_0 = 2131362599;
    public static final int viewIdJ_1 = 2131362976;
    public static final int viewIdJ_2 = 2131363228;
    public static final int viewIdK_0 = 2131362600;
    public static final int viewIdK_1 = 2131362977;
    public static final int viewIdK_2 = 2131363229;
    public static final int viewIdL_0 = 2131362601;
    public static final int viewIdL_1 = 2131362978;
    public static final int viewIdL_2 = 2131363230;
    public static final int viewIdM_0 = 2131362602;
    public static final int viewIdM_1 = 2131362980;
    public static final int viewIdM_2 = 2131363239;
    public static final int viewIdN_0 = 2131362604;
    public static final int viewIdN_1 = 2131362981;
    public static final int viewIdN_2 = 2131363249;
    public static final int viewIdO_0 = 2131362605;
    public static final int viewIdO_1 = 2131362982;
    public static final int viewIdO_2 = 2131363250;
    public static final int viewIdP_0 = 2131362608;
    public static final int viewIdP_1 = 2131363013;
    public static final int viewIdP_2 = 2131363251;
    public static final int viewIdQ_0 = 2131362609;
    public static final int viewIdQ_1 = 2131363014;
    public static final int viewIdQ_2 = 2131363252;
    public static final int viewIdR_0 = 2131362618;
    public static final int viewIdR_1 = 2131363015;
    public static final int viewIdR_2 = 2131363265;
    public static final int viewIdS_0 = 2131362644;
    public static final int viewIdS_1 = 2131363016;
    public static final int viewIdS_2 = 2131363266;
    public static final int viewIdT_0 = 2131362645;
    public static final int viewIdT_1 = 2131363017;
    public static final int viewIdT_2 = 2131363273;
    public static final int viewIdU_0 = 2131362646;
    public static final int viewIdU_1 = 2131363018;
    public static final int viewIdU_2 = 2131363274;
    public static final int viewIdV_0 = 2131362647;
    public static final int viewIdV_1 = 2131363019;
    public static final int viewIdV_2 = 2131363289;
    public static final int viewIdW_0 = 2131362648;
    public static final int viewIdW_1 = 2131363025;
    public static final int viewIdW_2 = 2131363298;
    public static final int viewIdX_0 = 2131362649;
    public static final int viewIdX_1 = 2131363026;
    public static final int viewIdX_2 = 2131363299;
    public static final int viewIdY_0 = 2131362651;
    public static final int viewIdY_1 = 2131363027;
    public static final int viewIdY_2 = 2131363317;
    public static final int viewIdZ_0 = 2131362653;
    public static final int viewIdZ_1 = 2131363063;
    public static final int viewIdZ_2 = 2131363318;
    /**
     * Lowercase families a through j carry a fourth member, _3, which the uppercase families and
     * lowercase k through z do not have.
     */
    public static final int viewIda_0 = 2131362500;
    public static final int viewIda_1 = 2131362654;
    public static final int viewIda_2 = 2131363075;
    public static final int viewIda_3 = 2131363324;
    public static final int viewIdb_0 = 2131362503;
    public static final int viewIdb_1 = 2131362656;
    public static final int viewIdb_2 = 2131363076;
    public static final int viewIdb_3 = 2131363343;
    public static final int viewIdc_0 = 2131362504;
    public static final int viewIdc_1 = 2131362660;
    public static final int viewIdc_2 = 2131363077;
    public static final int viewIdc_3 = 2131363348;
    public static final int viewIdd_0 = 2131362505;
    public static final int viewIdd_1 = 2131362668;
    public static final int viewIdd_2 = 2131363078;
    public static final int viewIdd_3 = 2131363350;
    public static final int viewIde_0 = 2131362506;
    public static final int viewIde_1 = 2131362671;
    public static final int viewIde_2 = 2131363079;
    public static final int viewIde_3 = 2131363360;
    public static final int viewIdf_0 = 2131362507;
    public static final int viewIdf_1 = 2131362764;
    public static final int viewIdf_2 = 2131363080;
    public static final int viewIdf_3 = 2131363361;
    public static final int viewIdg_0 = 2131362509;
    public static final int viewIdg_1 = 2131362765;
    public static final int viewIdg_2 = 2131363081;
    public static final int viewIdg_3 = 2131363362;
    public static final int viewIdh_0 = 2131362511;
    public static final int viewIdh_1 = 2131362767;
    public static final int viewIdh_2 = 2131363082;
    public static final int viewIdh_3 = 2131363363;
    public static final int viewIdi_0 = 2131362526;
    public static final int viewIdi_1 = 2131362779;
    public static final int viewIdi_2 = 2131363083;
    public static final int viewIdi_3 = 2131363364;
    public static final int viewIdj_0 = 2131362527;
    public static final int viewIdj_1 = 2131362780;
    public static final int viewIdj_2 = 2131363085;
    public static final int viewIdj_3 = 2131363365;
    /**
     * From k onward each lowercase family stops at _2, so code that builds a name with _3 for
     * these letters has no field to refer to.
     */
    public static final int viewIdk_0 = 2131362548;
    public static final int viewIdk_1 = 2131362790;
    public static final int viewIdk_2 = 2131363086;
    public static final int viewIdl_0 = 2131362549;
    public static final int viewIdl_1 = 2131362791;
    public static final int viewIdl_2 = 2131363087;
    public static final int viewIdm_0 = 2131362550;
    public static final int viewIdm_1 = 2131362792;
    public static final int viewIdm_2 = 2131363088;
    public static final int viewIdn_0 = 2131362551;
    public static final int viewIdn_1 = 2131362793;
    public static final int viewIdn_2 = 2131363089;
    public static final int viewIdo_0 = 2131362552;
    public static final int viewIdo_1 = 2131362794;
    public static final int viewIdo_2 = 2131363091;
    public static final int viewIdp_0 = 2131362553;
    public static final int viewIdp_1 = 2131362822;
    public static final int viewIdp_2 = 2131363092;
    public static final int viewIdq_0 = 2131362554;
    public static final int viewIdq_1 = 2131362823;
    public static final int viewIdq_2 = 2131363095;
    public static final int viewIdr_0 = 2131362559;
    public static final int viewIdr_1 = 2131362858;
    public static final int viewIdr_2 = 2131363096;
    public static final int viewIds_0 = 2131362560;
    public static final int viewIds_1 = 2131362859;
    public static final int viewIds_2 = 2131363097;
    public static final int viewIdt_0 = 2131362575;
    public static final int viewIdt_1 = 2131362878;
    public static final int viewIdt_2 = 2131363098;
    public static final int viewIdu_0 = 2131362576;
    public static final int viewIdu_1 = 2131362883;
    public static final int viewIdu_2 = 2131363099;
    public static final int viewIdv_0 = 2131362577;
    public static final int viewIdv_1 = 2131362893;
    public static final int viewIdv_2 = 2131363100;
    public static final int viewIdw_0 = 2131362579;
    public static final int viewIdw_1 = 2131362894;
    public static final int viewIdw_2 = 2131363102;
    public static final int viewIdx_0 = 2131362580;
    public static final int viewIdx_1 = 2131362895;
    public static final int viewIdx_2 = 2131363112;
    public static final int viewIdy_0 = 2131362588;
    public static final int viewIdy_1 = 2131362920;
    public static final int viewIdy_2 = 2131363120;
    public static final int viewIdz_0 = 2131362589;
    public static final int viewIdz_1 = 2131362933;
    public static final int viewIdz_2 = 2131363198;
    /**
     * Read from the R class instead of written as a literal, so it follows the identifier assigned
     * to the map view.
     */
    public static final int mapFragment = com.obvovik.R.id.map;
    /**
     * Taken from the Material components library's R class, so it names the bottom sheet view that
     * library supplies rather than one defined by this app.
     */
    public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
